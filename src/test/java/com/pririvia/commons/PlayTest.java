/*
 * Plays the play screen from the tutorial to the finish screen, with taps sent as touch events,
 * covering scoring, the level-11 map change, hearts lost to bees and rings, and the finish
 * buttons. The tests run in @Order on one shared play screen, each continuing from the last. Setup
 * stores a best score of 5 and a name, so the first tap beats the record and the ranking button
 * needs no name dialog.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The play screen from the tutorial to the finish screen, tapped as a player does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class PlayTest {

	static ScreenPlay play;

	@BeforeAll
	static void startGame() throws Exception {
		startToMenu();
		play = game.screenPlay;
		run(() -> {
			game.mGameOption.setBestScore(5);
			game.mGameOption.setUserName("Tester");
		});
		tap(game.screenMenu.ib_play);
		waitFor("the play screen", () -> play.mGroup.getX() == 0, 3);
	}

	/**
	 * Returns the tutorial's help monster with this id; id 1 is the ladybug whose tap starts play,
	 * and id 10 is the bee.
	 */
	static MonterActor helpMonster(int id) {
		return onRender(() -> {
			for (MonterActor m : play.a_monter) if (m.isHelp && m.id == id) return m;
			return null;
		});
	}

	/** A monster of the field, out of its hole and the one under a finger at its middle, or null. */
	static MonterActor findMonster(final boolean bee) {
		return onRender(() -> {
			if (play.a_monter == null) return null;
			for (MonterActor m : play.a_monter) {
				// Id 10 marks a bee, and help monsters and those with isStart set are skipped. A
				// stage hit test at the centre must return the monster itself, so a tap there
				// reaches it.
				if ((m.id == 10) == bee && !m.isHelp && !m.isStart
						&& game.mStage.hit(m.getCenterX(), m.getCenterY(), true) == m) return m;
			}
			return null;
		});
	}

	/** Taps a monster in the same frame it was found in, before another can walk under the finger; null if none. */
	static MonterActor tapFound(final boolean bee) {
		return onRender(() -> {
			// Search and tap share one render-thread call, and tap's own onRender runs directly
			// because this is already the app thread.
			MonterActor m = findMonster(bee);
			if (m != null) tap(m);
			return m;
		});
	}

	static MonterActor tapMonster(final boolean bee) {
		final MonterActor[] found = new MonterActor[1];
		waitFor(bee ? "a bee" : "a monster", () -> (found[0] = tapFound(bee)) != null, 20);
		return found[0];
	}


	static int heart() {
		return onRender(() -> play.mLevel.heart);
	}

	/** From the tutorial, the tap on the help ladybug starts play. */
	static void startPlaying() {
		waitFor("the tutorial", () -> play.mGroup.getX() == 0 && play.l_touchtoplay.getStage() != null, 3);
		tap(helpMonster(1));
		assertTrue(play.isPlay);
	}

	/** The last heart goes, on a tapped bee or a ring; the finish screen shows its buttons. */
	static void loseLastHeart() {
		run(() -> {
			// With ongSpawn at 1, getID returns 10 every time, so new spawns are bees and the next
			// tapped bee, or a ring, takes the last heart.
			play.mLevel.heart = 1;
			play.mLevel.ongSpawn = 1;
		});
		tapUntil(true, () -> game.getScreen() != play);
		waitFor("the finish buttons", () -> game.getScreen() == game.screenFinish && game.screenFinish.mGroup.getX() == 0
				&& game.screenFinish.mib_back.getParent() != null, 4);
	}

	/** The player taps bees, or everything but bees (which walk off by themselves), until done. */
	static void tapUntil(boolean bees, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		// Taps at most once per 100 ms and gives up after 30 seconds without failing, leaving the
		// outcome to the caller's own checks.
		while (!onRender(() -> done.getAsBoolean()) && System.currentTimeMillis() < end) {
			tapFound(bees);
			sleep(100);
		}
	}

	@Test
	@Order(1)
	void tutorialBeeWarnsAndLadybugStartsPlay() {
		assertTrue(texts(play.gBorder).contains("TOUCH TO PLAY"));
		assertNotNull(play.i_help_hand.getStage());
		assertNotNull(play.i_help_hand2.getStage());
		MonterActor bee = helpMonster(10);

		// The tutorial bee only warns: hearts stay at 5 and play does not start.
		tap(bee);
		assertTrue(texts(play.gBorder).contains("Don't hit me!"));
		assertEquals(5, heart());
		assertEquals("x5", play.l_heart.getText().toString());
		assertFalse(play.isPlay);

		// The ladybug starts play and scores 10. The tutorial hands and label go, and the help bee
		// is set walking to its ring.
		tap(helpMonster(1));
		assertTrue(play.isPlay);
		assertNull(play.l_touchtoplay.getStage());
		assertNull(play.i_help_hand.getStage());
		assertNull(play.i_help_hand2.getStage());
		assertFalse(bee.isHelp);
		assertTrue(onRender(() -> bee.getActions().size > 0), "the help bee walks to its ring");
		assertEquals("10", play.l_score.getText().toString());
	}

	@Test
	@Order(2)
	void aTappedMonsterScoresAndLeaves() {
		// Counted first, so exactly one more child, an Image, shows the blood mark left by the
		// tap.
		int marks = onRender(() -> play.gBackground.getChildren().size);
		final MonterActor m = tapMonster(false);
		assertEquals(20, play.mLevel.score);
		assertEquals("20", play.l_score.getText().toString());
		assertFalse(onRender(() -> play.a_monter.contains(m, true)));
		assertFalse(m.isTouchable());
		assertTrue(texts(play.gBorder).contains("+10"));
		assertTrue(onRender(() -> play.gBackground.getChildren().peek() instanceof Image
				&& play.gBackground.getChildren().size == marks + 1), "a blood mark");
		assertTrue(play.mLevel.isHappy, "the best score of 5 is beaten");
	}

	@Test
	@Order(3)
	void levelElevenWaitsForAnEmptyFieldThenChangesTheMap() {
		// Fifty hearts mean rings cannot end the game, and level 10 with a threshold of 10 lets
		// the next tap reach level 11.
		run(() -> {
			play.mLevel.heart = 50;
			play.mLevel.currentLevel = 10;
			play.mLevel.InitData();
			play.mLevel.scoreToUpLevel = 10;
		});
		tapMonster(false);
		assertEquals(11, play.mLevel.currentLevel);
		assertTrue(play.mLevel.isWaitToInitMap);
		assertEquals(1, play.a_holes.size);

		// Taps everything but bees until the field is cleared and the map changes from one hole to
		// two.
		tapUntil(false, () -> !play.mLevel.isWaitToInitMap);
		assertFalse(play.mLevel.isWaitToInitMap);
		assertEquals(2, play.a_holes.size);
		assertEquals(446, play.a_holes.get(0).getCenterX(), 0.01f);
		assertEquals(604, play.a_holes.get(0).getCenterY(), 0.01f);
		assertEquals(166, play.a_holes.get(1).getCenterX(), 0.01f);
		assertEquals(424, play.a_holes.get(1).getCenterY(), 0.01f);
		assertSame(play.gBorder, play.aa_levelup.getParent(), "the level-up banner");
	}

	@Test
	@Order(4)
	void beesAndRingsCostHeartsAndTheLastEndsTheGame() {
		run(() -> {
			play.mLevel.heart = 5;
			play.mLevel.ongSpawn = 1;
		});
		MonterActor bee = tapMonster(true);
		assertEquals(4, heart());
		assertEquals("x4", play.l_heart.getText().toString());
		assertTrue(bee.timeShowBee > 0 && bee.tr_be != null, "the red mark");

		// A huge ongSpawn makes bees rare, so the next heart lost comes from a monster reaching
		// its ring untapped.
		run(() -> play.mLevel.ongSpawn = 1000000);
		waitFor("a monster in a ring", () -> play.mLevel.heart < 4, 20);
		assertEquals("x" + heart(), play.l_heart.getText().toString());
		assertTrue(onRender(() -> {
			for (Actor a : play.gMonter.getChildren()) {
				MonterActor m = a instanceof MonterActor ? (MonterActor) a : null;
				// A non-bee that is past its ring animation, has no ring left and is no longer
				// touchable is the one that took the heart.
				if (m != null && m.id != 10 && !m.accept_vong_animate && m.vong == null && !m.isTouchable()) return true;
			}
			return false;
		}), "the ring animated as it neared, then took the heart");

		run(() -> play.mLevel.score = 500);
		loseLastHeart();
		assertEquals(500, game.mGameOption.getBestScore());
		assertEquals("500", game.screenFinish.l_score.getText().toString());
		assertEquals("Best score: 500", game.screenFinish.l_bestscore.getText().toString());
	}

	@Test
	@Order(5)
	void finishAsksForAnAdAndItsButtonsWorkOncePerVisit() {
		assertTrue(launcher.interstitials > 0);
		// Back is tapped first, so the replay tap after it is ignored and the menu comes up; each
		// finish button works once per visit.
		tap(game.screenFinish.mib_back);
		tap(game.screenFinish.mib_replay);
		assertSame(game.screenMenu, game.getScreen());
		waitFor("the menu", () -> game.screenMenu.mGroup.getX() == 0, 3);
		sleep(600);

		tap(game.screenMenu.ib_play);
		startPlaying();
		loseLastHeart();
		assertEquals(500, game.mGameOption.getBestScore(), "a lower score is not stored");
		assertEquals("Best score: 500", game.screenFinish.l_bestscore.getText().toString());

		tap(game.screenFinish.mib_replay);
		assertSame(game.screenPlay, game.getScreen());
		assertEquals(0, play.mLevel.score);
		assertEquals(5, play.mLevel.heart);
		assertEquals("x5", play.l_heart.getText().toString());
		assertEquals("500", play.l_best_score.getText().toString());
		assertEquals(1, play.a_holes.size);
		// One HoleImage on the background means replay removed the level-11 holes and restored
		// map1.
		assertEquals(1, onRender(() -> {
			int holes = 0;
			for (Actor a : play.gBackground.getChildren()) if (a instanceof HoleImage) holes++;
			return holes;
		}), "map1's hole alone");

		startPlaying();
		loseLastHeart();
		// The name stored in setup lets the ranking open with no dialog.
		tap(game.screenFinish.mib_ranking);
		assertSame(game.screenRanking, game.getScreen());
	}
}
