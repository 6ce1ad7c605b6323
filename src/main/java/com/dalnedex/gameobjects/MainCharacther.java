/*
 * Models the player character's vertical jump physics over flat ground, where y grows downward and
 * terrainY is the ground level taken from the starting position. Each update adds downward
 * acceleration to the velocity, caps the falling speed, moves the character, and snaps it back to
 * the ground if it passed below. onClick starts a jump only when the character is near the ground
 * and alive. restart zeroes the motion and revives the character.
 */
package com.dalnedex.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MainCharacther {
	
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	
	private float terrainY;
	
	private float timeScale = 2.5f;
	private float groundTollerance = 15.0f;
	
	private int width;
	private int height;
	
	private boolean isDead;
	
	private Rectangle boundingRectangle;

	public MainCharacther(float positionX, float positionY, int width, int height) {
		this.width = width;
		this.height = height;
		
		terrainY = positionY;

		position = new Vector2(positionX, positionY);
		velocity = new Vector2(0.0f, 0.0f);
		acceleration = new Vector2(0.0f, 460.0f);
		
		boundingRectangle = new Rectangle();
	}
	
	public void update(float delta) {
		// Both the velocity and the position steps scale by timeScale, so a jump plays out faster
		// than real time.
		velocity.add(acceleration.cpy().scl(timeScale * delta));
		
		// Caps the downward speed at 200, so a long fall stops accelerating there.
		if (velocity.y > 200.0f) {
				velocity.y = 200.0f;
		}
		
		position.add(velocity.cpy().scl(timeScale * delta));
		
		// Clamping to terrainY stops the character at the ground. Velocity is not cleared, so it
		// keeps building up to the cap while the character stands.
		if (isTouchingGround()) {
			position.y = terrainY;
		}
		
		boundingRectangle.set(position.x, position.y, width, height);
	}

	public boolean isTouchingGround() {
		return position.y >= terrainY;
	}
	
	public boolean isJumping() { 
		// With a tolerance of 15 and terrainY 100, any y from 85 to 100 still counts as not
		// jumping, so a tap just before landing starts a new jump.
		return position.y < terrainY - groundTollerance;
	}

	public void onClick() {
		if (!isJumping()) {
			jump();
		}
	}

	private void reset() {
		setDead(false);
	}
	
	private void jump() {
		if (!isDead) {
			// A negative y velocity moves the character up, away from the ground.
			velocity.y = -110;
		}
	}

	public float getX() {
		return position.x;
	}
	
	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
	
	public Rectangle getBoundingRectangle() {
		return boundingRectangle;
	}

	public boolean isDead() {
		return isDead;
	}

	public void setDead(boolean isDead) {
		this.isDead = isDead;
	}
	
	public void restart(float y) {
		position.y = y;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0f;
		acceleration.y = 460f;
		setDead(false);
	}
}
