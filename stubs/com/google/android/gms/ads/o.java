// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.b0.c_2;
import com.google.android.gms.ads.y.b_2;

/**
 * The SDK's entry: initialisation, the request configuration and the rewarded video ad.
 */
public final class o {
    private static r configuration = new r();

    private o() {
    }

    public static void c(Context context, com.google.android.gms.ads.y.c_2 listener) {
        listener.a(new b_2());
    }

    public static r a() {
        return configuration;
    }

    public static void d(r requestConfiguration) {
        configuration = requestConfiguration;
    }

    public static c_2 b(Context context) {
        return new c_2();
    }
}
