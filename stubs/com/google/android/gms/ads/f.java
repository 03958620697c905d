// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * AdSize under its second name; f.m is AdSize.m.
 */
public final class f extends AdSize {
    private f() {
        super(0, 0);
    }
}
