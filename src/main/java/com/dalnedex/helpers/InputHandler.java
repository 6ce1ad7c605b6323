/*
 * Turns touches into game actions for a GameWorld: each touch is first scaled from screen pixels
 * into game coordinates and then routed by the world's current state. A touch-down passes the
 * point to the buttons of the current screen, and the matching touch-up is checked against those
 * same buttons to fire their actions. Menu buttons move the world to READY or call the platform
 * services, game-over buttons restart the round or submit scores, and in both screens the two
 * sound buttons set the shared GameWorld.isSoundTurnedOn flag. Keyboard, drag, mouse and scroll
 * events are left unhandled.
 */
package com.dalnedex.helpers;

import com.badlogic.gdx.InputProcessor;
import com.dalnedex.gameobjects.MainCharacther;
import com.dalnedex.gameworld.GameWorld;
import com.dalnedex.jumpysprite.JumpySprite;
import com.dalnedex.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
	private List<SimpleButton> menuButtons;
	private GameWorld world;
	private MainCharacther mainCharacther;
	private SimpleButton playButton, rateButton, leaderboardButton;

	private SimpleButton soundButtonOn, soundButtonOff;

	private List<SimpleButton> gameoverButtons;
	private SimpleButton retryButton, submitscoreButton;

	float playButtonYCoord;

	private float scaleFactorX;
	private float scaleFactorY;

	public InputHandler(GameWorld world, float scaleFactorX, float scaleFactorY) {
		this.world = world;
		// The character is cached once, which holds because GameWorld.restart() resets this same
		// object rather than replacing it.
		mainCharacther = this.world.getMainCharacther();
		float midPointY = world.midPointY;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		// Set Buttons
		menuButtons = new ArrayList<SimpleButton>();
		// The menu buttons stack 20 units apart starting at midPointY - 21; since each is 16 units
		// tall, this leaves a 4-unit gap between them.
		playButtonYCoord = midPointY - 21;
		// Subtracting half the region width centres each button on x = 68; getRegionWidth()
		// returns an int, so 29 / 2 = 14 and the play button starts at x = 54.
		playButton = new SimpleButton(
				68 - (AssetLoader.playButtonUp.getRegionWidth() / 2),
				playButtonYCoord, 29, 16, AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);

		rateButton = new SimpleButton(
				68 - (AssetLoader.rateButtonUp.getRegionWidth() / 2),
				playButtonYCoord + 20, 29, 16, AssetLoader.rateButtonUp,
				AssetLoader.rateButtonDown);

		leaderboardButton = new SimpleButton(
				68 - (AssetLoader.leaderboardButtonUp.getRegionWidth() / 2),
				playButtonYCoord + 40, 69, 16, AssetLoader.leaderboardButtonUp,
				AssetLoader.leaderboardButtonDown);

		gameoverButtons = new ArrayList<SimpleButton>();

		retryButton = new SimpleButton(
				68 - (AssetLoader.retryButtonUp.getRegionWidth() / 2),
				midPointY + 32, 33, 16, AssetLoader.retryButtonUp,
				AssetLoader.retryButtonDown);

		submitscoreButton = new SimpleButton(
				68 - (AssetLoader.submitScoreButtonUp.getRegionWidth() / 2),
				midPointY + 12, 69, 16, AssetLoader.submitScoreButtonUp,
				AssetLoader.submitScoreButtonDown);

		menuButtons.add(playButton);
		menuButtons.add(rateButton);
		menuButtons.add(leaderboardButton);

		gameoverButtons.add(retryButton);
		gameoverButtons.add(submitscoreButton);

		// The sound buttons are in neither list and sit 80 units below midPointY, the "on" button
		// at x = 5 and the "off" button at x = 116.
		soundButtonOn = new SimpleButton(5, midPointY + 80,
				AssetLoader.soundButtonOn.getRegionWidth(),
				AssetLoader.soundButtonOn.getRegionHeight(),
				AssetLoader.soundButtonOn, AssetLoader.soundButtonOn);

		soundButtonOff = new SimpleButton(116, midPointY + 80,
				AssetLoader.soundButtonOff.getRegionWidth(),
				AssetLoader.soundButtonOff.getRegionHeight(),
				AssetLoader.soundButtonOff, AssetLoader.soundButtonOff);

	}

	/**
	 * Returning false from the unused input callbacks leaves those events to any other processor.
	 */
	@Override
	public boolean keyDown(int keycode) {

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// pointer is used for multiple finger detection
		// Translate to my own coordinates
		x = scaleX(x);
		y = scaleY(y);
		System.out.println(x + " " + y);
		if (world.isMenu()) {
			playButton.isTouchDown(x, y);
			rateButton.isTouchDown(x, y);
			leaderboardButton.isTouchDown(x, y);

			soundButtonOn.isTouchDown(x, y);
			soundButtonOff.isTouchDown(x, y);

		} else if (world.isReady()) {
			// Any tap on the ready screen starts the round, wherever it lands.
			world.start();
		}

		// This runs in every state and after start(), so the tap that starts the round also
		// reaches the character.
		mainCharacther.onClick();

		if (world.isGameOver() || world.isHighScore()) {
			retryButton.isTouchDown(x, y);
			submitscoreButton.isTouchDown(x, y);

			soundButtonOn.isTouchDown(x, y);
			soundButtonOff.isTouchDown(x, y);

		}

		// Every touch-down is reported as handled.
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Translate to my own coordinates
		x = scaleX(x);
		y = scaleY(y);

		if (world.isMenu()) {
			// Returning here skips the other menu checks for this release once the world has moved
			// to READY.
			if (playButton.isTouchUp(x, y)) {
				world.gameStateSwitcher(GameWorld.GameState.READY);
				return true;
			}

			if (rateButton.isTouchUp(x, y)) {
				JumpySprite.googleServices.rateGame();
			}

			if (leaderboardButton.isTouchUp(x, y)) {
				JumpySprite.googleServices.showScores();
			}

			if (soundButtonOn.isTouchUp(x, y)) {
				GameWorld.isSoundTurnedOn = true;
				JumpySprite.googleServices.soundOn();
				setBackgroundSound(true);
				System.out.println("hackyhack: sound button on");
			}

			if (soundButtonOff.isTouchUp(x, y)) {
				GameWorld.isSoundTurnedOn = false;
				JumpySprite.googleServices.soundOff();
				setBackgroundSound(false);
				System.out.println("hackyhack: sound button off");
			}
		}

		if (world.isGameOver() || world.isHighScore()) {
			if (retryButton.isTouchUp(x, y)) {
				// restart() sets the world back to READY with a score of 0, but the checks below
				// still run for this same release because the state test has already passed.
				world.restart();
			}

			if (submitscoreButton.isTouchUp(x, y)) {
				// Two submissions are sent: the score of the round just ended, then the stored
				// high score, which equals it when this round set a new record.
				JumpySprite.googleServices.submitScore(world.score);
				JumpySprite.googleServices
						.submitScore(AssetLoader.getHighScore());
			}

			if (soundButtonOn.isTouchUp(x, y)) {
				GameWorld.isSoundTurnedOn = true;
				JumpySprite.googleServices.soundOn();
				setBackgroundSound(true);
				System.out.println("hackyhack: sound button on");
			}

			if (soundButtonOff.isTouchUp(x, y)) {
				GameWorld.isSoundTurnedOn = false;
				JumpySprite.googleServices.soundOff();
				setBackgroundSound(false);
				System.out.println("hackyhack: sound button off");
			}
		}

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	private void setBackgroundSound(boolean musicOn) {
	}

	private int scaleX(int screenX) {
		// The cast truncates, so for example 273 / 4 = 68.25 becomes 68.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	/**
	 * These getters return the live lists, not copies.
	 */
	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	public List<SimpleButton> getGameoverButtons() {
		return gameoverButtons;
	}

}
