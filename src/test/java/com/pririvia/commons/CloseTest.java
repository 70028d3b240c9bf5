/*
 * Opens the play screen and keeps references to screens, textures, fonts and sounds, then exits.
 * Disposal must null the game's fields and free each kept texture, whose GL handle reads 0 once
 * disposed.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import org.junit.jupiter.api.Test;

public class CloseTest {

	@Test
	void closingDisposesScreensTexturesSoundsAndAssets() throws Exception {
		startToMenu();
		tap(game.screenMenu.ib_play);
		sleep(600);
		Texture menuBg = game.screenMenu.t_bg;
		Texture finishBg = game.screenFinish.t_bg;
		Texture playBg = game.screenPlay.t_bg;
		ScreenPlay play = game.screenPlay;
		MyAudioManager audio = game.mAudioManager;

		// Exit is asked for on the render thread, and the app thread ends only after disposal, so
		// joining it first lets the checks below see the final state.
		run(() -> Gdx.app.exit());
		appThread.join(10000);
		assertFalse(appThread.isAlive());
		assertNull(appError, "no error while closing");
		assertNull(game.screenMenu);
		assertNull(game.screenPlay);
		assertNull(game.mStage);
		assertNull(game.mAssetManager);
		assertNull(game.mAudioManager);
		assertNull(play.bf, "play fonts freed");
		assertNull(audio.touch, "sounds freed");
		assertEquals(0, menuBg.getTextureObjectHandle());
		assertEquals(0, finishBg.getTextureObjectHandle());
		assertEquals(0, playBg.getTextureObjectHandle(), "assets freed");
	}
}
