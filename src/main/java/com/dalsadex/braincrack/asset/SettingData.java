/*
 * Keeps the game's saved state in one libGDX Preferences store named "GameData", opened lazily by
 * getGameData and reached only through static methods. Most flags and counters live under a fixed
 * prefix plus an int, such as "HINT_3" or "EnterGameTimes_2", so each level, award or setting gets
 * its own key. Every setter flushes at once, so each value is on disk as soon as it is set.
 * flushGameData either pushes the progress fields from Var and Constant into the store or pulls
 * them back, depending on its upload flag.
 */
package com.dalsadex.braincrack.asset;

import com.dalsadex.braincrack.utils.CalendarUtils;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Calendar;
import java.util.Date;

public class SettingData {
    protected static String TAG = "BaseScreen";
    /**
     * Shared store handle, null until the first getGameData call opens it.
     */
    private static Preferences gameData = null;

    /**
     * Marks the key for today's date, so getDateStatus returns true until the calendar day changes
     * and getCurDate yields a new key.
     */
    public static void setDateStatus() {
        getGameData().putBoolean(getCurDate(), true).flush();
    }

    /**
     * Checks again inside the lock so a thread that waited on the first opener reuses the store
     * instead of opening it a second time.
     */
    public static Preferences getGameData() {
        if (gameData == null) {
            synchronized (SettingData.class) {
                if (gameData == null)
                    gameData = Gdx.app.getPreferences("GameData");
            }
        }
        return gameData;
    }

    public static boolean getDateStatus() {

        return getGameData().getBoolean(getCurDate(), false);
    }


