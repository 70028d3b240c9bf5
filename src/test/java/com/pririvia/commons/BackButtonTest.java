/*
 * Sends the back key through the game's input processor on each screen in turn. Back is ignored on
 * the splash and on ScreenInputName, returns from play to the menu, and on the menu ends the
 * application, whose thread must then stop with no error.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

public class BackButtonTest {

	@Test
	void backIsIgnoredOnSplashAndInputNameReturnsToMenuAndLeavesFromMenu() throws Exception {
		start();
		waitFor("the splash", () -> game.getScreen() == game.screenLoading, 10);
		key(Input.Keys.BACK);
		assertSame(game.screenLoading, game.getScreen());
		waitFor("the menu", () -> game.getScreen() == game.screenMenu && game.screenMenu.mGroup.getX() == 0, 15);

		tap(game.screenMenu.ib_play);
		assertSame(game.screenPlay, game.getScreen());
		backToMenu();

		// Back while the menu is still sliding out brings it back for good
		tap(game.screenMenu.ib_about);
		// Back comes right after the about tap, while the menu is still sliding out; 700 ms later
		// the menu group must still be on a stage.
		key(Input.Keys.BACK);
		sleep(700);
		assertNotNull(onRender(() -> game.screenMenu.mGroup.getStage()), "the menu is still shown");

		final ScreenInputName inputName = new ScreenInputName(game);
		run(() -> game.setScreen(inputName));
		key(Input.Keys.BACK);
		assertSame(inputName, game.getScreen());
		run(() -> game.setScreen(game.screenMenu));
		sleep(600);

		// Escape, as the desktop window hands it on, is the phone's back button
		key(onRender(() -> ((DefaultLwjgl3Input) Gdx.input).getGdxKeyCode(GLFW.GLFW_KEY_ESCAPE)));
		appThread.join(10000);
		assertFalse(appThread.isAlive(), "the game has left");
		assertNull(appError);
	}
}
