// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.b0;

/**
 * Hears a rewarded video: y0 loaded, r0 failed to load, H opened, D0 started, E0 rewarded,
 * onRewardedVideoCompleted, w0 closed, z0 left the app.
 */
public interface d_2 {
    void y0();

    void w0();

    void r0(int errorCode);

    void H();

    void D0();

    void E0(b_2 reward);

    void onRewardedVideoCompleted();

    void z0();
}
