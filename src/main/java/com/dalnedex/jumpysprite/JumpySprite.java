/*
 * Starts the game by loading assets and showing the splash screen; the constructor keeps the
 * platform services, and dispose frees the current screen, then the assets.
 */
package com.dalnedex.jumpysprite;

import com.badlogic.gdx.Game;
import com.dalnedex.ads.IAdsInterface;
import com.dalnedex.helpers.AssetLoader;
import com.dalnedex.playservices.IGoogleServices;
import com.dalnedex.screens.GameScreen;
import com.dalnedex.screens.SplashScreen;

public class JumpySprite extends Game {

    /**
     * Static, so any class can reach the services without a reference to the game; the constructor
     * overwrites both on each new instance.
     */
    public static IGoogleServices googleServices;
    public static IAdsInterface adServices;
	@Override
	public void create() {
        AssetLoader.load();
        GameScreen gameScreen = new GameScreen();
        SplashScreen splashScreen = new SplashScreen(this);
        setScreen(splashScreen);
	}

    public JumpySprite(IGoogleServices gservices,IAdsInterface adservices) {
        googleServices = gservices;
        adServices = adservices;

    }
	@Override
	public void dispose() {
        getScreen().dispose();
        AssetLoader.dispose();
    }

}
