/*
 * Drives the game through GameDriver under Robolectric to check the main menu, the level-select
 * pages, the daily bonus and the exit dialog. Each test first writes saved progress through
 * GameDriver.saved(), then starts the game and reaches the menu from the game screen with
 * openMenu. GameDriver.step runs one command such as "tap play", "back" or "wait 1" and returns a
 * status line that starts "screen=... dialogs=[...] level=N " and ends with the star count, which
 * the tests match by prefix or pattern. Level tiles have no names, so tile finds them by index and
 * drag sends raw touch events to the game's Android view.
 */
package com.dalsadex.braincrack.screen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.LevelActor;
import com.dalsadex.braincrack.phone.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The main menu, level select and daily bonus, played through the phone from the game's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameDriver d;

    @Test
    public void firstVisitShowsOnlyPlayAndPlayReturnsToTheSavedLevel() {
        // Saved values must be written before start(). FIRST_ENTER is left unset here, which is
        // the case where only play shows.
        GameDriver.saved().edit().putInt("CUR_LEVEL", 2).putInt("HIS_LEVEL", 2).commit();
        d = GameDriver.start();
        openMenu();
        assertTrue(visible("play"));
        assertFalse(visible("xuanguan") || visible("daily") || visible("shezhi") || visible("store"));
        // The space after level=2 keeps this from also matching a level such as 20.
        assertTrue(d.step("tap play").startsWith("screen=GameScreen dialogs=[] level=2 "));
        // After one visit to the game, the same menu shows the buttons that were hidden on the
        // first visit.
        openMenu();
        assertTrue(visible("xuanguan") && visible("daily") && visible("awards") && visible("store"));
    }

    @Test
    public void levelSelectShowsProgressPagesAndOpensOnlyTheCurrentLevel() {
        // CUR_LEVEL 1 with HIS_LEVEL 2 puts tile 1 below the highest level reached, tile 2 at it
        // and tile 3 above it.
        GameDriver.saved().edit().putInt("CUR_LEVEL", 1).putInt("HIS_LEVEL", 2).putBoolean("FIRST_ENTER", false).commit();
        d = GameDriver.start();
        openMenu();
        assertTrue(d.step("tap xuanguan").startsWith("screen=LevelScreen"));
        // assertSame compares drawable objects, so a tile's lockActor must hold the very drawable
        // of the named image, not just one that looks the same.
        assertSame(look("yuanjiaojuxing_1_kaobei__1"), look(tile(1)));
        assertSame(look("yuanjiaojuxing_1_kaobei_"), look(tile(2)));
        assertSame(look("suozi"), look(tile(3)));
        assertSame(look("zu_3"), look(tile(241)));

        assertFalse(visible("tuceng_9"));
        d.step("tap tuceng_9_kaobei");
        assertTrue(visible("tuceng_9"));
        d.step("tap tuceng_9");
        assertFalse(visible("tuceng_9"));

        // Tile 3 is past HIS_LEVEL, so the tap keeps the level screen and leaves the current level
        // at 1.
        assertTrue(tap(tile(3)).startsWith("screen=LevelScreen dialogs=[] level=1 "));
        assertTrue(d.step("tap back").startsWith("screen=LevelScreen dialogs=[DialogExit]"));
        // The back key goes before the next tile tap, and that tap must then reach a game screen
        // with no dialog open.
        d.step("back");
        // Tile 2 opens at level 2 even though CUR_LEVEL was saved as 1.
        assertTrue(tap(tile(2)).startsWith("screen=GameScreen dialogs=[] level=2 "));
    }

    @Test
    public void aTapOnALockedLevelLeavesThePagesSwiping() {
        GameDriver.saved().edit().putBoolean("FIRST_ENTER", false).commit();
        d = GameDriver.start();
        openMenu();
        d.step("tap xuanguan");
        tap(tile(3));
        // Drags 400 screen pixels to the left in 10 moves, 40 a frame, right after the tap on a
        // tile past the reached level.
        drag(tile(3), -400, 10);
        // A second lets the page settle before pageIndex is read by reflection.
        d.step("wait 1");
        assertEquals(2, (int) ReflectionHelpers.getField(MainGame.curScreen, "pageIndex"));
    }

    @Test
    public void dailyBonusGivesTodaysStarsOnce() {
        GameDriver.saved().edit().putBoolean("FIRST_ENTER", false).commit();
        d = GameDriver.start();
        openMenu();
        Actor daily = MainGame.curScreen.findActor("daily");
        assertTrue(daily.hasActions());
        // Strips everything up to the last " stars=", so "screen=MainScreen dialogs=[] level=1
        // stars=12" becomes 12; this relies on stars being the last field.
        int stars = Integer.parseInt(d.step("tap daily").replaceAll(".* stars=", ""));
        assertTrue(d.step("tap 2").matches(".* dialogs=\\[DialogEncourage\\] .* stars=" + stars));

        // Tapping 1 and waiting half a second closes the dialog and adds one star, which is also
        // saved as START_NUM.
        d.step("tap 1");
        assertTrue(d.step("wait 0.5").matches(".* dialogs=\\[\\] .* stars=" + (stars + 1)));
        assertEquals(stars + 1, GameDriver.saved().getInt("START_NUM", 0));
        assertFalse(daily.hasActions());

        d.step("tap daily");
        assertTrue(d.step("tap 1").endsWith("stars=" + (stars + 1)));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        d = GameDriver.start();
        openMenu();
        assertTrue(d.step("back").startsWith("screen=MainScreen dialogs=[DialogExit]"));
        assertTrue(d.step("tap no").startsWith("screen=MainScreen dialogs=[]"));
        d.step("back");
        // While the dialog waits for an answer the activity is not finishing; only yes finishes
        // it.
        assertFalse(d.launcher().isFinishing());
        d.step("tap yes");
        assertTrue(d.launcher().isFinishing());
    }

    /** The way in: the settings of the game screen, then "home". */
    private void openMenu() {
        d.step("tap shezhi");
        assertTrue(d.step("tap home").startsWith("screen=MainScreen dialogs=[]"));
    }

    /**
     * findActor gives null for an unknown name, so a missing actor throws here instead of reading
     * as hidden.
     */
    private static boolean visible(String name) {
        return MainGame.curScreen.findActor(name).isVisible();
    }

    private static Drawable look(String template) {
        return ((Image) MainGame.curScreen.findActor(template)).getDrawable();
    }

    private static Drawable look(LevelActor tile) {
        return ReflectionHelpers.<Image>getField(tile, "lockActor").getDrawable();
    }

    /**
     * Looks only at the scene's direct Group children and their direct children, and returns the
     * first LevelActor whose getIndex matches; if none matches, the test fails.
     */
    private static LevelActor tile(int index) {
        for (Actor page : MainGame.curScreen.scene.getChildren()) {
            if (!(page instanceof Group)) continue;
            for (Actor actor : ((Group) page).getChildren()) {
                if (actor instanceof LevelActor && ((LevelActor) actor).getIndex() == index) return (LevelActor) actor;
            }
        }
        throw new AssertionError("no tile " + index);
    }

    /** Tiles have no name to tap by: taps its centre as the driver taps a named actor. */
    private String tap(Actor actor) {
        // With zero moves the drag is a press, three frames and a release at the same point; 0.2 s
        // then lets the tap be handled.
        drag(actor, 0, 0);
        return d.step("wait 0.2");
    }

    /** Presses the centre of an actor, moves dx to the right in the given moves, one a frame, and lets go. */
    private void drag(Actor actor, float dx, int moves) {
        // The centre goes from local to stage to screen coordinates, the y-down pixels a
        // MotionEvent carries.
        Vector2 at = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        View view = ((AndroidGraphics) d.launcher().getGraphics()).getView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        // Move i of n sits at dx * i / n, so dx = -400 over 10 moves gives -40, -80, ... -400;
        // with zero moves the loop and its division never run.
        for (int i = 1; i <= moves; i++) {
            d.frames(1);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at.x + dx * i / moves, at.y, 0));
        }
        d.frames(3);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x + dx, at.y, 0));
    }
}
