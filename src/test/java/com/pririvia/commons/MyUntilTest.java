/*
 * Checks MyUntil's distance and point-on-line helpers against hand-worked values, comparing points
 * to within 0.001.
 */
package com.pririvia.commons;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class MyUntilTest {

	static void assertPoint(float x, float y, float[] p) {
		assertEquals(x, p[0], 0.001f);
		assertEquals(y, p[1], 0.001f);
	}

	@Test
	void distanceAndPointsOnALine() {
		assertEquals(5, MyUntil.KhoanCachTuADenB(0, 0, 3, 4), 0.0001f);
		assertEquals(0, MyUntil.KhoanCachTuADenB(7, 7, 7, 7));

		// From (0,0) through (3,4) the unit direction is (0.6,0.8), so 5 units past (3,4) gives
		// (6,8); with -5, the (0,10) case steps back to (0,5).
		assertPoint(6, 8, MyUntil.ToaDoMotDiemTrenDuongThang(0, 0, 3, 4, 5));
		assertPoint(0, 15, MyUntil.ToaDoMotDiemTrenDuongThang(0, 0, 0, 10, 5));
		assertPoint(0, 5, MyUntil.ToaDoMotDiemTrenDuongThang(0, 0, 0, 10, -5));
		assertPoint(7, 2, MyUntil.ToaDoMotDiemTrenDuongThang(1, 2, 4, 2, 3));
		assertPoint(3, 4, MyUntil.ToaDoMotDiemTrenDuongThang(3, 4, 0, 0, 5));
	}
}
