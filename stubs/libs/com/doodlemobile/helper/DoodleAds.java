// Stand-in for the ad SDK (com.doodlemobile.helper.DoodleAds), which is not served and is not
// rebuilt here: no ad is ever ready, the show calls show nothing and no callback fires.
package com.doodlemobile.helper;

import android.app.Activity;

public class DoodleAds {
    public enum VideoShowStrategy {
        FirstFirst
    }

    public static void onCreate(Activity activity, DoodleAdsListener listener) {
    }

    public static void setVideoShowStrategy(VideoShowStrategy strategy) {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onDestroy() {
    }

    public static boolean hasInterstitialAdsReady() {
        return false;
    }

    public static boolean isVideoAdsReady() {
        return false;
    }

    public static void showBanner(boolean visible) {
    }

    public static void showInterstitial() {
    }

    public static void showVideoAds() {
    }
}
