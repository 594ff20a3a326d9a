/*
 * Gates libGDX logging behind a static DEBUG flag. d, i and e prefix the tag with TAG and forward
 * to Gdx.app debug, log and error only while the flag is true.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Log {
	private static final String TAG = "Sudoku ";
	private static boolean DEBUG = false;
	/**
	 * Always raises Gdx to debug level, even when the flag is turned off, so output depends on
	 * DEBUG alone.
	 */
	public static void setLogLevel(boolean flage){
		Log.DEBUG=flage;
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
    }
	public static final boolean getFlage(){
		return   Log.DEBUG  ;
	}
	public static void d(String tag, String msg) {
		if (getFlage())
			Gdx.app.debug(TAG + tag, msg);
	}
	public static void i(String tag, String msg) {
		if (getFlage())
			Gdx.app.log(TAG + tag, msg);
	}
	public static void e(String tag, String msg) {
		if (getFlage())
			Gdx.app.error(TAG + tag, msg);
	}

}
