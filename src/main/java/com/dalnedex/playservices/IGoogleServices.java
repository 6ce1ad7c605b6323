/*
 * Lists the calls the game makes for sign-in, scores, achievements, rating and sound.
 */
package com.dalnedex.playservices;

public interface IGoogleServices {
	
	void signIn();
	void signOut();
	void submitScore(long score);
	void showAchievement();
	void showScores();
	void unlockAchievement();
	boolean isSignedIn();
	void rateGame();
    void soundOn();
    void soundOff();


}
