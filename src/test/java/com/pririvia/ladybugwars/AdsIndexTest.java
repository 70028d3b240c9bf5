/*
 * Expects F_GetADSIndex to deal the indexes 0 to 9 like a bag, with no index twice per bag. While
 * oldIndex is -1 a bag holds all ten, and each later bag holds nine that skip the previous bag's
 * last pick.
 */
package com.pririvia.ladybugwars;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class AdsIndexTest {

	@Test
	void noIndexTwiceUntilAllUsedAndARefillLeavesOutTheLastPick() {
		MyGdxGame game = new MyGdxGame();
		for (int round = 0; round < 20; round++) {
			int last = game.oldIndex;
			Set<Integer> seen = new HashSet<Integer>();
			int draws = last == -1 ? 10 : 9;
			for (int i = 0; i < draws; i++) {
				int index = game.F_GetADSIndex();
				assertTrue(index >= 0 && index < 10);
				assertNotEquals(last, index, "the last pick of the bag before");
				assertTrue(seen.add(index), "drawn twice in one bag");
			}
		}
	}
}
