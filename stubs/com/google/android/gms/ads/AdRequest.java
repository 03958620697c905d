// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads;

/**
 * A request for an ad. Keywords only target real ads, so the stand-in keeps none.
 */
public class AdRequest {
    public static class Builder {
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
