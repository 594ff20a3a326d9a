/*
 * Plays the dialogs end to end through GameDriver, whose step taps a named button or waits and
 * returns a one-line state string such as "screen=... dialogs=[...] level=... best=... stars=...".
 * Values are put into the driver's saved settings before start and read back afterwards to check
 * what was stored. The tests cover the settings switches and the music that follows them, the home
 * button, skipping a level with stars, the skip and hint dialogs with no stars and no video, store
 * purchases, award claims, and the rating dialog's store link.
 */
package com.dalsadex.braincrack.dialog;

import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.phone.GameDriver;
import com.dalsadex.braincrack.utils.ABTestUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import com.dm.doodlestorelibrary.Goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs of the game screen and the main menu, played through the phone from where the game
 * opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The four setting switches; the tests check their stored values only all together, as
     * Setting_0 to Setting_3.
     */
    private static final String[] SWITCHES = {"music", "sound", "vibrate", "remind"};
    private GameDriver d;

    @Test
    public void settingsTogglesPersistAndMusicFollows() {
        d = GameDriver.start();
        assertTrue(musicPlaying());
        d.step("tap shezhi");
        for (String name : SWITCHES) {
            // Tapping a switch's "_on" button turns that setting off; after all four the music has
            // stopped.
            d.step("tap " + name + "_on");
        }
        assertFalse(musicPlaying());
        for (int i = 0; i < SWITCHES.length; i++) {
            // The default of true means a key that was never written fails the check.
            assertFalse(GameDriver.saved().getBoolean("Setting_" + i, true));
        }

        // After a restart the music stays off, so the stored setting is read on start.
        d.restart();
        assertFalse(musicPlaying());
        d.step("tap shezhi");
        for (String name : SWITCHES) {
            // Each "_off" button turns its setting back on, and the music plays again.
            d.step("tap " + name + "_off");
        }
        for (int i = 0; i < SWITCHES.length; i++) {
            assertTrue(SettingData.getSetting(i));
        }
        assertTrue(musicPlaying());
    }

    @Test
    public void settingsLeadHomeFromTheGameOnly() {
        GameDriver.saved().edit().putBoolean("FIRST_ENTER", false).commit();
        d = GameDriver.start();
        d.step("tap shezhi");
        // From the game, the settings dialog's home button leads to the main menu with no dialog
        // open.
        assertTrue(d.step("tap home").startsWith("screen=MainScreen dialogs=[]"));
        d.step("tap shezhi");
        // On the main menu the same dialog has no home button, only close.
        assertCannotTap("home");
        assertTrue(d.step("tap close").startsWith("screen=MainScreen dialogs=[]"));
    }

    @Test
    public void skipWithStarsSpendsTwoAndMovesOn() {
        GameDriver.saved().edit().putInt("START_NUM", 3).commit();
        d = GameDriver.start();
        // With three stars the skip dialog opens, and its video choice cannot be tapped.
        assertTrue(d.step("tap next_level").contains("dialogs=[DialogSkip]"));
        assertCannotTap("video");
        // Skipping costs two stars: 3 becomes 1, level 2 starts, and both values are saved.
        assertTrue(d.step("tap skip").matches("screen=GameScreen dialogs=\\[\\] level=2 .* stars=1"));
        assertEquals(1, GameDriver.saved().getInt("START_NUM", -1));
        assertEquals(2, GameDriver.saved().getInt("CUR_LEVEL", -1));
    }

    @Test
    public void skipAndHintWithoutStarsOrVideoOfferOnlyClose() {
        GameDriver.saved().edit().putInt("START_NUM", 0).commit();
        d = GameDriver.start();
        assertTrue(d.step("tap next_level").contains("dialogs=[DialogSkip]"));
        // With no stars neither skip nor video is offered, which leaves close.
        assertCannotTap("skip");
        assertCannotTap("video");
        assertTrue(d.step("tap close").contains("dialogs=[] level=1 "));

        assertTrue(d.step("tap hint").contains("dialogs=[DialogAds]"));
        assertCannotTap("video");
        assertTrue(d.step("tap close").contains("dialogs=[] level=1 "));
        // VIDEO_AWARK and HINT_VIDEO_STATUS stay at their starting values after both dialogs
        // close.
        assertEquals(0, Var.VIDEO_AWARK);
        assertFalse(Constant.HINT_VIDEO_STATUS);
    }

    @Test
    public void storeCreditsStarsOnlyForAPaidPurchase() {
        GameDriver.saved().edit().putBoolean("FIRST_ENTER", false).putInt("START_NUM", 1).commit();
        d = GameDriver.start();
        openMenu();
        assertTrue(d.step("tap store").contains("dialogs=[DialogStore]"));
        // Tapping a product leaves the stars at 1 until the store reports success.
        assertTrue(d.step("tap buy_1").endsWith("dialogs=[DialogStore] level=1 best=1 stars=1"));

        // The store's answer to a paid purchase of the same product.
        Goods[] goods = ReflectionHelpers.getField(d.launcher(), "goodsArray");
        // goodsArray is read from the launcher by reflection, and entry 1 is taken as the product
        // behind buy_1.
        goods[1].onPurchaseSuccess(null);
        // Half a second later the store dialog has closed and 20 stars are added, 1 becoming 21,
        // and saved.
        assertTrue(d.step("wait 0.5").endsWith("dialogs=[] level=1 best=1 stars=21"));
        assertEquals(21, GameDriver.saved().getInt("START_NUM", -1));
    }

    @Test
    public void awardsClaimEachReachedTierOnce() {
        // A best level of 30 reaches the first award tier but not the second, so only award_0 can
        // be claimed.
        GameDriver.saved().edit().putBoolean("FIRST_ENTER", false).putInt("HIS_LEVEL", 30).putInt("START_NUM", 1).commit();
        d = GameDriver.start();
        openMenu();
        d.step("tap awards");
        assertCannotTap("award_1");
        d.step("tap award_0");
        // Claiming adds one star, 1 to 2, closes the dialog and records achievement 0.
        assertTrue(d.step("wait 0.5").endsWith("dialogs=[] level=1 best=30 stars=2"));
        assertTrue(SettingData.getCompleteAchievement(0));

        d.step("tap awards");
        assertCannotTap("award_0");
        // Reopened, the tier shows its claimed button, which does nothing: the dialog stays and
        // the stars stay at 2.
        assertTrue(d.step("tap award_0_claimed").endsWith("dialogs=[DialogAwards] level=1 best=30 stars=2"));
    }

    @Test
    public void rateAtTheRatingLevelOpensTheStorePage() {
        d = GameDriver.start();
        // The levels around the rating one play the scene of level 1, the one that ships.
        int rateLevel = ABTestUtil.isABTestA ? 6 : 31;
        // loadMap maps level numbers to scene numbers; pointing both levels at scene 1 lets the
        // test play them.
        HashMap<Integer, Integer> levels = ReflectionHelpers.getField(MainGame.getAsset(), "loadMap");
        levels.put(rateLevel - 1, 1);
        levels.put(rateLevel, 1);
        Var.CUR_LEVEL = rateLevel - 1;
        // Restarting plays CUR_LEVEL, the level before the rating one; tapping click_chongzi and
        // waiting four seconds finishes it, so next opens the rating dialog on the next level.
        d.step("tap reStart");
        d.step("tap click_chongzi");
        d.step("wait 4");
        assertTrue(d.step("tap next").contains("dialogs=[DialogRate] level=" + rateLevel + " "));

        assertTrue(d.step("tap rate").contains("dialogs=[]"));
        // rate closes the dialog and starts an activity for the market page of the app's own
        // package.
        Intent intent = shadowOf(d.launcher()).getNextStartedActivity();
        assertEquals("market://details?id=" + d.launcher().getPackageName(), intent.getDataString());
    }

    private static boolean musicPlaying() {
        // The music is read from the game's asset manager, so start must already have loaded it.
        return MainGame.getAssetManager().get("music/music.ogg", Music.class).isPlaying();
    }

    private void openMenu() {
        d.step("tap shezhi");
        d.step("tap home");
    }

    /**
     * step fails with an AssertionError when the named button cannot be tapped; that failure is
     * the expected result here, and a tap that goes through fails the test instead.
     */
    private void assertCannotTap(String name) {
        try {
            d.step("tap " + name);
        } catch (AssertionError e) {
            return;
        }
        fail(name + " could be tapped");
    }
}
