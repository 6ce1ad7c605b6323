/*
 * Starts the game once for all tests, with recording proxies for the play and ad services, and
 * waits for the first screen and then the game screen. It then pulls the world and the input
 * handler out of the game screen. Each test runs as a single task on the render thread through
 * onRender, so world updates and assertions don't race the game loop. All tests share one world
 * and first put it in the state they need with restart, start or gameStateSwitcher.
 */
package com.dalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dalnedex.ads.IAdsInterface;
import com.dalnedex.gameobjects.Block;
import com.dalnedex.gameobjects.MainCharacther;
import com.dalnedex.gameworld.GameWorld;
import com.dalnedex.gameworld.GameWorld.GameState;
import com.dalnedex.helpers.AssetLoader;
import com.dalnedex.helpers.InputHandler;
import com.dalnedex.jumpysprite.JumpySprite;
import com.dalnedex.playservices.IGoogleServices;
import com.dalnedex.screens.GameScreen;
import com.dalnedex.screens.SplashScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the game in a real window (Xvfb on CI) and plays it through its input handler, one step at a
 * time on the render thread. The window is 272 px wide, so one game unit is 2 px.
 */
public class JumpySpriteTest {

	// What the play and ad services were told, and the ad queries that answer yes.
	static final List<String> calls = new ArrayList<String>();
	static final Set<String> yes = new HashSet<String>();
	static JumpySprite game;
	static Path prefsDir;
	/**
	 * Class of the first non-null screen seen, taken before the splash hands over so a test can
	 * check it.
	 */
	static Class<?> firstScreen;
	/**
	 * The world's state at the moment the game screen was first seen.
	 */
	static GameState startState;
	static GameWorld world;
	static InputHandler handler;

