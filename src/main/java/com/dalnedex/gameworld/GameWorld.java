package com.dalnedex.gameworld;

import com.dalnedex.gameobjects.Block;
import com.dalnedex.gameobjects.MainCharacther;
import com.dalnedex.gameobjects.ScrollHandler;
import com.dalnedex.helpers.AssetLoader;
import com.dalnedex.jumpysprite.JumpySprite;

public class GameWorld {
	private MainCharacther mainChar;
	private ScrollHandler scroller;
	private Block collidedBlock;

	public float midPointY;
	private float terrainY;

	public int score = 0;
	public float runTime = 0;
	public static boolean isSoundTurnedOn = true;

	GameRenderer renderer;

	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
	}

	public GameState gameState;
	public Block[] blocks;

	public GameWorld(int midPointY) {
		this.midPointY = midPointY;
		// The character's ground line sits 47 units below the mid point, so a mid point of 100
		// puts it at 147; restart() reuses this value.
		terrainY = this.midPointY + 47;
		// The MENU branch touches neither the renderer nor the game objects, so it can run before
		// they exist. Switching to READY needs setRenderer() to have been called first.
		gameStateSwitcher(GameState.MENU);
		initializeGameObjects(midPointY);
	}

	public void update(float delta) {
		// runTime builds up in every state, including menu and game over, so anything that uses it
		// for timing never resets with a new round.
		runTime += delta;

		switch (gameState) {
		// MENU falls through to READY, so the blocks keep moving on the menu screen just as they
		// do before the first tap.
		case MENU:
		case READY:
			updateReady(delta);
			break;

		case RUNNING:
			updateRunning(delta);
			break;

		case GAMEOVER:
			updateGameOver(delta);
			break;
		// A high-score round behaves like a game over: only the character keeps updating while the
		// scroller stays stopped.
		case HIGHSCORE:
			updateGameOver(delta);
			break;
		default:
			break;
		}

	}

	private void updateRunning(float delta) {
		// Objects move before collisions are checked, so each check sees this frame's positions.
		updateGameObjects(delta);
		checkIfIsCollidingBlock();
		checkIfPlayerIsHittingAllBlocks();

		// check if mainChar is dead
		// if mainChar is dead then game is lost and player has to restart
		if (mainChar.isDead()) {
			// GAMEOVER is set first so the interstitial and banner logic run for every loss. A new
			// record then overrides the state with HIGHSCORE in the same frame.
			gameStateSwitcher(GameState.GAMEOVER);
			JumpySprite.adServices.showIntersitial();
			// check if score is greater than highscore
			if (score > AssetLoader.getHighScore()) {
				// The record is saved before the state switch, so the stored value is current by
				// the time the high-score screen is shown.
				AssetLoader.setHighScore(score);
				gameStateSwitcher(GameState.HIGHSCORE);
			}
		}
	}

	private void updateReady(float delta) {
		scroller.updateReady(delta);

	}

	private void updateGameOver(float delta) {
		mainChar.update(delta);
	}

	public void checkIfIsCollidingBlock() {
		// This returns null when nothing overlaps the character.
		collidedBlock = scroller.collidedBlock(mainChar);

		// If that object is good, no collision happens,
		// if it's a baddie, collision happened.
		if (collidedBlock != null) {
			// Touching a bad block ends the round at once. It is marked collided so it can be
			// drawn with its hit texture.
			if (!collidedBlock.isGoodBlock()) {
				// Game over!
				collidedBlock.setCollided(true);
				gameLost();
			} else {
				// Collides with the good blocks!
				if (!collidedBlock.isCollided()) {
					addScore(1);
					collidedBlock.setCollided(true);
					// score sound only on the first hit of this block
					if (isSoundTurnedOn)
						AssetLoader.scoreSound.play();
				}
			}

		}
	}

	/**
	 * A good block that has passed fully behind the character without being touched also ends the
	 * round. Bad blocks that pass untouched are ignored.
	 */
	public void checkIfPlayerIsHittingAllBlocks() {
		for (int i = 0; i < blocks.length; i++) {
			if (mainChar.getX() > blocks[i].getTailX()) {
				if (blocks[i].isCollided() == false) {
					if (blocks[i].isGoodBlock() == true) {
						gameLost();
					}
				}
			}
		}
	}

	public void updateGameObjects(float delta) {
		mainChar.update(delta);
		scroller.update(delta);
	}

	/**
	 * Objects are created once. Later rounds reuse them through restart(), so blocks keeps
	 * pointing at the scroller's array.
	 */
	public void initializeGameObjects(int midPointY) {
		mainChar = new MainCharacther(30, terrainY, 15, 20);
		// set width and height in such a manner that it is easier to collect
		// objects in the game
		scroller = new ScrollHandler(midPointY);
		blocks = scroller.getBlocks();
	}

	/**
	 * All of the get methods
	 */

	public MainCharacther getMainCharacther() {
		return mainChar;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int increment) {
		score = score + increment;
	}

	/**
	 * GameState queries
	 */

	public void gameLost() {
		// Several blocks can end the round in the same frame; only the first call counts.
		if (mainChar.isDead())
			return;
		// The character is marked dead here, and updateRunning() turns that into the state change
		// on the same frame.
		mainChar.setDead(true);
		scroller.stop();
		// The flash and loss sound play only while the round is running, so calls made after the
		// state has changed stay silent.
		if (this.gameState == GameState.RUNNING) {
			renderer.prepareTransition(255, 255, 255, .3f);
			if (isSoundTurnedOn)
				AssetLoader.gameLostSound.play();
		}

	}

	public boolean isReady() {
		return this.gameState == GameState.READY;
	}

	public boolean isGameOver() {
		return this.gameState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return this.gameState == GameState.HIGHSCORE;
	}

	public boolean isRunning() {
		return this.gameState == GameState.RUNNING;
	}

	public boolean isMenu() {
		return this.gameState == GameState.MENU;
	}

	/**
	 * GameState Modifiers
	 */
	public void ready() {
		// The state is set directly, not through gameStateSwitcher(), which calls this method
		// itself and would otherwise loop.
		this.gameState = GameState.READY;
		// black transition
		renderer.prepareTransition(0, 0, 0, 1.0f);
	}

	public void start() {
		// switch the gameState
		gameStateSwitcher(GameState.RUNNING);
	}

	public void restart() {
		// Score and objects are reset before the READY switch, so the ready screen shows a fresh
		// round.
		this.gameState = GameState.READY;
		this.score = 0;
		mainChar.restart(terrainY);
		scroller.onRestart();

		gameStateSwitcher(GameState.READY);

	}

	// Single method to handle screen switches and banner display.

	public void gameStateSwitcher(GameState gameState) {
		// Each state shows a banner only if the ad service allows it for that screen and no banner
		// is already up. Banners are never hidden here.
		if (gameState == GameState.RUNNING) {
			this.gameState = GameState.RUNNING;
			if (JumpySprite.adServices.showBannerInGameplay()
					&& !JumpySprite.adServices.isShowingBanner()) {
				JumpySprite.adServices.showBanner();
			}
		}

		if (gameState == GameState.GAMEOVER) {
			this.gameState = GameState.GAMEOVER;

			if (JumpySprite.adServices.showBannerAtGameOver()
					&& !JumpySprite.adServices.isShowingBanner()) {
				JumpySprite.adServices.showBanner();
			}

		}

		if (gameState == GameState.HIGHSCORE) {
			this.gameState = GameState.HIGHSCORE;

			if (JumpySprite.adServices.showBannerAtGameOver()
					&& !JumpySprite.adServices.isShowingBanner()) {
				JumpySprite.adServices.showBanner();
			}
		}

		if (gameState == GameState.READY) {
			// ready() sets the same state again and starts the black fade; it needs the renderer
			// to be set.
			this.gameState = GameState.READY;
			// black transition
			ready();
			if (JumpySprite.adServices.showBannerInGameplay()
					&& !JumpySprite.adServices.isShowingBanner()) {
				JumpySprite.adServices.showBanner();
			}

		}

		if (gameState == GameState.MENU) {
			this.gameState = GameState.MENU;

			if (JumpySprite.adServices.showBannerAtMenu()
					&& !JumpySprite.adServices.isShowingBanner()) {
				JumpySprite.adServices.showBanner(); // show banner only when it
														// has not being shown
			}

		}
	}

	/**
	 * 
	 * Setters
	 * 
	 */
	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}

}
