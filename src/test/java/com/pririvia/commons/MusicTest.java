/*
 * Toggles the play screen's music button and checks its checked state, the stored option and the
 * background track together. It then restarts the game to see that the off choice survives.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;

import org.junit.jupiter.api.Test;

public class MusicTest {

	static boolean musicPlaying() {
		return onRender(() -> game.mAudioManager.background.isPlaying());
	}

	@Test
	void musicButtonStoresTheChoiceAndTheNextStartHonoursIt() throws Exception {
		startToMenu();
		assertTrue(musicPlaying());
		tap(game.screenMenu.ib_play);
		waitFor("the play screen", () -> game.screenPlay.mGroup.getX() == 0, 3);
		MyImageButton music = game.screenPlay.ib_music;

		tap(music);
		assertTrue(music.isChecked());
		assertFalse(game.mGameOption.getMusic());
		assertFalse(musicPlaying());
		tap(music);
		assertFalse(music.isChecked());
		assertTrue(game.mGameOption.getMusic());
		assertTrue(musicPlaying());
		tap(music);
		assertFalse(musicPlaying());

		// The restart reuses the harness's prefsDir, which start() creates only once, so the
		// stored music option carries over.
		run(() -> Gdx.app.exit());
		appThread.join(10000);
		startToMenu();
		assertFalse(musicPlaying(), "off at the next start");
		assertTrue(game.screenPlay.ib_music.isChecked());
	}
}
