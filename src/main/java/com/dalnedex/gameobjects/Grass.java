package com.dalnedex.gameobjects;

/**
 * Ground strip; onRestart also restores the speed that stop set to zero.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

	/**
	 * Speed is set before reset so stopped grass scrolls again.
	 */
	public void onRestart(float x, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x);
	}
}
