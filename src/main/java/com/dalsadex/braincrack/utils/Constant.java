/*
 * Global mutable flags and strings in static fields; any class can read or change them, so their
 * values depend on the order of writes across the game.
 */
package com.dalsadex.braincrack.utils;

public class Constant {

	public static boolean NEW_PLAYER = true;
	public static boolean isDebug = false;


	public static boolean FIRST_GAME = true;

	public static boolean SHOWED_ADS = false;
	public static boolean SHOW_ADS = false;
	public static boolean RESUME_ADS_ENABLE = false;
	public static boolean PHONE_BACK_STATUS = true;
	public static boolean PLAY_ANIMATION = true;

	public static boolean CHANGE_LAYER = false;
	public static boolean DEBUG_MODE = false;
	public static boolean PAUSE_WORLD = false;
	public static boolean CLOSE_INPUT = false;
	public static boolean FLUSH_INPUT = false;
	public static String INPUT_TEXT = "";
	/**
	 * These flags have no initializer and so start false, the Java default for static booleans.
	 */
	public static boolean HINT_VIDEO_STATUS;
	public static boolean PASS_SHOW_VIDEO;
	public static boolean ISVOICE;

	public static boolean LOCKON;
	public static String CUR_BOX2D_PATH = "";
	public static boolean PASSING = false;
}
