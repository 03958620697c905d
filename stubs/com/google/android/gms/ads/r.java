// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * The request configuration; e() starts a changed one, a_2.a() gives it. Its settings only shape
 * real ad requests, so the stand-in keeps none.
 */
public class r {
    public a_2 e() {
        return new a_2();
    }

    public static class a_2 extends r {
        public a_2 c(int childDirectedTreatment) {
            return this;
        }

        public a_2 a() {
            return this;
        }
    }
}
