// Stand-in for the ad SDK's banner sizes (com.doodlemobile.helper); the real SDK is not served.
package com.doodlemobile.helper;

public enum BannerSize {
    BANNER
}
