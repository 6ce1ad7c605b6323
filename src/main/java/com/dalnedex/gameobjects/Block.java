/*
 * A scrolling square obstacle that is randomly marked good or bad and remembers whether it has
 * been hit. The constructor and reset both reroll the kind and clear the hit flag. update moves
 * the block through the superclass, then copies its position into the bounding rectangle that
 * collides tests against the character's rectangle. onRestart sets the scroll speed before
 * resetting, so the block restarts at the new speed.
 */
package com.dalnedex.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Block extends Scrollable {
	
	private boolean isGoodBlock;
	private boolean collided;
	
	private final int GOOD_BLOCK_PROBABILITY = 50;
	private Random rand;
	
	private Rectangle boundingRectangle;
	
	public Block(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		
		rand = new Random();
		randomizeBlock();
		
		setCollided(false);
		boundingRectangle = new Rectangle();
	}
	
	@Override
	public void reset(float newX) {
		super.reset(newX);
		randomizeBlock();
		setCollided(false);
	}

	public void randomizeBlock() {
		// nextInt(100) gives 0 to 99, so the values 0 to 49 make a good block, which is a 50%
		// chance.
		if (rand.nextInt(100) < GOOD_BLOCK_PROBABILITY) {
			setGoodBlock(true);
		} else {
			setGoodBlock(false);
		}
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// The rectangle is refreshed only here, so collides sees the position from the last
		// update. Before the first update the rectangle is empty at the origin.
		boundingRectangle.set(position.x, position.y, width, height);
	}
	
	public boolean collides(MainCharacther characther) {
		return Intersector.overlaps(characther.getBoundingRectangle(), getBoundingRectangle());
	}

	public boolean isGoodBlock() {
		return isGoodBlock;
	}

	public void setGoodBlock(boolean isGoodBlock) {
		this.isGoodBlock = isGoodBlock;
	}

	public boolean isCollided() {
		return collided;
	}

	public void setCollided(boolean collided) {
		this.collided = collided;
	}

	public Rectangle getBoundingRectangle() {
		return boundingRectangle;
	}
	
	public void onRestart(float x, float scrollSpeed) {
        velocity.x = scrollSpeed;
        reset(x);
    }
}