    public static String getCurDate() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();// 获取calendar
        calendar.setTime(date);// 当前时间
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); //从0开始
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, so day 5 of the first month gives "ZH-<year>-0-5"; one
        // key per calendar day.
        String strDate = "ZH-" + year + "-" + month + "-" + day;
        return strDate;
    }

    public static boolean getReceiveStatus(int type) {
        // One award flag per type, false until setReceiveStatus stores it.
        return getGameData().getBoolean("AWARDS_" + type, false);
    }

    public static void setReceiveStatus(int type, boolean status) {
        getGameData().putBoolean("AWARDS_" + type, status).flush();
    }

    /**
     * With upload true each field is written from its static and flushed on its own; with false
     * each static is overwritten from the store. getGameData runs first so the store is open
     * before any field is touched.
     */
    public static void flushGameData(boolean upload) {
        Log.d(TAG, "database initUi game progress!");
        getGameData();
        curLevel(upload);
        hisLevel(upload);
        startNum(upload);
        hintDay(upload);
        firstGame(upload);
    }

    /**
     * 保存或读取当前关卡
     */
    public static void curLevel(boolean upload) {
        if (upload)
            getGameData().putInteger("CUR_LEVEL", Var.CUR_LEVEL).flush();
        else
            Var.CUR_LEVEL = getGameData().getInteger("CUR_LEVEL", 1);
    }


    /**
     * 获取当前关卡是否随机过
     */
    public static boolean getLevelRandomStatu() {
        // The key is built from Var.CUR_LEVEL at call time, so curLevel(false) must have loaded
        // the current level first or the flag for the wrong level is read.
        return getGameData().getBoolean("LEVEL_RANDOM_STATUS_" + Var.CUR_LEVEL, false);
    }

    /**
     * 设置当前关卡已经随机过
     */
    public static void setLevelRandomStatu() {
        getGameData().putBoolean("LEVEL_RANDOM_STATUS_" + Var.CUR_LEVEL, true).flush();
    }

    /*是否第一次进入*/
    public static boolean getFirstEnter() {
        // Reads true until setFirstEnter has stored false; nothing here sets it back.
        return getGameData().getBoolean("FIRST_ENTER", true);
    }

    /*设置第一次进入状态*/
    public static void setFirstEnter() {
        getGameData().putBoolean("FIRST_ENTER", false).flush();
    }

    /**
     * 保存或读取最高关卡
     */
    public static void hisLevel(boolean upload) {
        if (upload)
            getGameData().putInteger("HIS_LEVEL", Var.HIS_LEVEL).flush();
        else
            Var.HIS_LEVEL = getGameData().getInteger("HIS_LEVEL", 1);
    }

    public static void setHintStatus(int key) {
        getGameData().putBoolean("HINT_" + key, true).flush();
    }

    public static boolean getHintStatus(int key) {
        return getGameData().getBoolean("HINT_" + key, false);
    }

    /**
     * 保存或读取开始数字
     */
    public static void startNum(boolean upload) {
        if (upload)
            getGameData().putInteger("START_NUM", Var.START_NUM).flush();
        else
            Var.START_NUM = getGameData().getInteger("START_NUM", Var.START_NUM);
    }

    /**
     * 保存或读取提示日期
     */
    public static void hintDay(boolean upload) {
        if (upload)
            getGameData().putInteger("HINT_DAY", Var.HINT_DAY).flush();
        else
            Var.HINT_DAY = getGameData().getInteger("HINT_DAY", 0);
    }

    /**
     * 保存或读取首次游戏标志
     */
    public static void firstGame(boolean upload) {
        if (upload)
            getGameData().putBoolean("FIRST_GAME", Constant.FIRST_GAME).flush();
        else
            Constant.FIRST_GAME = getGameData().getBoolean("FIRST_GAME", true);
    }

    /**
     * 获取设置
     */
    public static boolean getSetting(int key) {
        // A setting that was never stored reads as true, meaning on by default.
        return getGameData().getBoolean("Setting_" + key, true);
    }

    /**
     * 设置
     */
    public static void setSetting(int key, boolean status) {
        getGameData().putBoolean("Setting_" + key, status).flush();
    }

    /**
     * 获取进入游戏场景状态
     */
    public static boolean getEnterGameStatus(int index) {
        return getGameData().getBoolean("EnterGame_" + index, false);
    }

    /**
     * 设置进入游戏场景状态
     */
    public static void setEnterGameStatus(int index) {
        getGameData().putBoolean("EnterGame_" + index, true).flush();

    }

    /**
     * 增加进入游戏场景次数
     */
    public static void addEnterGameLevelTimes(int index) {
        // Read, add one, then write; a missing key counts from 0, so the first call stores 1.
        int times = getGameData().getInteger("EnterGameTimes_" + index, 0);
        times += 1;
        getGameData().putInteger("EnterGameTimes_" + index, times);

        // A single flush after the put writes the new count.
        getGameData().flush();
    }

    /**
     * 获取进入游戏场景次数
     */
    public static int getEnterGameLevelTimes(int index) {
        return getGameData().getInteger("EnterGameTimes_" + index, 0);
    }

    /**
     * 获取结束游戏场景状态
     */
    public static boolean getFinishGameStatus(int index) {
        return getGameData().getBoolean("FinishGame_" + index, false);
    }

    /**
     * 设置结束游戏场景状态
     */
    public static void setFinishGameStatus(int index) {
        getGameData().putBoolean("FinishGame_" + index, true).flush();
    }

    /**
     * 获取关卡完成状态
     */
    public static boolean getLevelCompleted(int index) {
        return getGameData().getBoolean("LevelCompleted_" + index, false);
    }

    /**
     * 设置关卡完成状态
     */
    public static void setLevelCompleted(int index) {
        getGameData().putBoolean("LevelCompleted_" + index, true).flush();
    }

    /**
     * @return 是否为新玩家
     */
    public static boolean newPlayerStatus() {
        // Only the key's presence is checked, not its value: the first call ever writes the key
        // and returns true, and every later call returns false.
        if (!getGameData().contains("NewPlayer")) {
            getGameData().putBoolean("NewPlayer", false).flush();
            return true;
        }
        return false;
    }

    /**
     * 设置完成成就
     */
    public static void setCompleteAchievement(int id) {
        getGameData().putBoolean("Complete_Achievement_" + id, true).flush();
    }

    /**
     * 获取成就完成状态
     */
    public static boolean getCompleteAchievement(int id) {
        return getGameData().getBoolean("Complete_Achievement_" + id, false);
    }

    /**
     * @return 玩游戏时间
     */
    public static long getPlayGameTime() {
        // 0 until a play time has been saved.
        return getGameData().getLong("PlayGameTime", 0l);
    }

    /**
     * 设置玩游戏的时间
     */
    public static void setPlayGameTime(long time) {
        getGameData().putLong("PlayGameTime", time).flush();
    }

    /**
     * 保存退出游戏的时间
     */
    public static void saveTime() {
        // Stores whatever CalendarUtils.getTime returns, so getTime reads back in the same unit.
        getGameData().putLong("CloseTime", CalendarUtils.getTime());
        getGameData().flush();
    }

    /**
     * 获取退出时间
     */
    public static Long getTime() {
        // The long is boxed into a Long; 0 when no close time was saved.
        return getGameData().getLong("CloseTime", 0);
    }

    /**
     * 广告弹框
     */
    public static void saveisShowAdsDialog() {
        // A one-way flag: these methods only ever set it to true.
        getGameData().putBoolean("ShowAdsDialog", true);
        getGameData().flush();
    }

    /**
     * 广告弹框
     */
    public static boolean getisshowAdsDialog() {
        return getGameData().getBoolean("ShowAdsDialog", false);
    }
}
