/*
 * Drives one game, started once for the whole class, through its first screens: the splash with
 * its spinner, the menu with its images, audio and music, the touch effects, the menu buttons, and
 * the about and name-input screens. The tests run in order because each one starts on the screen
 * the test before it left, which is the menu from test 1 onward.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class StartMenuTest {

	@BeforeAll
	static void startGame() throws Exception {
		start();
	}

	/**
	 * Counts the touch effects, which are the AnimationActors on the stage, and reads them through
	 * onRender like the other stage reads in this class.
	 */
	static int touchEffects() {
		return onRender(() -> {
			int n = 0;
			for (Actor a : game.mStage.getActors()) if (a instanceof AnimationActor) n++;
			return n;
		});
	}

	@Test
	@Order(1)
	void splashThenMenuWithManagersAndMusic() {
		waitFor("the splash", () -> game.getScreen() == game.screenLoading, 10);
		assertEquals(GameOption.ScreenType.Splash, game.mGameOption.mScreenType);
		assertTrue(onRender(() -> game.mGroupLoading.getStage() == game.mStage), "spinner on the stage");
		// The image manager is still null on the splash and must be set by the time the menu
		// shows.
		assertNull(game.mImageManager);
		// a tap on the splash plays no touch effect
		tapWorld(320, 200);
		assertEquals(0, touchEffects());

		waitFor("the menu", () -> game.getScreen() == game.screenMenu, 15);
		assertEquals(GameOption.ScreenType.Menu, game.mGameOption.mScreenType);
		assertNotNull(game.mImageManager);
		assertNotNull(game.mAudioManager);
		assertTrue(onRender(() -> game.mAudioManager.background.isPlaying()), "background music");
		assertNull(game.mGroupLoading.getStage(), "spinner gone");
		waitFor("the menu to slide in", () -> game.screenMenu.mGroup.getX() == 0, 2);
	}

	@Test
	@Order(2)
	void touchAndDragPlayTheTouchEffectThere() {
		tapWorld(100, 150);
		// One tap adds exactly one effect, centred within 1.5 world units of the tapped point.
		assertEquals(1, touchEffects());
		AnimationActor aa = onRender(() -> {
			for (Actor a : game.mStage.getActors()) if (a instanceof AnimationActor) return (AnimationActor) a;
			return null;
		});
		assertEquals(100, aa.getCenterX(), 1.5f);
		assertEquals(150, aa.getCenterY(), 1.5f);
		// A drag sent straight to the input processor must add a second effect while the first is
		// still playing.
		run(() -> Gdx.input.getInputProcessor().touchDragged(200, 300, 0));
		assertEquals(2, touchEffects());
		// Each effect has to leave the stage by itself once it ends, or the count never returns to
		// 0.
		waitFor("the effects to end", () -> touchEffects() == 0, 3);
	}

	@Test
	@Order(3)
	void menuButtonsChangeScreenOncePerVisit() {
		tap(game.screenMenu.ib_play);
		// The about tap comes after play has already switched screens, so the menu must ignore it
		// and the game stays on play.
		tap(game.screenMenu.ib_about);
		assertSame(game.screenPlay, game.getScreen());
		assertEquals(GameOption.ScreenType.Play, game.mGameOption.mScreenType);
		backToMenu();
		tap(game.screenMenu.ib_moreapp);
		assertSame(game.screenMoreApp, game.getScreen());
		backToMenu();
	}

	@Test
	@Order(4)
	void aboutSlidesInAndBackReturns() {
		tap(game.screenMenu.ib_about);
		assertSame(game.screenAbout, game.getScreen());
		waitFor("the about picture in place", () -> game.screenAbout.mGroup.getX() == 0
				&& game.screenAbout.i_bg.getStage() == game.mStage, 2);
		backToMenu();
		waitFor("the about picture freed", () -> game.screenAbout.t_bg == null, 2);
	}

	@Test
	@Order(5)
	void inputNameScreenShowsAndFreesTheAboutPicture() {
		final ScreenInputName s = new ScreenInputName(game);
		run(() -> game.setScreen(s));
		assertEquals(GameOption.ScreenType.InputName, game.mGameOption.mScreenType);
		assertTrue(onRender(() -> s.i_bg.getStage() == game.mStage));
		// The texture is kept here because leaving the screen clears s.t_bg, and a disposed libGDX
		// texture has a handle of 0.
		final Texture t = s.t_bg;
		run(() -> game.setScreen(game.screenMenu));
		assertNull(s.i_bg);
		assertNull(s.t_bg);
		assertEquals(0, t.getTextureObjectHandle(), "texture disposed");
	}
}
