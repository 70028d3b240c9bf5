/*
 * Starts the game first so preferences exist, then reads the stored values through each new
 * GameOption: a best score only rises (50 then 20 keeps 50), and empty or null names keep the last
 * one.
 */
package com.pririvia.commons;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class GameOptionTest {

	@Test
	void defaultsBestScoreOnlyRisesAndBlankNamesAreIgnored() throws Exception {
		GameHarness.start();
		GameOption o = new GameOption();
		assertTrue(o.getMusic());
		assertTrue(o.getSound());
		assertEquals("", o.getUserName());
		assertEquals(0, o.getBestScore());
		assertEquals(GameOption.ScreenType.Splash, o.mScreenType);

		o.setBestScore(50);
		o.setBestScore(20);
		assertEquals(50, new GameOption().getBestScore());

		o.setUserName("Ann");
		o.setUserName("");
		o.setUserName(null);
		assertEquals("Ann", new GameOption().getUserName());
	}
}
