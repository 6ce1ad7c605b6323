/*
 * Holds a rectangle and an up and a down texture, and draws the down one while a press that began
 * inside is held. isTouchDown arms the button on a hit; isTouchUp disarms it and reports a click
 * only if it was armed and the release is also inside. Touch points must be in the same
 * coordinates as the bounds.
 */
package com.dalnedex.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {

	private TextureRegion buttonUp;
	private TextureRegion buttonDown;
	private Rectangle bounds;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height, TextureRegion buttonUp,
			TextureRegion buttonDown) {
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(isPressed ? buttonDown : buttonUp, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * True only when the press that ends here began on this button.
	 */
	public boolean isTouchUp(int screenX, int screenY) {
		// The flag is cleared on every release, inside or out, so a later release can't reuse an
		// earlier press.
		boolean wasPressed = isPressed;
		isPressed = false;
		return wasPressed && bounds.contains(screenX, screenY);
	}
}
