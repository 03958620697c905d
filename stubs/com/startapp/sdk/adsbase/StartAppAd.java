// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Interstitials shown at once (logged), and a rewarded video: a load reports success later on the
 * main looper, and showAd() plays it through to the video listener.
 */
public class StartAppAd extends Ad {
    private VideoListener videoListener;
    private AdMode adMode;

    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static boolean showAd(Context context) {
        Log.i("StartAppAd", "interstitial shown");
        return true;
    }

    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode adMode, final AdEventListener listener) {
        this.adMode = adMode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean showAd() {
        if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }
}
