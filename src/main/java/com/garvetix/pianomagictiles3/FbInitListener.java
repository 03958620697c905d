/*
 * Starts Audience Network SDK initialization and writes the result message to the debug log under
 * the tag FBAudienceNetwork.
 */
package com.garvetix.pianomagictiles3;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs the Audience Network init result; SplashActivity starts it via initialize.
 */
public class FbInitListener implements AudienceNetworkAds.InitListener {

    /**
     * Each call builds fresh init settings for the given context and attaches a new listener
     * instance.
     */
    public static void initialize(Context paramContext) {
        AudienceNetworkAds
                .buildInitSettings(paramContext)
                .withInitListener(new FbInitListener())
                .initialize();
    }


    @Override
    public void onInitialized(AudienceNetworkAds.InitResult paramInitResult) {
        Log.d("FBAudienceNetwork", paramInitResult.getMessage());
    }
}
