// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * The request configuration; e() starts a changed copy, a_2.a() gives it.
 */
public class r {
    int childDirectedTreatment;

    public a_2 e() {
        a_2 builder = new a_2();
        builder.childDirectedTreatment = childDirectedTreatment;
        return builder;
    }

    public static class a_2 extends r {
        public a_2 c(int childDirectedTreatment) {
            this.childDirectedTreatment = childDirectedTreatment;
            return this;
        }

        public a_2 a() {
            return this;
        }
    }
}
