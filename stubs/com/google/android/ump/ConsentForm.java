// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package com.google.android.ump;

import android.app.Activity;

/**
 * The consent form: show() shows it, and it is dismissed at once with consent given.
 */
public class ConsentForm {
    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        ConsentInformation.prefs(activity).edit().putInt("status", 3).commit();
        onDismissed.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
