/*
 * Exercises PlatformManager's ad gating through a Robolectric launcher whose ad helper is replaced
 * by one that records what it would show and reports readiness from a flag. The shared singleton
 * and the static Var and Constant fields carry state from call to call, so setup clears SHOWED_ADS
 * and teardown clears the showing flags. The tests trace when showFullScreenSmall runs its
 * callback at once and when it holds it until onAdsClosed, the one-at-a-time interstitial with its
 * counter and timer, and the level the banner needs.
 */
package com.dalsadex.braincrack.ads;

import com.dalsadex.braincrack.AndroidLauncher;
import com.dalsadex.braincrack.DoodleHelperAndroid;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    private AndroidLauncher launcher;
    /**
     * What the helper's hasAdsReady answers; the tests flip it to model a loaded or a missing ad.
     */
    private boolean ready = true;
    /**
     * Each show call in order, as "interstitial" or "banner " plus the visibility.
     */
    private final List<String> shown = new ArrayList<>();

    /** The launcher gives Gdx.app; the ad helper is the launcher's own with an ad that can be ready. */
    @Before
    public void launch() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        PlatformManager.instance.setDoodleHelper(new DoodleHelperAndroid(launcher) {
            @Override
            public boolean hasAdsReady() {
                return ready;
            }

            @Override
            public void showInterstitial() {
                shown.add("interstitial");
            }

            @Override
            public void showBanner(boolean visible) {
                shown.add("banner " + visible);
            }
        });
        // A set SHOWED_ADS blocks the interstitial, so a value left over from another test must
        // not leak in.
        Constant.SHOWED_ADS = false;
    }

    @After
    public void noAdShowing() {
        Constant.SHOWED_ADS = Constant.SHOW_ADS = false;
    }

    @Test
    public void fullScreenAdHoldsTheCallbackOnlyWhenReadyPastLevelTenAndCooledDown() {
        int[] runs = {0};
        Runnable next = () -> runs[0]++;
        Var.HIS_LEVEL = 10;
        PlatformManager.instance.showFullScreenSmall(next);
        // Level 10 is not past ten, so the callback runs at once and no ad is shown.
        assertEquals(1, runs[0]);
        Var.HIS_LEVEL = 11;
        ready = false;
        // Past level ten but with no ad ready, the callback again runs at once, making two runs.
        PlatformManager.instance.showFullScreenSmall(next);
        assertEquals(2, runs[0]);

        ready = true;
        Var.ADS_TIME = 5;
        // Ready, at level 11 and with ADS_TIME set, the ad is shown instead: the callback is held
        // back, the flags are set and the ad timer goes back to 0.
        PlatformManager.instance.showFullScreenSmall(next);
        assertEquals(2, runs[0]);
        assertTrue(Constant.SHOWED_ADS && Constant.SHOW_ADS && !Constant.RESUME_ADS_ENABLE);
        assertEquals(0, Var.ADS_TIME, 0);
        // Closing the ad does not run the held callback inline; it queues it on the launcher's
        // runnables.
        PlatformManager.instance.onAdsClosed();
        assertTrue(launcher.getRunnables().contains(next, true));

        // For a minute after, no ad is ready and the callback runs at once.
        assertFalse(PlatformManager.IsTimeReady() || PlatformManager.instance.hasAdsReady());
        PlatformManager.instance.showFullScreenSmall(next);
        assertEquals(3, runs[0]);
        // Moving the recorded show time back a minute makes the manager report an ad ready again.
        PlatformManager.fullscreenTime -= 60000;
        assertTrue(PlatformManager.instance.hasAdsReady());
    }

    @Test
    public void interstitialShowsOnceUntilTheFlagClears() {
        int count = Var.ADS_Num;
        Var.ADS_TIME = 5;
        // Two calls in a row show one interstitial, since SHOWED_ADS stays set until cleared;
        // ADS_Num grows by one and the timer resets.
        PlatformManager.instance.showInterstitial();
        PlatformManager.instance.showInterstitial();
        assertEquals(Arrays.asList("interstitial"), shown);
        assertTrue(Constant.SHOWED_ADS);
        assertEquals(0, Var.ADS_TIME, 0);
        assertEquals(count + 1, Var.ADS_Num);
    }

    @Test
    public void bannerShowsFromLevelSix() {
        // At level 5 showBannerAds asks for nothing; at level 6 it asks the helper for a visible
        // banner.
        Var.HIS_LEVEL = 5;
        PlatformManager.instance.showBannerAds();
        assertTrue(shown.isEmpty());
        Var.HIS_LEVEL = 6;
        PlatformManager.instance.showBannerAds();
        assertEquals(Arrays.asList("banner true"), shown);
    }
}
