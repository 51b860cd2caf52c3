package com.general;

/**
 * Program-wide information. GenoaApp sets these values at start-up, and the frames read them for
 * their titles, the about dialog and the main frame's size.
 */
public class ProgramInfo {

	public static String PROGRAM_VERSION = "";
	public static String PROGRAM_LONG_NAME = "";
	public static String PROGRAM_SHORT_NAME = "";
	public static String PROGRAM_DATE = "";
	public static String AUTHOR_NAME = "";
	public static String AUTHOR_DEPARTMENT = "";
	public static String AUTHOR_CONTACT = "";

	/** preferred size of the main frame */
	public static int mainFrmHeight = 768;
	public static int mainFrmWidth = 1000;
}
