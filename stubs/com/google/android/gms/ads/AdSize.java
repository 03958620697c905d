// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * A banner size in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
