/*
 * Keeps one process-wide SharedPreferences handle, assigned in onCreate, behind static int get and
 * set helpers. Any exception is printed, including the NullPointerException from a call made
 * before onCreate. After that the getter returns the default and the setter drops the write.
 */
package com.garvetix.pianomagictiles3;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class App extends Application {

  private static SharedPreferences prefs;

  public static int getIntPref(final String key, final int defaultValue) {
    try {
      return prefs.getInt(key, defaultValue);
    } catch (Exception e) {
      e.printStackTrace();
      return defaultValue;
    }
  }

  public static void setIntPref(final String key, final int value) {
    try {
      prefs.edit().putInt(key, value).apply();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
  }
}