	/**
	 * Boolean methods answer whether their name is in yes and are not recorded. Every other call
	 * is logged as the name plus its arguments and returns null; for example submitScore(1) is
	 * logged as "submitScore[1]".
	 */
	static <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					if (method.getReturnType() == boolean.class) {
						return yes.contains(method.getName());
					}
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return null;
				}));
	}

	/**
	 * The step runs on the render thread, and the caller waits up to 20 seconds. An assertion
	 * error thrown inside comes back wrapped in an ExecutionException from get, so the test still
	 * fails.
	 */
	static <T> T onRender(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	static void onRender(Runnable step) throws Exception {
		// Wraps the Runnable as a Callable, so both forms take the same path.
		onRender(() -> {
			step.run();
			return null;
		});
	}

	@BeforeClass
	public static void startGame() throws Exception {
		prefsDir = Files.createTempDirectory("prefs");
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(272, 408);
		// Keeps the audio backend from starting.
		config.disableAudio(true);
		// Preferences are written to the temporary directory, so the saved record can be read back
		// from prefsDir.
		config.setPreferencesConfig(prefsDir.toString(), FileType.Absolute);
		game = new JumpySprite(recorder(IGoogleServices.class), recorder(IAdsInterface.class));
		// The application blocks in its constructor, so it gets its own thread. The thread is a
		// daemon so that it doesn't keep the JVM alive after the tests.
		Thread thread = new Thread(() -> new Lwjgl3Application(game, config));
		thread.setDaemon(true);
		thread.start();
		// Bounded, so a game that never reaches its screens fails the tests instead of hanging them.
		long deadline = System.currentTimeMillis() + 30000;
		while ((Gdx.app == null || firstScreen == null) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			// The screen is read on the render thread. While the splash is up, this records
			// SplashScreen.
			firstScreen = Gdx.app == null ? null : onRender(() -> game.getScreen() == null ? null : game.getScreen().getClass());
		}
		// world is private in GameScreen, so it is reached by reflection.
		Field worldField = GameScreen.class.getDeclaredField("world");
		worldField.setAccessible(true);
		// Polls until the splash's fade has switched to GameScreen. The input processor is then
		// the InputHandler that the GameScreen constructor installed.
		while (world == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			onRender(() -> {
				if (game.getScreen() instanceof GameScreen) {
					world = (GameWorld) worldField.get(game.getScreen());
					startState = world.gameState;
					handler = (InputHandler) Gdx.input.getInputProcessor();
				}
				return null;
			});
		}
	}

	// Touches in game units, y from the world's mid point, turned into window pixels.
	static void down(float x, float y) {
		// Pixels are twice game units, the scale GameScreen gives the handler. With midPointY 102
		// (a 204-unit-high world), the point x 68, y -13 becomes pixel (136, 178).
		handler.touchDown((int) (x * 2), (int) ((world.midPointY + y) * 2), 0, 0);
	}

	static void up(float x, float y) {
		handler.touchUp((int) (x * 2), (int) ((world.midPointY + y) * 2), 0, 0);
	}

	static void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	/**
	 * Places the first block at x with the chosen kind after restart and start have run, so the
	 * next jump or update meets a known block.
	 */
	static Block startRoundWith(boolean good, float x) {
		world.restart();
		world.start();
		Block block = world.blocks[0];
		block.reset(x);
		block.setGoodBlock(good);
		return block;
	}

	@Test
	public void startShowsTheSplashThenTheMenu() {
		assertEquals(SplashScreen.class, firstScreen);
		assertEquals(GameState.MENU, startState);
	}

	@Test
	public void playLeadsToReadyOnlyWhenReleasedOnIt() throws Exception {
		// A press that starts at y -13 but is released 73 units lower must leave the menu as it
		// is. A full tap at the same spot must lead to READY.
		onRender(() -> {
			world.gameStateSwitcher(GameState.MENU);
			down(68, -13);
			up(68, 60);
			assertTrue(world.isMenu());
			tap(68, -13);
			assertTrue(world.isReady());
		});
	}

	@Test
	public void tapOnReadyStartsTheRoundAndJumps() throws Exception {
		onRender(() -> {
			world.restart();
			tap(68, 0);
			// Here y grows downwards, so a y above the resting midPointY + 47 after 0.05 s means
			// the character rose.
			world.update(0.05f);
			assertTrue(world.isRunning());
			assertTrue(world.getMainCharacther().getY() < world.midPointY + 47);
		});
	}

	@Test
	public void jumpingIntoAGoodBlockScoresOnce() throws Exception {
		onRender(() -> {
			Block block = startRoundWith(true, 40);
			tap(68, 0);
			// Advances in 10 ms steps, at most 30 of them, until the jump meets the block at x 40.
			for (int i = 0; i < 30 && world.score == 0; i++) {
				world.update(0.01f);
			}
			assertEquals(1, world.score);
			assertTrue(block.isCollided());
			// Checking again after the hit must not score a second time.
			world.checkIfIsCollidingBlock();
			assertEquals(1, world.score);
		});
	}

	@Test
	public void badBlockTouchedOrGoodBlockMissedEndsTheRound() throws Exception {
		onRender(() -> {
			Block block = startRoundWith(false, 40);
			tap(68, 0);
			for (int i = 0; i < 30 && world.isRunning(); i++) {
				world.update(0.01f);
			}
			assertTrue(world.getMainCharacther().isDead());
			assertTrue(world.isGameOver());
			// After the loss the scroller must be halted, so a full second of update leaves the
			// block where it was.
			float x = block.getX();
			world.getScroller().update(1);
			assertEquals(x, block.getX(), 0);

			// A good block at x 0 that is not jumped into ends the round within one update. A bad
			// block at the same place doesn't.
			startRoundWith(true, 0);
			world.update(0.01f);
			assertTrue(world.isGameOver());

			startRoundWith(false, 0);
			world.update(0.01f);
			assertTrue(world.isRunning());
		});
	}

	@Test
	public void onlyARoundAboveTheRecordSavesIt() throws Exception {
		// The record is set one above the stored best, so only the first round passes it and the
		// second round, with score 0, must leave it. The prefs file is read inside the task after
		// the saving update, and the value must appear between XML tags.
		String saved = onRender(() -> {
			int record = AssetLoader.getHighScore() + 1;
			startRoundWith(true, 0);
			world.addScore(record);
			world.update(0.01f);
			assertTrue(world.isHighScore());
			assertEquals(record, AssetLoader.getHighScore());

			startRoundWith(true, 0);
			world.update(0.01f);
			assertTrue(world.isGameOver());
			assertEquals(record, AssetLoader.getHighScore());
			return new String(Files.readAllBytes(prefsDir.resolve("JumpySmash")));
		});
		assertTrue(saved.contains(">" + onRender(AssetLoader::getHighScore) + "<"));
	}

	@Test
	public void retryGivesAFreshReadyRound() throws Exception {
		onRender(() -> {
			startRoundWith(true, 0);
			world.addScore(1);
			world.update(0.01f);
			// A tap 40 units below the mid point on the game-over screen must give a READY round
			// with score 0, a living character at rest, and block 0 at 210.
			tap(68, 40);
			MainCharacther character = world.getMainCharacther();
			assertTrue(world.isReady());
			assertEquals(0, world.score);
			assertFalse(character.isDead());
			assertEquals(world.midPointY + 47, character.getY(), 0);
			assertEquals(210, world.blocks[0].getX(), 0);
			// Blocks and grass halted by the loss must move again after the retry.
			world.getScroller().update(0.1f);
			assertTrue(world.blocks[0].getX() < 210);
			assertTrue(world.getScroller().getFrontGrass().getX() < 0);
		});
	}

	@Test
	public void submitHandsOnTheScoreAndTheRecord() throws Exception {
		onRender(() -> {
			// A record of 5 and a round score of 1 make the two submitted values tell apart. The
			// calls are cleared after the loss, so only those made by the tap remain.
			AssetLoader.setHighScore(5);
			startRoundWith(true, 0);
			world.addScore(1);
			world.update(0.01f);
			calls.clear();
			tap(68, 20);
			assertEquals(Arrays.asList("submitScore[1]", "submitScore[5]"), calls);
		});
	}

	@Test
	public void rateAndLeaderboardReachThePlayServices() throws Exception {
		onRender(() -> {
			world.gameStateSwitcher(GameState.MENU);
			calls.clear();
			// The button 7 units below the mid point rates the game, and the one at 27 shows the
			// scores.
			tap(68, 7);
			tap(68, 27);
			assertEquals(Arrays.asList("rateGame", "showScores"), calls);
		});
	}

	@Test
	public void soundButtonsTurnTheSoundOffAndOn() throws Exception {
		onRender(() -> {
			world.gameStateSwitcher(GameState.MENU);
			calls.clear();
			// The right-hand button at x 123 turns the sound off, and the left one at x 12 turns
			// it on.
			tap(123, 88);
			assertFalse(GameWorld.isSoundTurnedOn);
			tap(12, 88);
			assertTrue(GameWorld.isSoundTurnedOn);
			assertEquals(Arrays.asList("soundOff", "soundOn"), calls);
		});
	}

	@Test
	public void bannerOnlyWhereAllowedAndNoneShowingInterstitialAtEveryLoss() throws Exception {
		// Boolean queries are not recorded, so only actions appear. With showBannerAtMenu true,
		// entering MENU shows a banner and READY doesn't. Once isShowingBanner is true, entering
		// MENU again shows none. With every query false, each of the two losses shows an
		// interstitial.
		onRender(() -> {
			calls.clear();
			yes.add("showBannerAtMenu");
			world.gameStateSwitcher(GameState.MENU);
			world.gameStateSwitcher(GameState.READY);
			yes.add("isShowingBanner");
			world.gameStateSwitcher(GameState.MENU);
			yes.clear();
			startRoundWith(true, 0);
			world.update(0.01f);
			startRoundWith(true, 0);
			world.update(0.01f);
			assertEquals(Arrays.asList("showBanner", "showIntersitial", "showIntersitial"), calls);
		});
	}
}
