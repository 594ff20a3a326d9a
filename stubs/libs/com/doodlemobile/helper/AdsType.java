// Stand-in for the ad SDK's network names (com.doodlemobile.helper); the real SDK is not served.
package com.doodlemobile.helper;

public enum AdsType {
    Admob, UnityAds
}
