// Stand-in for the consent (user messaging) SDK (not served by any registry): the form is given at once.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent information, kept in the app's preferences: getConsentStatus() is 2 (required) until
 * the form has been shown, 3 (obtained) after.
 */
public class ConsentInformation {
    private final Context context;

    ConsentInformation(Context context) {
        this.context = context;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onUpdated,
            OnConsentInfoUpdateFailureListener onFailed) {
        onUpdated.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        return prefs(context).getInt("status", 2);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
