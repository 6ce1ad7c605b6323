/*
 * Owns the scrolling scenery: two grass strips laid end to end and a fixed ring of ten blocks
 * separated by random gaps. update moves everything, then recycles each block that has left the
 * screen to just behind its predecessor. Block 0 follows the last block. A grass strip that has
 * scrolled off moves to the other strip's tail. updateReady scrolls only the grass. collidedBlock
 * reports the first block overlapping the character, and onRestart rebuilds the starting layout on
 * the same objects.
 */
package com.dalnedex.gameobjects;

import java.util.Random;

public class ScrollHandler {
	
	public static final int BLOCK_DISTANCE_FROM_TERRAIN = 22;
	public static final int MAX_DISTANCE_GAP = 25;
	public static final int MIN_DISTANCE_GAP = 8;
	public static final int BLOCKS_NUMBER_TO_RENDER = 10;
	public static final int BLOCK_SIZE = 15;
	public static final int SCROLL_SPEED = -139;

	private Grass frontGrass;
	private Grass backGrass;
	private Block[] blocks;
	private Random rand = new Random();
	
	public ScrollHandler(float yPos) {
		frontGrass = new Grass(0, yPos + 66, 143, 11, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos + 66, 143, 11, SCROLL_SPEED);
		blocks = new Block[BLOCKS_NUMBER_TO_RENDER];
		
		// The first block starts at x 210. Each following block starts at the previous block's
		// tail plus a gap of 8 to 25, so with a gap of 10 the second block starts at 210 + 15 + 10
		// = 235.
		blocks[0] = new Block(210, yPos + BLOCK_DISTANCE_FROM_TERRAIN, BLOCK_SIZE, BLOCK_SIZE, SCROLL_SPEED);
		
		for (int i = 1; i <= blocks.length - 1; i++) {
			blocks[i] = new Block(blocks[i-1].getTailX() + getRandomDistance(), yPos + BLOCK_DISTANCE_FROM_TERRAIN, BLOCK_SIZE, BLOCK_SIZE, SCROLL_SPEED);
		}
	}
	
	public void update(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		
		for (int i = 0; i <= blocks.length - 1; i++) {
			blocks[i].update(delta);
		}
		
		// Block 0 is handled before the loop, so it wraps behind the last block's position as it
		// stands after this frame's movement.
		if (blocks[0].isScrolledLeft) {
			blocks[0].reset(blocks[blocks.length - 1].getTailX() + getRandomDistance());
		}
		for (int i = 1; i <= blocks.length - 1; i++) {
			if (blocks[i].isScrolledLeft) {
				blocks[i].reset(blocks[i-1].getTailX() + getRandomDistance());
			}
		}
		
		// Because of the else-if, at most one grass strip is repositioned per frame.
		if (frontGrass.isScrolledLeft()) {
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}
	
	public void updateReady(float delta) {
		
		frontGrass.update(delta);
		backGrass.update(delta);
		
		if (frontGrass.isScrolledLeft()) {
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}
	
	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		for (int i = 0; i < blocks.length; i++) {
			blocks[i].stop();
		}
	}
	
	public Block collidedBlock(MainCharacther characther) {
		// Returns the first overlapping block in array order, or null when none overlaps; any
		// later overlapping blocks are not reported.
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i].collides(characther)) {
				return blocks[i];
			}
		}
		return null;
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}
	
	public int getRandomDistance() {
		// Returns MIN_DISTANCE_GAP to MAX_DISTANCE_GAP inclusive.
		return rand.nextInt(MAX_DISTANCE_GAP - MIN_DISTANCE_GAP + 1) + MIN_DISTANCE_GAP;
	}

	public Block[] getBlocks() {
		return blocks;
	}
	
	public void onRestart() {
		frontGrass.onRestart(0, SCROLL_SPEED);
		backGrass.onRestart(frontGrass.getTailX(), SCROLL_SPEED);
		
		blocks[0].onRestart(210, SCROLL_SPEED);
		for (int i = 1; i <= blocks.length - 1; i++) {
			blocks[i].onRestart(blocks[i-1].getTailX() + getRandomDistance(), SCROLL_SPEED);
		}
	}
}
