/*
 * Implements the ad interface without showing any ads. The banner show and destroy calls only
 * write a log line under the "ADS" tag, the interstitial call does nothing, and every banner query
 * returns false.
 */
package com.dalnedex.ads;

import com.badlogic.gdx.Gdx;

public class DesktopAdServices implements IAdsInterface {
	
	public DesktopAdServices() {
		
	}
	
	@Override
	public void showIntersitial() {
	}

	@Override
	public void showBanner() {
		Gdx.app.log("ADS", "Showing Banner");
	}
	
	@Override
	public void destroyBanner() {
		Gdx.app.log("ADS", "Destroing Banner");
	}

	@Override
	public boolean showBannerInGameplay() {
		return false;
	}

	@Override
	public boolean showBannerAtGameOver() {
		return false;
	}
	
	@Override
	public boolean showBannerAtMenu() {
		return false;
	}

	@Override
	public boolean isShowingBanner() {
		return false;
	}

}
