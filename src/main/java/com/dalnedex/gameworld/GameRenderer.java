/*
 * Draws each frame from the state held by GameWorld. The frame is built in layers: a flat sky and
 * ground, a background band, the grass and block sprites, the character, then overlay UI picked by
 * the world's current state, and last a full-screen colour fade. Block, grass and character
 * references are cached once, so each frame draws whatever those same objects hold at that moment.
 * One camera, flipped to y-down over a 136-unit-wide view, feeds both the sprite batch and the
 * shape renderer. The fade is a Value tweened from 1 to 0, and prepareTransition restarts it.
 */
package com.dalnedex.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.dalnedex.TweenAccessors.Value;
import com.dalnedex.TweenAccessors.ValueAccessor;
import com.dalnedex.gameobjects.Block;
import com.dalnedex.gameobjects.Grass;
import com.dalnedex.gameobjects.MainCharacther;
import com.dalnedex.helpers.AssetLoader;
import com.dalnedex.helpers.InputHandler;
import com.dalnedex.ui.SimpleButton;

import java.util.List;

public class GameRenderer {
	
	private GameWorld world;
	
	private Block[] blocks;
	private Grass frontGrass, backGrass;
	private MainCharacther mainCharacther;
	private TweenManager manager;
	private Value alpha = new Value();
	private List<SimpleButton> menuButtons;
	private List<SimpleButton> gameoverButtons;
	
	private int midPointY;
	private int midPointX;
	private int gameHeight;
	
	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	private Color transitionColor;
	
	private SpriteBatch spriteBatcher;
	
	/**
	 * The camera must exist before the batch and shape renderer copy its matrix. The current input
	 * processor must be an InputHandler, or the casts throw.
	 */
	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		this.world = world;
		this.midPointY = midPointY;
		// 68 is half of the 136-unit view width and is used to centre the score.
		this.midPointX = 68;
		this.gameHeight = gameHeight;
		
		initAssets();
		
		initializeCamera(gameHeight);
		initializeBatcher();
		initializeShapeRenderer();
		
		setupTweens();
		
		this.menuButtons = ((InputHandler)Gdx.input.getInputProcessor()).getMenuButtons();
		this.gameoverButtons = ((InputHandler)Gdx.input.getInputProcessor()).getGameoverButtons();
		
