// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.initialization;

/**
 * The initialisation status that MobileAds.initialize reports.
 */
public class InitializationStatus {
}
