/*
 * Checks game rules on objects built directly, without a window: the scroller moving scrolled-off
 * blocks and grass to the back and halting on stop, the character's jump and landing, and the
 * button's press-and-release rule.
 */
package com.dalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnedex.gameobjects.Block;
import com.dalnedex.gameobjects.Grass;
import com.dalnedex.gameobjects.MainCharacther;
import com.dalnedex.gameobjects.ScrollHandler;
import com.dalnedex.ui.SimpleButton;

import org.junit.Test;

public class RulesTest {

	@Test
	public void scrolledBlocksAndGrassGoBehindTheOthersAndStopHaltsAll() {
		ScrollHandler scroller = new ScrollHandler(100);
		Block[] blocks = scroller.getBlocks();
		Grass front = scroller.getFrontGrass();
		Grass back = scroller.getBackGrass();
		// Blocks 0 and 3 and the front grass are moved left, so one update treats them as scrolled
		// off. Block 0 must then sit 8 to 25 units behind block 9, block 3 the same distance
		// behind block 2, and the front grass must start where the back grass ends.
		blocks[0].reset(-15);
		blocks[3].reset(-15);
		front.reset(-143);
		scroller.update(0.01f);
		float firstGap = blocks[0].getX() - blocks[9].getTailX();
		float thirdGap = blocks[3].getX() - blocks[2].getTailX();
		assertTrue(firstGap >= 8 && firstGap <= 25);
		assertTrue(thirdGap >= 8 && thirdGap <= 25);
		assertEquals(back.getTailX(), front.getX(), 0);

		// After stop, a full second of update must move neither blocks nor grass.
		scroller.stop();
		float blockX = blocks[5].getX();
		float grassX = back.getX();
		scroller.update(1);
		assertEquals(blockX, blocks[5].getX(), 0);
		assertEquals(grassX, back.getX(), 0);
	}

	@Test
	public void characterJumpsOnlyNearTheGroundAndAliveThenLands() {
		// Two identical characters rest at y 100. The twin copies every step except the tap at the
		// top, so equal heights afterwards show that the tap did nothing.
		MainCharacther character = new MainCharacther(30, 100, 15, 20);
		MainCharacther twin = new MainCharacther(30, 100, 15, 20);
		character.onClick();
		twin.onClick();
		for (int i = 0; i < 5; i++) {
			character.update(0.01f);
			twin.update(0.01f);
		}
		// Still under the ground tolerance: a tap jumps again and takes both above it.
		character.onClick();
		twin.onClick();
		// Updates until isJumping turns true, at most 30 steps.
		for (int i = 0; i < 30 && !character.isJumping(); i++) {
			character.update(0.01f);
			twin.update(0.01f);
		}
		assertTrue(character.isJumping());
		character.onClick();
		character.update(0.01f);
		twin.update(0.01f);
		assertEquals(twin.getY(), character.getY(), 0);

		for (int i = 0; i < 100; i++) {
			character.update(0.01f);
		}
		// A hundred more 10 ms steps must bring the character back to rest at exactly 100, and
		// once dead a tap must not lift it.
		assertEquals(100, character.getY(), 0);
		character.setDead(true);
		character.onClick();
		character.update(0.01f);
		assertEquals(100, character.getY(), 0);
	}

	@Test
	public void buttonCountsOnlyAPressThatStartsAndEndsOnIt() {
		// The bounds run from (10, 10) to (30, 20), so (15, 15) is inside and (0, 0) is outside.
		// Only a press and a release both inside count; a release after an outside press or an
		// outside release must not.
		SimpleButton button = new SimpleButton(10, 10, 20, 10, null, null);
		button.isTouchDown(0, 0);
		assertFalse(button.isTouchUp(15, 15));
		button.isTouchDown(15, 15);
		button.isTouchUp(0, 0);
		assertFalse(button.isTouchUp(15, 15));
		button.isTouchDown(15, 15);
		assertTrue(button.isTouchUp(15, 15));
	}
}
