/*
 * Follows one ad banner from the start of the game until it is hidden. The banner slides in along
 * the bottom at full camera width, stays in front when the screen changes and opens its store on a
 * tap. It is then replaced by a banner with another index, and the old texture is freed before
 * F_HideADS removes both banners.
 */
package com.pririvia.ladybugwars;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.Texture;
import com.pririvia.commons.ADSImage;

import org.junit.jupiter.api.Test;

public class AdsTest {

	static boolean inFront(ADSImage banner) {
		// In front means a z-index at least that of the last child of the stage root, so no
		// sibling is drawn over the banner.
		return onRender(() -> banner.getZIndex() >= game.mStage.getRoot().getChildren().size - 1);
	}

	@Test
	void bannerShowsInFrontOpensTheStoreChangesAndHides() throws Exception {
		startToMenu();
		waitFor("the banner in place", () -> game.adsCurrent != null && game.adsCurrent.getX() == 0, 5);
		ADSImage first = game.adsCurrent;
		assertTrue(first.index >= 0 && first.index < game.adsImageName.length);
		assertEquals(0, first.getY());
		assertEquals(MyGdxGame.cameraWidth, first.getWidth());

		tapWorld(297, 386); // About
		assertSame(game.screenAbout, game.getScreen());
		assertTrue(inFront(first), "in front of the about screen");

		tap(first);
		// The first store the harness launcher recorded must be the package listed for this
		// banner's index.
		assertEquals(game.adsPackageName[first.index], launcher.stores.get(0));

		Texture firstTexture = game.t_adsCurrent;
		waitFor("the next banner", () -> game.adsCurrent != first, 12);
		assertNotEquals(first.index, game.adsCurrent.index);
		assertNull(first.getStage());
		// A disposed libGDX texture has a handle of 0, so this shows the replaced banner's texture
		// was freed.
		assertEquals(0, firstTexture.getTextureObjectHandle(), "old banner freed");

		ADSImage second = game.adsCurrent;
		Texture secondTexture = game.t_adsCurrent;
		game.F_HideADS();
		waitFor("the banners gone", () -> game.adsCurrent == null && game.adsNext == null, 2);
		assertNull(second.getStage());
		assertEquals(0, secondTexture.getTextureObjectHandle());
	}
}
