/*
 * Feeds path strings to a HoleImage and checks how they are parsed into point arrays and how
 * F_GetPath picks among them.
 */
package com.pririvia.commons;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.utils.Array;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class HoleImageTest {

	static String points(Array<MyPosition> path) {
		StringBuilder s = new StringBuilder();
		for (MyPosition p : path) s.append(p.X).append(',').append(p.Y).append(' ');
		return s.toString().trim();
	}

	@Test
	void pathsAreDoubledFlippedAndGivenWithoutRepeats() {
		HoleImage h = new HoleImage();
		// Each x,y pair becomes (2x, 960 - 2y), so 10,20 gives 20,920 and 30,40 gives 60,880; the
		// trailing semicolon adds no point.
		h.F_AddPath("10,20;30,40;");
		// Entries that are not exactly two numbers, here 7 and 1,2,3, are skipped, leaving 5,5 and
		// 8,9.
		h.F_AddPath("5,5;7;1,2,3;8,9");
		h.F_AddPath("");
		assertEquals("20,920 60,880", points(h.paths.get(0)));
		assertEquals("10,950 16,942", points(h.paths.get(1)));
		assertEquals(0, h.paths.get(2).size);
		assertThrows(NumberFormatException.class, () -> h.F_AddPath("a,b"));

		Set<Array<MyPosition>> given = Collections.newSetFromMap(new IdentityHashMap<Array<MyPosition>, Boolean>());
		Array<MyPosition> last = null;
		// Three calls over three paths must each return a different array, compared by identity.
		for (int i = 0; i < 3; i++) given.add(last = h.F_GetPath());
		assertEquals(3, given.size(), "every path once");
		for (int i = 0; i < 30; i++) {
			Array<MyPosition> next = h.F_GetPath();
			assertNotSame(last, next, "never the same path twice in a row");
			last = next;
		}

		HoleImage one = new HoleImage();
		one.F_AddPath("1,1");
		assertSame(one.paths.get(0), one.F_GetPath());
		assertSame(one.paths.get(0), one.F_GetPath(), "a hole with one path keeps giving it");
	}
}
