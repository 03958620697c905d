// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.formats;

/**
 * NativeAdOptions under its second name.
 */
public class c_2 extends NativeAdOptions {
    public static class a_2 extends NativeAdOptions.Builder {
        @Override
        public c_2 a() {
            return new c_2();
        }
    }
}
