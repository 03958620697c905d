// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * AdListener under its second name, whose failure callback is g.
 */
public abstract class c_2 extends AdListener {
    public void g(int errorCode) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        g(errorCode);
    }
}
