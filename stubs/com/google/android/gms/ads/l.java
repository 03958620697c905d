// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * InterstitialAd under its second name; c loads and d sets the listener.
 */
public class l extends InterstitialAd {
    public l(Context context) {
        super(context);
    }

    public void c(AdRequest request) {
        loadAd(request);
    }

    public void d(AdListener adListener) {
        setAdListener(adListener);
    }
}
