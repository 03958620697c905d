// Stand-in for the Audience Network SDK (not served by any registry): serves no real ads.
package com.facebook.ads;

/**
 * An ad that a listener hears of.
 */
public interface Ad {
}
