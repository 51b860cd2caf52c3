package com.general.utils;

/**
 * Message output of the program.
 */
public class Log {

	/**
	 * Prints a message, or the string form of any object such as a set or an exception, on the
	 * standard output.
	 */
	public static void out(Object message) {
		System.out.println(message);
	}
}
