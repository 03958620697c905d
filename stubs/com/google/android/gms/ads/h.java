// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * AdView under its second name; b loads.
 */
public class h extends AdView {
    public h(Context context) {
        super(context);
    }

    public void b(AdRequest request) {
        loadAd(request);
    }
}
