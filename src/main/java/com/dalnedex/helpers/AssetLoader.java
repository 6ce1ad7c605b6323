/*
 * Loads the game's texture regions, the running animation, sounds, fonts and the high-score
 * preference into static fields that the rest of the game reads directly, and releases their
 * native resources again in dispose(). load() runs the loaders in a fixed order and must have run
 * before any field is read: until then every region is null, and getHighScore() or setHighScore()
 * would fail on a null prefs. Atlas regions are cut out by pixel rectangle and then flipped
 * vertically, because the game draws with its y axis pointing down.
 */
package com.dalnedex.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
	public static Texture texture, mainCharTexture, logoTexture;

	/**
	 * Objects from texture atlas
	 * 
	 */
	public static TextureRegion bg, grass, goodBlock, badBlock, collidedGoodBlock, collidedBadBlock, soundButtonOn,
			soundButtonOff;

	// Animation object for main character
	public static Animation<TextureRegion> mainCharAnimation;

	public static TextureRegion mainCharIdle1, mainCharIdle2, mainCharRunning1, mainCharRunning2, mainCharRunning3,
			mainCharRunning4, mainCharJumping, mainCharDead;

	// UI Textures
	public static TextureRegion playButtonUp, playButtonDown, rateButtonUp, rateButtonDown, leaderboardButtonUp,
			leaderboardButtonDown, logo, submitScoreButtonUp, submitScoreButtonDown, retryButtonUp, retryButtonDown,
			gameLogo, ready, retry, readyInstruction, gameOver, scoreboard, star, noStar, highScore;

	// Tutorial instructions
	public static Texture readyInstructionsTexture;

	// Fonts
	public static BitmapFont font, shadow, smallFont;

	public static Sound scoreSound, gameLostSound;

	public static Preferences prefs;

	public static boolean isbgSoundPlaying = false;

	public static void load() {
		/**
		 * 1. World textures
		 * 
		 * 2. Character textures
		 * 
		 * 3. UI textures
		 */
		setWorldTextures();
		setMainCharTextures();
		setUITextures();
		loadSounds();
		loadFonts();
		loadPreferences();
	}

	public static void setWorldTextures() {
		/**
		 * Main BackGround & Ground sprites
		 */
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// location of background
		bg = new TextureRegion(texture, 136, 43);
		// This constructor takes only a width and a height, so the background is cut from the
		// atlas's top-left corner; the flip, like each one below, turns the region upright for the
		// y-down coordinate system.
		bg.flip(false, true);

		// location + size of ground
		grass = new TextureRegion(texture, 0, 43, 143, 11);
		grass.flip(false, true);

		// Game Objects

		goodBlock = new TextureRegion(texture, 138, 0, 30, 30);
		goodBlock.flip(false, true);

		// bad block
		badBlock = new TextureRegion(texture, 172, 0, 30, 30);
		badBlock.flip(false, true);

		// collided Good Block
		collidedGoodBlock = new TextureRegion(texture, 206, 0, 30, 30);
		collidedGoodBlock.flip(false, true);

		// collided Bad Block
		collidedBadBlock = new TextureRegion(texture, 172, 33, 30, 30);
		collidedBadBlock.flip(false, true);

		// sound on and off button
		Texture soundButtonTexture = new Texture(Gdx.files.internal("data/sound-on-off.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		soundButtonOff = new TextureRegion(soundButtonTexture, 0, 0, 15, 16);
		soundButtonOff.flip(false, true);

		soundButtonOn = new TextureRegion(soundButtonTexture, 15, 0, 15, 16);
		soundButtonOn.flip(false, true);
	}

	public static void setMainCharTextures() {

		// Main Character texture sprite
		mainCharTexture = new Texture(Gdx.files.internal("data/mainCharSpriteSheet.png"));
		mainCharTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// Dead mainCharTexture

		mainCharDead = new TextureRegion(mainCharTexture, 0, 42, 30, 40);
		mainCharDead.flip(false, true);

		// Running mainCharTexture(s)
		mainCharRunning1 = new TextureRegion(mainCharTexture, 64, 0, 30, 40);
		mainCharRunning1.flip(false, true);

		mainCharRunning2 = new TextureRegion(mainCharTexture, 95, 0, 30, 40);
		mainCharRunning2.flip(false, true);

		mainCharRunning3 = new TextureRegion(mainCharTexture, 126, 0, 30, 40);
		mainCharRunning3.flip(false, true);

		mainCharRunning4 = new TextureRegion(mainCharTexture, 157, 0, 30, 40);
		mainCharRunning4.flip(false, true);

		mainCharJumping = new TextureRegion(mainCharTexture, 192, 0, 30, 44);
		mainCharJumping.flip(false, true);

		// main character animation
		TextureRegion[] mainCharacterAnimTexture = { mainCharRunning1, mainCharRunning2, mainCharRunning3,
				mainCharRunning4 };

		// Each frame lasts 0.06 s, and LOOP_PINGPONG plays the frames 1, 2, 3, 4, 3, 2 in a 6-step
		// cycle; at 0.30 s the step index is 5, which maps back to frame 2 (mainCharRunning2).
		mainCharAnimation = new Animation<TextureRegion>(0.06f, mainCharacterAnimTexture);
		mainCharAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}

	public static void setUITextures() {
		/**
		 * All the UI Button assets
		 */
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		logo = new TextureRegion(logoTexture, 0, 0, 512, 200);

		// The atlas file is loaded a second time here and the static field now points to this
		// copy, while the regions made in setWorldTextures() still hold the first copy.
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// Each Up/Down pair gives the idle and the pressed image of one button, and InputHandler
		// hands them to SimpleButton together.
		playButtonUp = new TextureRegion(texture, 0, 83, 29, 16);
		playButtonDown = new TextureRegion(texture, 29, 83, 29, 16);
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);

		rateButtonUp = new TextureRegion(texture, 0, 100, 29, 16);
		rateButtonDown = new TextureRegion(texture, 29, 100, 29, 16);
		rateButtonUp.flip(false, true);
		rateButtonDown.flip(false, true);

		leaderboardButtonUp = new TextureRegion(texture, 0, 120, 69, 16);
		leaderboardButtonDown = new TextureRegion(texture, 0, 137, 69, 16);
		leaderboardButtonUp.flip(false, true);
		leaderboardButtonDown.flip(false, true);

		submitScoreButtonUp = new TextureRegion(texture, 78, 121, 69, 16);
		submitScoreButtonDown = new TextureRegion(texture, 78, 138, 69, 16);
		submitScoreButtonUp.flip(false, true);
		submitScoreButtonDown.flip(false, true);

		retryButtonUp = new TextureRegion(texture, 149, 121, 33, 16);
		retryButtonDown = new TextureRegion(texture, 182, 121, 33, 16);
		retryButtonUp.flip(false, true);
		retryButtonDown.flip(false, true);

		// Game UI Objects

		gameLogo = new TextureRegion(texture, 0, 55, 123, 24);
		gameLogo.flip(false, true);

		ready = new TextureRegion(texture, 59, 83, 34, 7);
		ready.flip(false, true);

		retry = new TextureRegion(texture, 59, 110, 33, 7);
		retry.flip(false, true);
		// readyScreen Instructions
		readyInstructionsTexture = new Texture(Gdx.files.internal("data/readytutorial.png"));
		// The tutorial image comes from its own texture, not from the atlas, and is freed
		// separately in dispose().
		readyInstruction = new TextureRegion(readyInstructionsTexture, 0, 0, 131, 154);
		readyInstruction.flip(false, true);

		gameOver = new TextureRegion(texture, 59, 92, 46, 7);
		gameOver.flip(false, true);

		scoreboard = new TextureRegion(texture, 111, 83, 97, 37);
		scoreboard.flip(false, true);

		star = new TextureRegion(texture, 152, 70, 10, 10);
		noStar = new TextureRegion(texture, 165, 70, 10, 10);
		star.flip(false, true);
		noStar.flip(false, true);

		// Highscore text

		highScore = new TextureRegion(texture, 59, 101, 48, 7);
		highScore.flip(false, true);

	}

	public static void loadSounds() {
		// Sound Assets
		scoreSound = Gdx.audio.newSound(Gdx.files.internal("data/score.wav"));
		gameLostSound = Gdx.audio.newSound(Gdx.files.internal("data/gamelost.wav"));
	}

	public static void loadFonts() {
		/**
		 * Fonts
		 */
		// setScale which is smaller than default font size - Font is small &
		// crispier (sharper edges)
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		// flipping font, since our image coordinate system is also flipped
		// upside down
		font.getData().setScale(.25f, -.25f);
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.25f, -.25f);
		smallFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
		// smallFont is scaled to a tenth, with the same negative y to keep it upright.
		smallFont.getData().setScale(.1f, -.1f);
	}

	public static void loadPreferences() {
		/**
		 * Preferences
		 */
		// if it doesnt exist create one
		prefs = Gdx.app.getPreferences("JumpySmash");

		// Provide default high score of zero
		if (!prefs.contains("highscore")) {
			// The default is held only in memory until the next flush(), which setHighScore()
			// performs.
			prefs.putInteger("highscore", 0);
		}
	}

	public static void setHighScore(int val) {
		prefs.putInteger("highscore", val);
		// Flushing at once writes a new record to storage as soon as the round that set it ends.
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highscore");
	}

	public static void dispose() {
		// At this point texture refers to the copy loaded by setUITextures().
		texture.dispose();
		// The world regions still hold the first atlas texture, loaded before setUITextures() replaced it.
		bg.getTexture().dispose();
		mainCharTexture.dispose();
		logoTexture.dispose();
		readyInstructionsTexture.dispose();
		soundButtonOn.getTexture().dispose();

		// Sounds and fonts hold native resources as well, so none of these fields may be used
		// after this call.
		scoreSound.dispose();
		gameLostSound.dispose();
		font.dispose();
		shadow.dispose();
		smallFont.dispose();
	}
}
