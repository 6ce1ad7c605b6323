/*
 * Declares ad controls: interstitial, banner show and removal, and banner placement queries.
 */
package com.dalnedex.ads;

public interface IAdsInterface {
	
	void showIntersitial();
	
	void showBanner();
	
	void destroyBanner();
	
	boolean showBannerInGameplay();

	boolean showBannerAtGameOver();
	
	boolean showBannerAtMenu();
	
	public boolean isShowingBanner();
	
}
