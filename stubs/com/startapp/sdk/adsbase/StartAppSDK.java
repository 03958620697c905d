// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Initialisation; there is nothing to set up without real ads.
 */
public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
