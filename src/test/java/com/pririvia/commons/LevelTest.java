package com.pririvia.commons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class LevelTest {

	static void taps(Level l, int n) {
		for (int i = 0; i < n; i++) l.addScore();
	}

	@Test
	void levelRules() {
		Level l = new Level();
		taps(l, 9);
		assertEquals(1, l.currentLevel);
		assertEquals(90, l.addScore() - 10);
		assertEquals(2, l.currentLevel);
		assertEquals(100, l.score);
		assertEquals(100, l.scoreToUpLevel);
		assertEquals(25, l.ongSpawn);
		assertEquals(1.0f, l.timeDelay);
		assertEquals(1.2f, l.minSpeed);
		taps(l, 20);
		assertEquals(4, l.currentLevel);
		assertArrayEquals(new int[] { 8, 9, 11, 12, 13, 14, 15 }, l.a_id);

		// level 10 takes fifteen taps; level 11 then waits for the map and freezes the threshold
		l.currentLevel = 10;
		l.InitData();
		taps(l, 14);
		assertEquals(10, l.currentLevel);
		l.addScore();
		assertEquals(11, l.currentLevel);
		assertTrue(l.isWaitToInitMap);
		assertEquals(0.5f, l.timeDelay, "kept from level 10");
		int score = l.score;
		taps(l, 20);
		assertEquals(11, l.currentLevel);
		assertEquals(100, l.scoreToUpLevel);
		assertEquals(score + 200, l.score);
		l.isWaitToInitMap = false;
		taps(l, 10);
		assertEquals(12, l.currentLevel);

		l.currentLevel = 21;
		l.InitData();
		assertEquals(1000, l.scoreToUpLevel);
		assertEquals(7, l.ongSpawn);

		// floors
		l.score = 70;
		assertEquals(20, l.subScore());
		assertEquals(0, l.subScore());
		l.heart = 1;
		assertEquals(0, l.subHeart());
		assertEquals(0, l.subHeart());

		// spawn rate and speed: min up to max in 0.1 steps, max itself never; min when the range is too small
		Level r = new Level();
		Set<Float> rates = new HashSet<Float>(), speeds = new HashSet<Float>();
		for (int i = 0; i < 500; i++) {
			rates.add(Math.round(r.getRateSpawn() * 10) / 10f);
			speeds.add(Math.round(r.getSpeed() * 10) / 10f);
		}
		assertEquals(Set.of(0.5f, 0.6f, 0.7f, 0.8f, 0.9f), rates);
		assertEquals(Set.of(1.0f, 1.1f), speeds);
		r.maxSpawn = r.minSpawn;
		r.maxSpeed = r.minSpeed + 0.05f;
		assertEquals(r.minSpawn, r.getRateSpawn());
		assertEquals(r.minSpeed, r.getSpeed());

		// ids: the level's ids, the bee at one chance in ongSpawn, 0 without ids
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < 2000; i++) ids.add(r.getID());
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 10), ids);
		r.ongSpawn = 1;
		assertEquals(10, r.getID());
		r.ongSpawn = Integer.MAX_VALUE;
		r.a_id = null;
		assertEquals(0, r.getID());
	}
}
