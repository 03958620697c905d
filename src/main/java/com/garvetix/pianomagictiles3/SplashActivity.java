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
     * Remote config source fetched by fetchConfig; the response must be JSON with a
     * "redirect_json" array.
     */
    public static String configUrl ="https://config.example/s/app_config?dl=0&raw=1";
    private static String logTag = SplashActivity.class.getSimpleName();
    /**
     * Bound to the main looper so postToMain can touch UI from the background fetch thread.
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
     * Runs on a background thread via FetchConfigTask; network I/O here would throw on the main
     * thread.
     */
    public static void fetchConfig() {
        // Null when the request fails; HttpFetcher logs the cause and returns null rather than
        // throwing.
        String response = new HttpFetcher().fetch(configUrl);
        Log.e(logTag, "Response from url: " + response);
        if (response != null) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray jsonarray = jsonObj.getJSONArray("redirect_json");
                // Each array entry overwrites the same GameConfig fields, so with several entries
                // the last one wins; an empty array leaves them unchanged.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // getString throws JSONException if any key is missing, so fields assigned
                    // before the missing key keep the new values and the rest keep the old ones.
                    JSONObject jsonproduct = jsonarray.getJSONObject(i);
                    GameConfig.bestScoreEasy = jsonproduct.getString("admob_pubid");

                    GameConfig.bestScoreMedium = jsonproduct.getString("admob_appid");
                    GameConfig.bestScoreHard = jsonproduct.getString("admob_banner");
                    GameConfig.stars1 = jsonproduct.getString("admob_interstitial");
                    GameConfig.stars2 = jsonproduct.getString("admob_rewarded");
                    GameConfig.stars3 = jsonproduct.getString("admob_native");
                    GameConfig.stars4 = jsonproduct.getString("admob_status");
                    GameConfig.stars5 = jsonproduct.getString("fan_interstitial");
                    GameConfig.stars6 = jsonproduct.getString("fan_status");
                    GameConfig.stars7 = jsonproduct.getString("startapp_appid");
                    GameConfig.stars8 = jsonproduct.getString("startapp_status");
                    GameConfig.stars9 = jsonproduct.getString("interstitial_frequency");
                    GameConfig.stars10 = jsonproduct.getString("rewarded_status");
                    GameConfig.stars11 = jsonproduct.getString("icon_app");
                    GameConfig.stars12 = jsonproduct.getString("name_app");
                    GameConfig.coinCount = jsonproduct.getString("link_app");
                    GameConfig.unlockedLevel = jsonproduct.getString("more_app");
                    GameConfig.lastLevel= jsonproduct.getString("redirect_status");
                }
            } catch (final JSONException e) {
                Log.e(logTag, "Json parsing error: " + e.getMessage());
                // Toast must be shown on the main thread, hence the post instead of a direct call.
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
     * Static so it holds no reference to an activity; TransitActivity also starts it.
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
     * Returns true while still connecting, so the fetch may start before a connection is usable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;

        // Uses whatever GameConfig.stars7 holds now; a config fetched below only affects later
        // launches or screens.
        StartAppSDK.init(this, GameConfig.stars7, false);
        StartAppAd.disableSplash();
        // requestFeature must come before setContentView or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        FbInitListener.initialize2(this);
        AdSettings.setTestMode(GameConfig.soundEnabled);

        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // set the content view (single screen activity)
        setContentView(R.layout.activity_splash);

        // refresh the remote config in the background
        if (GameConfig.vibrateEnabled.equals("1") && isNetworkAvailable()){
            new FetchConfigTask().execute();
        }

        delayHandler = new Handler();

        // open the transit screen after five seconds
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, TransitActivity.class));

                // Finishing removes the splash from the back stack so back does not return to it.
                finish();
            }
        }, 5000);

    }

    private Handler delayHandler;

    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
