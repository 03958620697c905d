// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * Hears an ad's load, failure and close.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
