// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.adsbase;

/**
 * Hears that a rewarded video was watched to the end.
 */
public interface VideoListener {
    void onVideoCompleted();
}
