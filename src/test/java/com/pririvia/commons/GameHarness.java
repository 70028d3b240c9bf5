package com.pririvia.commons;

import static org.junit.jupiter.api.Assertions.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pririvia.ladybugwars.MyGdxGame;
import com.pririvia.ladybugwars.desktop.DesktopLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as the desktop launcher does, on a background thread, with its preferences in a
 * temporary folder, and drives it on the render thread.
 */
public class GameHarness {

	/** The launcher, recording what the game asks of the platform. */
	public static class RecordingLauncher extends DesktopLauncher {
		public final List<String> stores = new CopyOnWriteArrayList<String>();
		public volatile int interstitials;

		@Override
		public void F_ShowInterstitial() {
			interstitials++;
			super.F_ShowInterstitial();
		}

		@Override
		public void F_OpenMoreAppStore(String packagename) {
			stores.add(packagename);
			super.F_OpenMoreAppStore(packagename);
		}
	}

	public static MyGdxGame game;
	public static RecordingLauncher launcher;
	public static File prefsDir;
	public static Thread appThread;
	public static volatile Throwable appError;

	public static void start() throws Exception {
		if (prefsDir == null) prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
		launcher = new RecordingLauncher();
		game = new MyGdxGame(launcher);
		final Lwjgl3ApplicationConfiguration config = DesktopLauncher.F_Config();
		config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
		appThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DesktopLauncher.F_Run(game, config);
				} catch (Throwable t) {
					appError = t;
				}
			}
		});
		appThread.start();
		waitFor("the game to start", new BooleanSupplier() {
			public boolean getAsBoolean() {
				return Gdx.app != null && game.mStage != null;
			}
		}, 20, false);
	}

	/** Starts the game and waits for the menu to be in place. */
	public static void startToMenu() throws Exception {
		start();
		waitFor("the menu", () -> game.screenMenu != null && game.getScreen() == game.screenMenu
				&& game.screenMenu.mGroup.getX() == 0, 20);
	}

	public static <T> T onRender(final Callable<T> c) {
		if (Thread.currentThread() == appThread) {
			try {
				return c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		final CompletableFuture<T> f = new CompletableFuture<T>();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					f.complete(c.call());
				} catch (Throwable t) {
					f.completeExceptionally(t);
				}
			}
		});
		try {
			return f.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError("render thread: " + e, e);
		}
	}

	public static void run(final Runnable r) {
		onRender(() -> {
			r.run();
			return null;
		});
	}

	public static void waitFor(String what, BooleanSupplier cond, double seconds) {
		waitFor(what, cond, seconds, true);
	}

	static void waitFor(String what, BooleanSupplier cond, double seconds, boolean onRenderThread) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (appError != null) throw new AssertionError("the game failed", appError);
			if (onRenderThread ? onRender(() -> cond.getAsBoolean()) : cond.getAsBoolean()) return;
			sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** A tap at a world position, through the input processor as a player's touch arrives. */
	public static void tapWorld(final float x, final float y) {
		run(() -> {
			Vector2 s = game.mStage.stageToScreenCoordinates(new Vector2(x, y));
			InputProcessor ip = Gdx.input.getInputProcessor();
			ip.touchDown((int) s.x, (int) s.y, 0, 0);
			ip.touchUp((int) s.x, (int) s.y, 0, 0);
		});
	}

	/** A tap at the middle of an actor, where the player sees it. */
	public static void tap(final Actor a) {
		Vector2 v = onRender(() -> a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
		tapWorld(v.x, v.y);
	}

	public static void key(final int keycode) {
		run(() -> {
			Gdx.input.getInputProcessor().keyDown(keycode);
			Gdx.input.getInputProcessor().keyUp(keycode);
		});
	}

	/** Back, once the screen shown has slid in, as a player sees it; then the menu slides in. */
	public static void backToMenu() {
		sleep(600);
		key(Input.Keys.BACK);
		waitFor("the menu", () -> game.getScreen() == game.screenMenu && game.screenMenu.mGroup.getX() == 0, 3);
		sleep(600);
	}

	/** The texts of a group's labels, in order. */
	public static List<String> texts(final Group g) {
		return onRender(() -> {
			List<String> t = new ArrayList<String>();
			for (Actor a : g.getChildren()) if (a instanceof Label) t.add(((Label) a).getText().toString());
			return t;
		});
	}
}
