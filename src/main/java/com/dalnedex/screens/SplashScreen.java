/*
 * Fades the logo on a white background towards zero opacity over 1.5 seconds, then replaces itself
 * with a new GameScreen. The constructor registers the Value accessor and starts one tween on
 * alpha in this screen's own manager. render advances that manager by delta before it draws, so
 * the fade and the hand-over only move forward while this screen is rendering.
 */
package com.dalnedex.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalnedex.TweenAccessors.Value;
import com.dalnedex.TweenAccessors.ValueAccessor;
import com.dalnedex.helpers.AssetLoader;
import com.dalnedex.jumpysprite.JumpySprite;

/**
 * Shows the logo while it fades out, then hands over to the game screen.
 */
public class SplashScreen extends ScreenAdapter {

	private TweenManager manager;
	private SpriteBatch batcher;
	private Value alpha = new Value();

	public SplashScreen(final JumpySprite game) {
		batcher = new SpriteBatch();

		Tween.registerAccessor(Value.class, new ValueAccessor());
		manager = new TweenManager();

		// The tween type is -1 because the accessor ignores it. easeInQuad changes the value
		// slowly at first and faster towards the end.
		Tween.to(alpha, -1, 1.5f).target(0).ease(TweenEquations.easeInQuad)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						game.setScreen(new GameScreen());
					}
				}).start(manager);
	}

	@Override
	public void render(float delta) {
		manager.update(delta);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The logo takes 70% of the window's width, centred.
		float width = Gdx.graphics.getWidth() * .7f;
		// The height keeps the region's aspect ratio. On a 272 px window the logo is 190.4 px
		// wide, so a 200 by 100 region would be drawn 95.2 px tall.
		float height = width * AssetLoader.logo.getRegionHeight() / AssetLoader.logo.getRegionWidth();
		batcher.begin();
		// The alpha of the batch colour is what fades the logo, and it tints every draw on this
		// batch until it is changed again.
		batcher.setColor(1, 1, 1, alpha.getValue());
		batcher.draw(AssetLoader.logo, (Gdx.graphics.getWidth() - width) / 2,
				(Gdx.graphics.getHeight() - height) / 2, width, height);
		batcher.end();
	}
}
