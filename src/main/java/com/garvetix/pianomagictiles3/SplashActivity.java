/*
 * Splash screen that initializes the StartApp and Audience Network SDKs, may refresh remote ad
 * settings in the background, and moves to TransitActivity after five seconds. fetchConfig runs on
 * an AsyncTask thread, downloads JSON through HttpFetcher and writes its fields into the static
 * GameConfig values that the ad code reads. A parse error is reported as a toast posted to the
 * main thread through mainHandler. onDestroy cancels the pending five-second transition.
 */
package com.garvetix.pianomagictiles3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Address of the remote config JSON read by fetchConfig; TransitActivity reaches it through
     * FetchConfigTask too.
     */
    public static String configUrl ="https://config.example/s/app_config?dl=0&raw=1";
    private static String logTag = SplashActivity.class.getSimpleName();
    /**
     * Bound to the main looper, so runnables posted from the fetch thread run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate; the parse-error toast shows on it.
     */
    static Activity currentActivity = null;

    // posts a task to the main thread
    public static void postToMain(Runnable runnable)
    {
        mainHandler.post(runnable);
    }

    /**
     * Does network I/O on the caller's thread, so it must run off the main thread, as it does in
     * FetchConfigTask. It expects an object holding the array "redirect_json". Every entry
     * overwrites the same GameConfig fields, so with several entries the last one wins. A missing
     * key throws JSONException partway through, and fields assigned before it keep their new
     * values.
     */
    public static void fetchConfig() {
        String response = new HttpFetcher().fetch(configUrl);
        Log.e(logTag, "Response from url: " + response);
        // A null response, from any fetch failure, leaves GameConfig untouched.
        if (response != null) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray jsonarray = jsonObj.getJSONArray("redirect_json");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonproduct = jsonarray.getJSONObject(i);
                    GameConfig.admobPubId = jsonproduct.getString("admob_pubid");

                    GameConfig.admobAppId = jsonproduct.getString("admob_appid");
                    GameConfig.admobBanner = jsonproduct.getString("admob_banner");
                    GameConfig.admobInterstitial = jsonproduct.getString("admob_interstitial");
                    GameConfig.admobRewarded = jsonproduct.getString("admob_rewarded");
                    GameConfig.admobNative = jsonproduct.getString("admob_native");
                    GameConfig.admobStatus = jsonproduct.getString("admob_status");
                    GameConfig.fanInterstitial = jsonproduct.getString("fan_interstitial");
                    GameConfig.fanStatus = jsonproduct.getString("fan_status");
                    GameConfig.startappAppId = jsonproduct.getString("startapp_appid");
                    GameConfig.startappStatus = jsonproduct.getString("startapp_status");
                    GameConfig.interstitialFrequency = jsonproduct.getString("interstitial_frequency");
                    GameConfig.rewardedStatus = jsonproduct.getString("rewarded_status");
                    GameConfig.iconApp = jsonproduct.getString("icon_app");
                    GameConfig.nameApp = jsonproduct.getString("name_app");
                    GameConfig.linkApp = jsonproduct.getString("link_app");
                    GameConfig.moreApp = jsonproduct.getString("more_app");
                    GameConfig.redirectStatus= jsonproduct.getString("redirect_status");
                }
            } catch (final JSONException e) {
                Log.e(logTag, "Json parsing error: " + e.getMessage());
                // A Toast needs the UI thread, so it is posted; it uses whichever activity was
                // last stored in currentActivity.
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(currentActivity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });
            }
        } else {
            Log.e(logTag, "Couldn't get json from server.");

        }
    }

    /**
     * Being static, the task holds no activity reference; its only effect is what fetchConfig
     * writes to GameConfig.
     */
    public static final class FetchConfigTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            fetchConfig();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns true while connecting as well as when connected, so the fetch can still fail;
     * fetchConfig then only logs, and the config is unchanged.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any fetch is started, so a later parse error has an activity for its
        // toast.
        currentActivity = this;

        // Uses whatever GameConfig.startappAppId holds now; a config fetched below only affects
        // later launches or screens.
        StartAppSDK.init(this, GameConfig.startappAppId, false);
        StartAppAd.disableSplash();
        // requestFeature must come before setContentView below, because Android rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        FbInitListener.initialize(this);
        AdSettings.setTestMode(GameConfig.testMode);

        // Audience Network integration errors use its crash-in-debug mode.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // set the content view (single screen activity)
        setContentView(R.layout.activity_splash);

        // refresh the remote config in the background
        if (GameConfig.remoteConfigStatus.equals("1") && isNetworkAvailable()){
            new FetchConfigTask().execute();
        }

        // Kept in a field so onDestroy can cancel the pending transition.
        delayHandler = new Handler();

        // open the transit screen after five seconds
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, TransitActivity.class));

                // Finishing removes the splash from the back stack, so back from TransitActivity
                // does not return to it.
                finish();
            }
        }, 5000);

    }

    private Handler delayHandler;

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so leaving within five seconds stops
        // TransitActivity from being started later.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
