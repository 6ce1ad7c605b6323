/*
 * Opens a desktop window titled JumpySprite and runs the game in it with the desktop play-service
 * and ad implementations. The window is 272 by 408 px, which is twice the 136-unit world width.
 */
package com.dalnedex.jumpysprite.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dalnedex.ads.DesktopAdServices;
import com.dalnedex.jumpysprite.JumpySprite;
import com.dalnedex.playservices.DesktopGoogleServices;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("JumpySprite");
		// The 136-unit world at scale 2.
		config.setWindowedMode(272, 408);
		// The Lwjgl3Application constructor runs the game loop and returns only when the window
		// closes.
		new Lwjgl3Application(new JumpySprite(new DesktopGoogleServices(), new DesktopAdServices()), config);
	}
}
