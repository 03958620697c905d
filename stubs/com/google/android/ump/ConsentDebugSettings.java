// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package com.google.android.ump;

import android.content.Context;

/**
 * Debug settings of a consent request: the geography to pretend and the test devices.
 */
public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String testDeviceHashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
