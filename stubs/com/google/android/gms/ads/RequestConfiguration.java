// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * The request configuration; toBuilder() starts a changed one. Its settings only shape real ad
 * requests, so the stand-in keeps none.
 */
public class RequestConfiguration {
    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setTagForChildDirectedTreatment(int childDirectedTreatment) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
