// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.formats;

/**
 * UnifiedNativeAd under its second name; a_2 hears it loaded through d.
 */
public class j extends UnifiedNativeAd {
    public abstract static class a_2 implements OnUnifiedNativeAdLoadedListener {
        public abstract void d(j ad);

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
            d((j) ad);
        }
    }
}
