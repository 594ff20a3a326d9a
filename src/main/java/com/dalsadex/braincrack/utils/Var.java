/*
 * Holds global game state and settings as public mutable statics that any code can read or write;
 * defaults such as CUR_LEVEL 1 and LEVEL_COUNT 240 apply until something assigns them.
 */
package com.dalsadex.braincrack.utils;

public class Var {
	public static float X;
	public static float Y;
	public static float SCENE_SCALE = 1f;
	public static float ADJUST_DISTANCE;
	public static float ORIENTATION;
	public static int BG_COLOR;
	public static int CUR_LEVEL = 1;
	public static int HIS_LEVEL=1;
	public static int START_NUM = 1;
	public static int MIN_SDK_LEVEL = 20;
	public static float PASS_DELAY = 0.8f;
	public static int LEVEL_COUNT = 240;
	public static int CUR_LEVEL_DEBUG = 115;
	public static long ENTER_GAME_TIME;
	public static long PAUSE_TIME;
	public static int ADS_Num = 0;
	public static float ADS_TIME = 0;
	public static int HINT_DAY = 1;
	public static int VIDEO_AWARK = 0;
}
