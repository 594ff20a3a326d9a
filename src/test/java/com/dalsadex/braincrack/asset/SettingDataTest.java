/*
 * Checks SettingData's saving and loading of game progress on Robolectric, each test starting from
 * a fresh launcher. flushGameData(true) writes the static Var and Constant values out, and
 * flushGameData(false) reads them back, or loads the defaults when nothing was stored. SettingData
 * keeps its data in the static gameData field, so that field is emptied before each launch.
 */
package com.dalsadex.braincrack.asset;

import com.dalsadex.braincrack.AndroidLauncher;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingDataTest {
    /**
     * START_NUM's value when the class loads, the default star count; the tests overwrite it, so
     * it is put back after each one.
     */
    private final int stars = Var.START_NUM;

    /** A fresh install: the launcher gives Gdx.app, and SettingData lets go of the last test's file. */
    @Before
    public void launch() {
        ReflectionHelpers.setStaticField(SettingData.class, "gameData", null);
        Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    @After
    public void keepStars() {
        Var.START_NUM = stars;
    }

    @Test
    public void freshInstallLoadsTheDefaults() {
        // Starting from 7 and false proves that the load overwrites each of these fields with its
        // default.
        Var.CUR_LEVEL = Var.HIS_LEVEL = Var.HINT_DAY = 7;
        Constant.FIRST_GAME = false;
        SettingData.flushGameData(false);
        assertEquals(1, Var.CUR_LEVEL);
        assertEquals(1, Var.HIS_LEVEL);
        assertEquals(0, Var.HINT_DAY);
        assertEquals(stars, Var.START_NUM);
        assertTrue(Constant.FIRST_GAME);
        // newPlayerStatus answers true on its first call after a fresh load and false on the next.
        assertTrue(SettingData.getSetting(3) && SettingData.getFirstEnter());
        assertTrue(SettingData.newPlayerStatus());
        assertFalse(SettingData.newPlayerStatus());
    }

    @Test
    public void storedProgressComesBackAfterARestart() {
        Var.CUR_LEVEL = 12;
        Var.HIS_LEVEL = 15;
        Var.START_NUM = 9;
        Var.HINT_DAY = 3;
        Constant.FIRST_GAME = false;
        SettingData.flushGameData(true);

        // Zeroing the fields and launching again makes the values asserted below come from
        // storage, not from memory.
        Var.CUR_LEVEL = Var.HIS_LEVEL = Var.START_NUM = Var.HINT_DAY = 0;
        Constant.FIRST_GAME = true;
        launch();
        SettingData.flushGameData(false);
        assertEquals(12, Var.CUR_LEVEL);
        assertEquals(15, Var.HIS_LEVEL);
        assertEquals(9, Var.START_NUM);
        assertEquals(3, Var.HINT_DAY);
        assertFalse(Constant.FIRST_GAME);
    }
}
