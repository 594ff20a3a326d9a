/*
 * Robolectric tests that play levels through GameDriver, which taps actors by name, waits and
 * returns a status line with screen, open dialogs, level, best level and stars. Preferences
 * written with GameDriver.saved() before start choose the level and the star count, and are read
 * back afterwards to check saved progress. The helpers at the end read labels, the animation a
 * mark plays, and the labels of the top dialog from MainGame.curScreen.
 */
package com.dalsadex.braincrack;


import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.levels.LevelNine;
import com.dalsadex.braincrack.phone.GameDriver;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Levels 1 and 2 played through the phone from the game's start, with the game screen's restart,
 * hint and back key, and the progress a new start of the activity brings back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Set at the start of each test.
     */
    private GameDriver d;

    @Test
    public void levelOneFailsOnAnAnimalPassesOnTheBugAndNextOpensLevelTwo() {
        d = GameDriver.start();
        assertEquals("Level 1", text("curLevel"));
        assertEquals("Find the bug!", text("title"));
        // A wrong animal leaves the status unchanged and plays the fail mark; half a second later
        // the mark is hidden.
        assertEquals("screen=GameScreen dialogs=[] level=1 best=1 stars=1", d.step("tap penguin"));
        assertEquals("animation3", mark("closeActor"));
        assertEquals("screen=GameScreen dialogs=[] level=1 best=1 stars=1", d.step("wait 0.5"));
        assertFalse(MainGame.curScreen.findUiActor("closeActor").isVisible());

        d.step("tap click_chongzi");
        // Three seconds after the bug is tapped the pass dialog is open, the best level is 2 and
        // HIS_LEVEL has been saved.
        assertEquals("screen=GameScreen dialogs=[DialogPass] level=1 best=2 stars=1", d.step("wait 3"));
        assertEquals(2, GameDriver.saved().getInt("HIS_LEVEL", 0));
        d.step("tap next");
        assertEquals("screen=GameScreen dialogs=[] level=2 best=2 stars=1", d.step("wait 1"));
        assertEquals(2, GameDriver.saved().getInt("CUR_LEVEL", 0));
        assertEquals("How many cows are there?", text("title"));
    }

    @Test
    public void levelTwoFailsOnAWrongCountAndPassesOnTen() {
        // Written before start so the game opens straight on level 2.
        GameDriver.saved().edit().putInt("CUR_LEVEL", 2).putInt("HIS_LEVEL", 2).commit();
        d = GameDriver.start();
        assertEquals("screen=GameScreen dialogs=[] level=2 best=2 stars=1", d.step("tap 9"));
        assertEquals("animation3", mark("closeActor"));
        assertEquals("screen=GameScreen dialogs=[] level=2 best=2 stars=1", d.step("wait 0.5"));

        // Ten is the right count: the pass mark plays "animation" and zu_13_kaobei is hidden.
        d.step("tap 10");
        assertEquals("screen=GameScreen dialogs=[DialogPass] level=2 best=3 stars=1", d.step("wait 3"));
        assertEquals("animation", mark("duiActor"));
        assertFalse(MainGame.curScreen.findActor("zu_13_kaobei").isVisible());
        assertEquals(3, GameDriver.saved().getInt("HIS_LEVEL", 0));
    }

    @Test
    public void restartRebuildsTheLevel() {
        d = GameDriver.start();
        assertEquals(1, SettingData.getEnterGameLevelTimes(1));
        d.step("tap penguin");
        assertEquals("animation3", mark("closeActor"));
        Group scene = MainGame.curScreen.scene;
        d.step("wait 0.5");
        // Restart builds a new scene, drops the fail mark and counts a second entry to level 1.
        assertEquals("screen=GameScreen dialogs=[] level=1 best=1 stars=1", d.step("tap reStart"));
        assertNotSame(scene, MainGame.curScreen.scene);
        assertNull(MainGame.curScreen.findUiActor("closeActor"));
        assertEquals(2, SettingData.getEnterGameLevelTimes(1));
        d.step("tap penguin");
        assertEquals("animation3", mark("closeActor"));
    }

    @Test
    public void aLevel162ItemReleasedAwayFromTheTeaStaysWhereItIs() {
        d = GameDriver.start();
        GameScreen screen = (GameScreen) MainGame.curScreen;
        Group scene = screen.scene;
        // Level 162's scene is absent, so its six actors stand in a row on top of level 1's.
        String[] names = {"tuceng_33", "Panel_1", "tuceng_16_kaobei", "tuceng_31_kaobei", "tuceng_34", "tuceng_35"};
        for (int i = 0; i < names.length; i++) {
            Actor actor = i == 1 ? new Group() : new Actor();
            actor.setName(names[i]);
            // The actors stand 110 apart, from x 20 to 570, at y 600 and 80 square; only Panel_1
            // is a Group.
            actor.setBounds(20 + i * 110, 600, 80, 80);
            scene.addActor(actor);
        }
        // level_162 is called on a new LevelNine so it wires up the six actors just added.
        ReflectionHelpers.callInstanceMethod(new LevelNine(screen.game, screen, screen.asset), "level_162");
        d.step("tap tuceng_16_kaobei");
        // The same scene and an entry count still at 1 show that no restart happened.
        assertSame(scene, MainGame.curScreen.scene);
        assertEquals(1, SettingData.getEnterGameLevelTimes(1));
    }

    @Test
    public void hintShowsTheLevelsHintAndCostsOneStarOnlyOnce() {
        // Three stars before start; the first hint costs one and leaves 2, both in the status and
        // in the saved preferences.
        GameDriver.saved().edit().putInt("START_NUM", 3).commit();
        d = GameDriver.start();
        assertEquals("screen=GameScreen dialogs=[DialogHint] level=1 best=1 stars=2", d.step("tap hint"));
        assertTrue(dialogTexts().contains("Look closely at the bird."));
        assertEquals(2, GameDriver.saved().getInt("START_NUM", 0));
        d.step("tap ok");
        // A second hint on the same level leaves the count at 2.
        assertEquals("screen=GameScreen dialogs=[DialogHint] level=1 best=1 stars=2", d.step("tap hint"));
    }

    @Test
    public void aLevelThatPassesWhileTheHintIsOpenShowsThePassDialog() {
        d = GameDriver.start();
        d.step("tap hint");
        // Passes the level from code while the hint dialog is still open.
        ReflectionHelpers.<LevelManager>getField(MainGame.curScreen, "levelManager").customPass(0.1f);
        assertEquals("screen=GameScreen dialogs=[DialogPass] level=1 best=2 stars=0", d.step("wait 2"));
    }

    @Test
    public void backKeyOpensTheExitDialogAndCancelClosesIt() {
        d = GameDriver.start();
        assertEquals("screen=GameScreen dialogs=[DialogExit] level=1 best=1 stars=1", d.step("back"));
        // zu_2_kaobei_5 is the exit dialog's cancel button; it closes the dialog without finishing
        // the activity.
        assertEquals("screen=GameScreen dialogs=[] level=1 best=1 stars=1", d.step("tap zu_2_kaobei_5"));
        assertFalse(d.launcher().isFinishing());
    }

    @Test
    public void progressSurvivesARestartOfTheActivity() {
        d = GameDriver.start();
        d.step("tap click_chongzi");
        d.step("wait 3");
        d.step("tap next");
        d.step("wait 1");
        assertEquals("screen=GameScreen dialogs=[DialogHint] level=2 best=2 stars=0", d.step("tap hint"));
        // Rebuilds the activity; the status shows level 2, best 2 and 0 stars brought back from
        // saved progress.
        d.restart();
        assertEquals("screen=GameScreen dialogs=[] level=2 best=2 stars=0", d.status());
        assertEquals("How many cows are there?", text("title"));
        // The hint bought before stays free.
        assertEquals("screen=GameScreen dialogs=[DialogHint] level=2 best=2 stars=0", d.step("tap hint"));
    }

    private static String text(String name) {
        // Looks only in uiGroup; the cast fails if the named actor is not a Label.
        return ((Label) MainGame.curScreen.uiGroup.findActor(name)).getText().toString();
    }

    /** The animation a pass or fail mark of LevelManager plays (it stays in place once done). */
    private static String mark(String name) {
        MySpineActor mark = (MySpineActor) MainGame.curScreen.findUiActor(name);
        // Reads the entry current on track 0; Spine returns null there when nothing is set, so
        // this fails if no animation was set.
        return mark.getAnimationState().getCurrent(0).getAnimation().getName();
    }

    /** The labels of the top dialog: its buttons' and the text it shows. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Only direct Label children of the top dialog's scene are collected; labels inside nested
        // groups are not.
        for (Actor actor : MainGame.curScreen.getDialogs().peek().scene.getChildren()) {
            if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        }
        return texts;
    }
}
