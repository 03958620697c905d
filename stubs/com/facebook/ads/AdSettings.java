// Stand-in for the Audience Network SDK (not served by any registry): serves no real ads.
package com.facebook.ads;

/**
 * Settings that only change how real ads are served, so the stand-in keeps none.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
