// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.adsbase;

/**
 * An ad that a listener hears of; the stand-in's loads never fail, so it has no error.
 */
public class Ad {
    public String getErrorMessage() {
        return null;
    }
}
