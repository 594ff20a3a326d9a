/*
 * Wraps the single DoodleHelper implementation behind a shared singleton and adds game rules
 * around ads, vibration and input. setDoodleHelper must run first, because several forwarding
 * methods dereference the helper without a null check. Interstitial-style ads are rate-limited
 * through the static fullscreenTime stamp and gated by the player's level. Ad calls also set
 * shared flags in Constant and Var (SHOWED_ADS, ADS_TIME, SHOW_ADS) for other game code to read.
 * When an ad closes, the stored runnable is posted to the libGDX render thread.
 */
package com.dalsadex.braincrack.ads;

import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;

public class PlatformManager {
    public static final PlatformManager instance = new PlatformManager();
    /**
     * Static, so the static vibration and shake methods can reach the same helper the instance
     * methods use.
     */
    private static DoodleHelper doodleHelper = null;

    /**
     * Installing a helper also resets the ad cooldown and drops any pending close callback.
     */
    public void setDoodleHelper(DoodleHelper dh) {
        doodleHelper = dh;
        fullscreenTime = -1;
        onAdsCloseRunnable = null;
    }

    public static DoodleHelper getDoodleHelper() {
        return doodleHelper;
    }

    /**
     * -1 means no full-screen ad has been scheduled yet, which IsTimeReady treats as ready.
     */
    public static long fullscreenTime = -1;
    public Runnable onAdsCloseRunnable = null;

    /**
     * Posting through Gdx.app makes the callback run on the render thread, not on the platform
     * thread that reported the close.
     */
    public void onAdsClosed() {
        if (onAdsCloseRunnable != null)
            Gdx.app.postRunnable(onAdsCloseRunnable);
    }


    /**
     * 全屏广告
     */
    public void showInterstitial() {
        // At most one interstitial is shown until something else clears SHOWED_ADS.
        if (Constant.SHOWED_ADS) return;
        Flurry.view("Ads_Normal");
        doodleHelper.showInterstitial();
        Constant.SHOWED_ADS = true;
        Var.ADS_TIME = 0;
        Var.ADS_Num++;
    }

    /**
     * Does not call the helper directly: it records the callback and start time and raises
     * SHOW_ADS for later handling. If no helper is set, no ad is ready, or HIS_LEVEL is 10 or
     * below, the runnable runs at once so the caller's flow continues without an ad.
     */
    public void showFullScreenSmall(Runnable runnable) {
        if (doodleHelper == null || !hasAdsReady() || Var.HIS_LEVEL <= 10) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        onAdsCloseRunnable = runnable;
        fullscreenTime = System.currentTimeMillis();
        Constant.SHOWED_ADS = true;
        Var.ADS_TIME = 0;
        Constant.RESUME_ADS_ENABLE = false;
        Constant.SHOW_ADS = true;
    }

    public static boolean IsTimeReady() {
        // Enforces a 60-second gap between scheduled full-screen ads. For example, with a stamp of
        // 1,000,000 ms, the method returns false at 1,059,999 and true from 1,060,000.
        return fullscreenTime == -1 || System.currentTimeMillis() - fullscreenTime >= 60000;
    }

    public boolean hasAdsReady() {
        return doodleHelper != null && doodleHelper.hasAdsReady() && IsTimeReady();
    }

    public void showRewardedVideoAds() {
        if (doodleHelper != null) {
            Constant.SHOWED_ADS = true;
            Var.ADS_TIME = 0;
            doodleHelper.showVideoAds();
            Flurry.view("Ads_Movie");
            Constant.SHOW_ADS = true;
        }
    }

    public boolean isRewaedVideoReady() {
        if (doodleHelper != null) {
            return doodleHelper.isVideoAdsReady();
        }
        return false;
    }

    public void showBannerAds() {
        // Banners appear only once HIS_LEVEL reaches 6.
        if (doodleHelper != null && Var.HIS_LEVEL >= 6) {
            doodleHelper.showBanner(true);
        }
    }

    public void closeBannerAds() {
        if (doodleHelper != null) {
            doodleHelper.showBanner(false);
        }
    }

    /**
     * 跳转到应用评分的地方
     */
    public void gotoRate() {
        if (doodleHelper != null) {
            doodleHelper.rate();
        }
    }

    /**
     * 退出游戏提示
     */
    public void exitHint() {
        if (doodleHelper != null) {
            doodleHelper.exitHint();
        }
    }

    /**
     * 获取AB测试版本
     */
    public int getABTestKey() {
        return doodleHelper.getABTestKey();
    }

    /**
     * 返回应用适配机型
     */
    public Boolean checkPhone() {
        return doodleHelper.checkPhone();
    }

    public void setScreenTimeout() {
        doodleHelper.setScreenTimeout();
    }

    public void gotoFaceBook(String offerName, String offerID) {
        doodleHelper.gotoFaceBook(offerName, offerID);
    }

    public void gotoFaceBookOriginal(String facebookID) {
        doodleHelper.gotoFaceBookOriginal(facebookID);
    }

    public static void getVibrate() {
        // Vibration happens only while SettingData entry 2 is on; the same gate applies to the
        // timed overload below.
        if (SettingData.getSetting(2))
            doodleHelper.getVibrate();
    }

    public static void getVibrate(long time) {
        if (SettingData.getSetting(2))
            doodleHelper.getVibrate(time);
    }

    public static void getShake(Runnable runnable) {
        doodleHelper.shakeDetector(runnable);
    }

    public void inputMethod(int inputType) {
        // Opening the keyboard with a type clears CLOSE_INPUT and hides the banner first.
        Constant.CLOSE_INPUT = false;
        closeBannerAds();
        doodleHelper.inputMethod(inputType);
    }

    public void inputMethod() {
        doodleHelper.inputMethod(0);
    }

    public void hideInpt() {
        doodleHelper.hideInpt();
    }

    public void buy(int i) {
        doodleHelper.buy(i);
    }

    public int getCurApi() {
        return doodleHelper.getCurApi();
    }
}
