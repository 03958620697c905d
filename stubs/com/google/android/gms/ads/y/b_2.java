// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.y;

/**
 * The initialisation status that o.c reports.
 */
public class b_2 {
}
