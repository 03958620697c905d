// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package com.google.android.ump;

/**
 * The parameters of a consent request.
 */
public class ConsentRequestParameters {
    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
