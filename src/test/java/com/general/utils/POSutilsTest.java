/*
 * Checks POSutils on location text and on its frame calculation for both strands.
 */
package com.general.utils;

import static org.junit.Assert.assertEquals;

import org.biojavax.bio.seq.SimplePosition;
import org.biojavax.bio.seq.SimpleRichLocation;
import org.junit.Test;

public class POSutilsTest {

	private void assertBounds(String location, int min, int max, int len) {
		POSutils p = new POSutils(location);
		assertEquals(min, p.getMin());
		assertEquals(max, p.getMax());
		assertEquals(len, p.getLen());
	}

	@Test
	public void readsTheBoundsOfEveryLocationForm() {
		assertBounds("3..62", 3, 62, 60);
		assertBounds("<1..50>", 1, 50, 50);
		// The parts of a join can come in any order: the minimum comes from the second part, and
		// the length spans the gap, 30 - 1 + 1.
		assertBounds("biojavax:join:[20..30,1..10]", 1, 30, 30);
		// A single position gives min equal to max and length 1.
		assertBounds("7", 7, 7, 1);
	}

	@Test
	public void framesFollowTheStrand() {
		SimpleRichLocation loc = new SimpleRichLocation(new SimplePosition(8), new SimplePosition(95), 0);
		// (8 - 1) % 3 + 1 = 2.
		assertEquals(2, POSutils.calc_Frame(loc, "POSITIVE", 100));
		// (100 - 95) % 3 = 2, plus 1 gives 3, negated gives -3.
		assertEquals(-3, POSutils.calc_Frame(loc, "NEGATIVE", 100));
		// A strand that is neither POSITIVE nor NEGATIVE gives 0.
		assertEquals(0, POSutils.calc_Frame(loc, "UNKNOWN", 100));
		SimpleRichLocation first = new SimpleRichLocation(new SimplePosition(1), new SimplePosition(99), 0);
		assertEquals(1, POSutils.calc_Frame(first, "POSITIVE", 99));
		// (99 - 99) % 3 = 0, so the negative frame is -1.
		assertEquals(-1, POSutils.calc_Frame(first, "NEGATIVE", 99));
	}
}
