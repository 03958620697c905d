// Stand-in for the StartApp SDK (not served by any registry): serves no real ads.
package com.startapp.sdk.adsbase.infoevents;

/**
 * The categories of the stand-in's info events.
 */
public enum InfoEventCategory {
    GENERAL,
    ERROR,
    EXCEPTION;

    /**
     * The category of that name, or null.
     */
    public static InfoEventCategory a(String name) {
        for (InfoEventCategory category : values()) {
            if (category.name().equals(name)) {
                return category;
            }
        }
        return null;
    }
}
