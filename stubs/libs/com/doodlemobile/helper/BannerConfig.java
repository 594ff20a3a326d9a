// Stand-in for the ad SDK's banner settings (com.doodlemobile.helper); the real SDK is not served.
package com.doodlemobile.helper;

public class BannerConfig {
    public final AdsType type;
    public final String id;
    public final boolean showOnTop;
    public final BannerSize size;

    public BannerConfig(AdsType type, String id, boolean showOnTop, BannerSize size) {
        this.type = type;
        this.id = id;
        this.showOnTop = showOnTop;
        this.size = size;
    }
}