		transitionColor = new Color();
		// Each renderer starts with a half-second fade from white.
		prepareTransition(255, 255, 255, .5f);
	}
	
	/**
	 * Registers the Value accessor and starts easing alpha to 0 over half a second with a
	 * quadratic ease-out.
	 */
	private void setupTweens() {
		Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();

        Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad).start(manager);
	}

	/**
	 * These are kept as references, so later in-place changes, such as the resets done by
	 * ScrollHandler.onRestart, show up without calling this again.
	 */
	public void initAssets() {
		blocks = world.getScroller().getBlocks();
		mainCharacther = world.getMainCharacther();
		frontGrass = world.getScroller().getFrontGrass();
		backGrass = world.getScroller().getBackGrass();
	}
	
	public void render(float runTime, float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		// The sky ends at midPointY + 66. The ground colour fills the 11-unit band below it and 52
		// more units beneath that.
		shapeRenderer.setColor(202 / 255.0f, 235 / 255.0f, 253 / 255.0f, 1);
		shapeRenderer.rect(0, 0, 136, midPointY + 66);
		shapeRenderer.setColor(217 / 255.0f, 191 / 255.0f, 124 / 255.0f, 1);
		shapeRenderer.rect(0, midPointY + 66, 136, 11);
		shapeRenderer.setColor(217 / 255.0f, 191 / 255.0f, 124 / 255.0f, 1);
		shapeRenderer.rect(0, midPointY + 77, 136, 52);

		shapeRenderer.end();
		
		spriteBatcher.begin();
		
		// Blending is off while the background band and grass are drawn, and turned back on for
		// the blocks, character and UI.
		spriteBatcher.disableBlending();
		spriteBatcher.draw(AssetLoader.bg, 0, midPointY + 23, 136, 43);
		
		drawGrass();
		spriteBatcher.enableBlending();
		
		drawBlocks();
		
		drawCharacther(runTime);
		
		// Only one overlay branch runs per frame, tested in this order. The sound buttons appear
		// on the menu and game-over screens but not on the high-score screen.
		if (world.isRunning()) {
			drawScore();
		} else if (world.isReady()) {
			drawReady();
		} else if (world.isMenu()) {
			drawMenuUI();
			drawSoundButton();
		} else if (world.isGameOver()) {
			drawScoreboard();
			drawGameOver();
			drawGameOverUI();
			drawSoundButton();
		} else if (world.isHighScore()) {
			 drawScoreboard();
			 drawHighScore();
			 drawGameOverUI();
		}
		
		spriteBatcher.end();
		
		// Runs after the batch has ended, so the fade rectangle covers everything drawn this
		// frame.
		drawTransition(delta);
	}
	
	private void drawMenuUI() {
		spriteBatcher.draw(AssetLoader.gameLogo,
				6.5f,
				midPointY - 50,
				AssetLoader.gameLogo.getRegionWidth(),
				AssetLoader.gameLogo.getRegionHeight());
		
		for (SimpleButton button: menuButtons) {
			button.draw(spriteBatcher);
		}
	}
	
	private void drawGameOverUI() {
		for (SimpleButton button: gameoverButtons) {
			button.draw(spriteBatcher);
		}
	}
	
	private void drawHighScore() {
		spriteBatcher.draw(AssetLoader.highScore, 22, midPointY - 50, 96, 14);
	}

	private void drawGameOver() {
		spriteBatcher.draw(AssetLoader.gameOver, 24, midPointY - 50, 92, 14);	
	}

	/**
	 * Five empty stars are drawn first, and filled stars are laid over them from right to left. A
	 * score of 60 passes 2, 17 and 50, which fills the stars at x 73, 61 and 49.
	 */
	private void drawScoreboard() {
		int length;
		spriteBatcher.draw(AssetLoader.scoreboard, 22, midPointY - 30, 97, 37);
		
		spriteBatcher.draw(AssetLoader.noStar, 25, midPointY - 15, 10, 10);
		spriteBatcher.draw(AssetLoader.noStar, 37, midPointY - 15, 10, 10);
		spriteBatcher.draw(AssetLoader.noStar, 49, midPointY - 15, 10, 10);
		spriteBatcher.draw(AssetLoader.noStar, 61, midPointY - 15, 10, 10);
		spriteBatcher.draw(AssetLoader.noStar, 73, midPointY - 15, 10, 10);
		
		if (world.getScore() > 2) {
			spriteBatcher.draw(AssetLoader.star, 73, midPointY - 15, 10, 10);
		}
		if (world.getScore() > 17) {
			spriteBatcher.draw(AssetLoader.star, 61, midPointY - 15, 10, 10);
		}
		if (world.getScore() > 50) {
			spriteBatcher.draw(AssetLoader.star, 49, midPointY - 15, 10, 10);
		}
		if (world.getScore() > 80) {
			spriteBatcher.draw(AssetLoader.star, 37, midPointY - 15, 10, 10);
		}
		if (world.getScore() > 120) {
			spriteBatcher.draw(AssetLoader.star, 25, midPointY - 15, 10, 10);
		}
		
		// Numbers end near x 104 by shifting left per digit. A score of 120 has 3 digits and
		// starts at 98. The high score shifts 2.5 per digit.
		length = ("" + world.getScore()).length();
		AssetLoader.smallFont.draw(spriteBatcher, "" + world.getScore(), 104 - (length * 2), midPointY - 20);
		
		length = ("" + AssetLoader.getHighScore()).length();
		AssetLoader.smallFont.draw(spriteBatcher, "" + AssetLoader.getHighScore(), 104 - (2.5f * length), midPointY - 3);
   }

	private void drawRetry() {
		spriteBatcher.draw(AssetLoader.retry, 36, midPointY + 10, 66, 14);
	}

	private void drawReady() {
		spriteBatcher.draw(AssetLoader.ready, 36, midPointY - 60, 68, 14);
		// The instruction image is drawn at half its region size.
		spriteBatcher.draw(AssetLoader.readyInstruction,
				36,
				midPointY - 40,
				AssetLoader.readyInstruction.getRegionWidth() / 2.0f,
				AssetLoader.readyInstruction.getRegionHeight() / 2.0f);
	}
	
	/**
	 * Death takes priority over jumping. Otherwise the running animation frame is chosen from
	 * runTime.
	 */
	private void drawCharacther(float runTime) {
		if (!mainCharacther.isDead()) {
			if (!mainCharacther.isJumping()) {
				spriteBatcher.draw(AssetLoader.mainCharAnimation.getKeyFrame(runTime),
						mainCharacther.getX(),
						mainCharacther.getY(),
						mainCharacther.getWidth(),
						mainCharacther.getHeight());
			} else {
				spriteBatcher.draw(AssetLoader.mainCharJumping,
						mainCharacther.getX(),
						mainCharacther.getY(),
						mainCharacther.getWidth(),
						mainCharacther.getHeight());
			}
		} else {
			spriteBatcher.draw(AssetLoader.mainCharDead,
					mainCharacther.getX(),
					mainCharacther.getY(),
					mainCharacther.getWidth(),
					mainCharacther.getHeight());
		}
	}
	
	private void drawSoundButton() {
		// Both the on and off icons are drawn on each call, at the left and right of the bottom
		// row.
		spriteBatcher.draw(AssetLoader.soundButtonOn, 5, midPointY + 80, AssetLoader.soundButtonOn.getRegionWidth(), AssetLoader.soundButtonOn.getRegionHeight());
		spriteBatcher.draw(AssetLoader.soundButtonOff, 116, midPointY + 80, AssetLoader.soundButtonOff.getRegionWidth(), AssetLoader.soundButtonOff.getRegionHeight());
	}

	private void drawGrass() {
		spriteBatcher.draw(AssetLoader.grass,
				frontGrass.getX(),
				frontGrass.getY(),
				frontGrass.getWidth(),
				frontGrass.getHeight());
		spriteBatcher.draw(AssetLoader.grass,
				backGrass.getX(),
				backGrass.getY(),
				backGrass.getWidth(),
				backGrass.getHeight());
	}
	
	private void drawBlocks() {
		// The sprite is chosen from two flags, good or bad and collided or not, giving four
		// textures.
		for (int i = 0; i <= blocks.length - 1; i++) {
			if (blocks[i].isGoodBlock()) {
				if (!blocks[i].isCollided()) {
					spriteBatcher.draw(AssetLoader.goodBlock,
							blocks[i].getX(),
							blocks[i].getY(),
							blocks[i].getWidth(),
							blocks[i].getHeight());
				} else {
					spriteBatcher.draw(AssetLoader.collidedGoodBlock,
							blocks[i].getX(),
							blocks[i].getY(),
							blocks[i].getWidth(),
							blocks[i].getHeight());
				}
			} else {
				if (!blocks[i].isCollided()) {
					spriteBatcher.draw(AssetLoader.badBlock,
							blocks[i].getX(),
							blocks[i].getY(),
							blocks[i].getWidth(),
							blocks[i].getHeight());
				} else {
					spriteBatcher.draw(AssetLoader.collidedBadBlock,
							blocks[i].getX(),
							blocks[i].getY(),
							blocks[i].getWidth(),
							blocks[i].getHeight());
				}
			}
		}
	}

	private void drawScore() {
		int length = ("" + world.getScore()).length();
		// The shadow is drawn one unit lower than the main text, so it shows just beneath it. Both
		// shift 3 units left per digit to stay centred on midPointX.
		AssetLoader.shadow.draw(spriteBatcher, "" + world.getScore(), midPointX - (3 * length), midPointY - 82);
		AssetLoader.font.draw(spriteBatcher, "" + world.getScore(), midPointX - (3 * length), midPointY - 83);
	}
	
	/**
	 * Colour components arrive as 0 to 255 and are scaled to 0 to 1. Alpha jumps to fully opaque,
	 * and a new manager eases it to 0 over the given duration in seconds, replacing any fade still
	 * running.
	 */
	public void prepareTransition(int r, int g, int b, float duration) {
		transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
		alpha.setValue(1);

		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();

		Tween.to(alpha, -1, duration).target(0)
				.ease(TweenEquations.easeOutQuad).start(manager);

	}

	private void drawTransition(float delta) {
		// The manager advances only while alpha is above 0, so the overlay stops being drawn once
		// the fade reaches 0.
		if (alpha.getValue() > 0) {
			manager.update(delta);
			// GL blending is switched on only around this shape pass, so the translucent colour
			// mixes with the finished frame.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
			shapeRenderer.rect(0, 0, 136, 300);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}

	private void initializeCamera(int gameHeight) {
		cam = new OrthographicCamera();
		// Passing true makes y grow downward with 0 at the top. The width is fixed at 136 and the
		// height is the given gameHeight.
		cam.setToOrtho(true, 136, gameHeight);
	}
	
	private void initializeBatcher() {
		spriteBatcher = new SpriteBatch();
		spriteBatcher.setProjectionMatrix(cam.combined);
	}
	
	private void initializeShapeRenderer() {
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);
	}

	/**
	 * Releases the sprite batch and the shape renderer.
	 */
	public void dispose() {
		spriteBatcher.dispose();
		shapeRenderer.dispose();
	}

}
