/*
 * Declares the platform services the game calls out to: purchases, interstitial, video and banner
 * ads, rating, toasts, exit prompts, A/B test keys, soft keyboard control, file lookup, screen
 * timeout, vibration, shake detection and Facebook links. PlatformManager holds one implementation
 * and forwards most of its calls here.
 */
package com.dalsadex.braincrack.ads;

import java.io.File;

public abstract class DoodleHelper {

    public abstract void buy(int type);

    public abstract boolean isVideoAdsReady();

    public abstract boolean hasAdsReady();

    public abstract void showInterstitial();

    public abstract void showVideoAds();

    public abstract void showBanner(boolean showBanner);

    public abstract void rate();

    public abstract int getCurApi();

    public abstract void Toast(String strprint);

    public abstract void exitHint();

    public abstract int getABTestKey();

    public abstract void closeinputMethod();

    public abstract void inputMethod(int inputType);

    public abstract boolean isinputMethod();

    public abstract void hideInpt();

    public abstract File getFile(String bitmapFileName);

    public abstract Boolean checkPhone();

    public abstract void setScreenTimeout();

    public abstract void getVibrate();

    /**
     * Overload that passes a duration, alongside the no-argument form above.
     */
    public abstract void getVibrate(long time);

    /**
     * Takes a callback for the implementation to invoke when it detects a shake.
     */
    public abstract void shakeDetector(Runnable runnable);

    public abstract void gotoFaceBook(String offerName,String offerID);

    public abstract void gotoFaceBookOriginal(String facebookID);

}
