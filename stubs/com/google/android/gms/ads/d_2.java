// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

/**
 * AdLoader under its second name; a loads.
 */
public class d_2 extends AdLoader {
    d_2(AdLoader.Builder builder) {
        super(builder);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public static class a_2 extends AdLoader.Builder {
        public a_2(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public AdLoader.Builder e(j.a_2 listener) {
            return forUnifiedNativeAd(listener);
        }

        public AdLoader.Builder f(AdListener listener) {
            return withAdListener(listener);
        }

        @Override
        public d_2 a() {
            return new d_2(this);
        }
    }
}
