// Stand-in for the Audience Network SDK (not served by any registry): serves no real ads.
package com.facebook.ads;

/**
 * Why an ad failed.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
