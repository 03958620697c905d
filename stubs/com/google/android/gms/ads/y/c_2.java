// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.y;

/**
 * Hears that initialisation is complete.
 */
public interface c_2 {
    void a(b_2 initializationStatus);
}
