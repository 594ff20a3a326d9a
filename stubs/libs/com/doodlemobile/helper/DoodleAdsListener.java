// Stand-in for the ad SDK's callback interface (com.doodlemobile.helper); the real SDK is not served.
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
    BannerConfig[] getAdmobBannerConfigs();

    DAdsConfig[] getInterstitialConfigs();

    DAdsConfig[] getVideoAdsConfigs();

    void onVideoShowStart(AdsType adsType);

    void onVideoAdsClosed(AdsType adsType);

    void onVideoAdsSkipped(AdsType adsType);

    void onVideoAdsReady(AdsType adsType);

    void onVideoAdLoadError(AdsType adsType, int error);

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadError(AdsType adsType, int error);

    void onInterstitialAdClosed();

    void onVideoAdShowFailed(AdsType adsType);

    int onAdaptiveBannerHeight(int screenWidthPixels);

    Activity getActivity();
}
