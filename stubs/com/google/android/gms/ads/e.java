// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * AdRequest under its second name.
 */
public class e extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
    }
}
