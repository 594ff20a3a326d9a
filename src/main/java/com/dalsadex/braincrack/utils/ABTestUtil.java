/*
 * Assigns the player to an A/B group once and keeps it in a libGDX Preferences file. initABTEST
 * must run before the getters, since it loads prefs; it then splits new from returning players via
 * SettingData and stores a boolean group plus a version letter A, B or O.
 */
package com.dalsadex.braincrack.utils;

import com.dalsadex.braincrack.asset.SettingData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Random;

public class ABTestUtil {

	private static final String FILE_NAME = "abtest_preferences";
	
	private static Preferences prefs;

	private static final String ABTEST = "ABTEST15";
	private static final String hasLogin = "hasLogin";

	public static boolean isABTestA;
	public static boolean isFirstLogin;
	public static final String VERSION = "version";

	public static void initABTEST() {
		prefs = Gdx.app.getPreferences(FILE_NAME);
		
		boolean isLoged = prefs.getBoolean(hasLogin);
		if (isLoged)
			isFirstLogin = false;
		else {
			isFirstLogin = true;
			prefs.putBoolean(hasLogin, true);
			prefs.flush();
		}
		
		// The branch below follows SettingData's first-enter flag, replacing the value just
		// derived from hasLogin.
		isFirstLogin = SettingData.getFirstEnter();

		if(isFirstLogin) {//新玩家
			
			if(getIsFirstABTest()){//第一次A/B测    A:B=1:1
				Random random = new Random();
				// nextInt(100) yields 0 to 99, so 0 to 49 pick A: an even split.
				if (random.nextInt(100) < 50) {
					isABTestA = true;
				} else {
					isABTestA = false;
				}
				prefs.putBoolean(ABTEST, isABTestA);
			}else{//不是第一次A/B测
				isABTestA = getIsABTestA();
			}
			if(isABTestA) {
				prefs.putString(VERSION, "A");
			}else {
				prefs.putString(VERSION, "B");
			}
			prefs.flush();
		}else{//老玩家
			// A returning player with no stored group is placed in A but labelled version O.
			if(getIsFirstABTest()){//第一次A/B测 旧玩家也加入第一次A/B测
				isABTestA = true;
				prefs.putString(VERSION, "O");
			}else{
				isABTestA = getIsABTestA();
			}
			if(prefs.getString(VERSION).length() < 1) {prefs.putString(VERSION, "O");}
			prefs.putBoolean(ABTEST, isABTestA);
			prefs.flush();
		}
		
	}

	//true : A
	public static boolean getIsABTestA(){
		// Defaults to A when no group has been stored.
		return prefs.getBoolean(ABTEST, true);
	}
	
	// true：是第一次A/B测
	public static boolean getIsFirstABTest(){
		return !prefs.contains(ABTEST);
	}

	public static String getVersion (){
		return prefs.getString(VERSION);
	}
}
