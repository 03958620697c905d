// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.b0;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * The rewarded video: a load reports success later on the main looper; show() plays a loaded
 * video through at once, reporting the reward and then the close.
 */
public class c_2 {
    private d_2 listener;
    private boolean loaded;

    public void a(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.y0();
                }
            }
        });
    }

    public void b(d_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.E0(new b_2());
            listener.w0();
        }
    }
}
