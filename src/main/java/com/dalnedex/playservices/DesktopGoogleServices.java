/*
 * Answers each play-service call on desktop by writing one line under the PLAYSERVICES log tag,
 * with the score appended for submitScore. Nothing is stored or sent anywhere.
 */
package com.dalnedex.playservices;

import com.badlogic.gdx.Gdx;

/**
 * Desktop stand-in for the play services: there is no sign-in here, so each call is only logged.
 */
public class DesktopGoogleServices implements IGoogleServices {

	@Override
	public void signIn() {
		Gdx.app.log("PLAYSERVICES", "Sign in");
	}

	@Override
	public void signOut() {
		Gdx.app.log("PLAYSERVICES", "Sign out");
	}

	@Override
	public void submitScore(long score) {
		Gdx.app.log("PLAYSERVICES", "Submit score: " + score);
	}

	@Override
	public void showAchievement() {
		Gdx.app.log("PLAYSERVICES", "Show achievement");
	}

	@Override
	public void showScores() {
		Gdx.app.log("PLAYSERVICES", "Show scores");
	}

	@Override
	public void unlockAchievement() {
		Gdx.app.log("PLAYSERVICES", "Unlock achievement");
	}

	/**
	 * Returns false whatever was called before, because signIn keeps no state.
	 */
	@Override
	public boolean isSignedIn() {
		return false;
	}

	@Override
	public void rateGame() {
		Gdx.app.log("PLAYSERVICES", "Rate game");
	}

	@Override
	public void soundOn() {
		Gdx.app.log("PLAYSERVICES", "Sound on");
	}

	@Override
	public void soundOff() {
		Gdx.app.log("PLAYSERVICES", "Sound off");
	}
}
