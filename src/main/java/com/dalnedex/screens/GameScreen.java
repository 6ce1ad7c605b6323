package com.dalnedex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.dalnedex.gameworld.GameRenderer;
import com.dalnedex.gameworld.GameWorld;
import com.dalnedex.helpers.InputHandler;

public class GameScreen extends ScreenAdapter {

	private GameWorld world;
	private GameRenderer renderer;

	public GameScreen() {
		// The world is 136 units wide; its height follows the window's shape.
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 136;
		// E.g. a 272 by 408 window gives scale 2, so gameHeight is 204 and midPointY is 102.
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(midPointY);
		// The renderer reads the input processor when it is built, so this comes first.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth, screenHeight / gameHeight));
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render(world.runTime, delta);
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}
}
