package com.general.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.biojava.bio.symbol.Location;

/**
 * Reads the bounds of a location from its text as BioJava prints it, for example "3..62",
 * "&lt;1..50&gt;" or "biojavax:join:[20..30,1..10]": the smallest and the largest position named.
 */
public class POSutils {

	private int min = 0;
	private int max = 0;

	public POSutils(String location) {
		Matcher m = Pattern.compile("\\d+").matcher(location);
		boolean first = true;
		while (m.find()) {
			int pos = Integer.parseInt(m.group());
			if (first || pos < min) min = pos;
			if (first || pos > max) max = pos;
			first = false;
		}
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	/** number of bases from min to max, both included */
	public int getLen() {
		return max - min + 1;
	}

	/**
	 * Reading frame of a feature: 1..3 on the positive strand from its start, -1..-3 on the
	 * negative strand from its end counted back from the sequence end, 0 for another strand.
	 * For example min 8 gives 2; length 100 and max 95 on the negative strand give -3.
	 */
	public static int calc_Frame(Location location, String strand, int seqLength) {
		if (strand.equalsIgnoreCase("NEGATIVE")) {
			return -(((seqLength - location.getMax()) % 3) + 1);
		}
		if (strand.equalsIgnoreCase("POSITIVE")) {
			return ((location.getMin() - 1) % 3) + 1;
		}
		return 0;
	}
}
