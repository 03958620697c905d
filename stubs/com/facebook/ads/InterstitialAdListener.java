// Stand-in for the Audience Network SDK (not served by any registry): serves no real ads.
package com.facebook.ads;

/**
 * Hears an interstitial load, show and close.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
