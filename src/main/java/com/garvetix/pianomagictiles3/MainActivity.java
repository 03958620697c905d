/*
 * Main menu screen that lists songs, starts GameActivity for a chosen song, and manages a saved
 * coin balance alongside several ad sources. onCreate reads the saved coin count, requests consent
 * info, prepares rewarded, interstitial, native and banner ads, then builds the song list from
 * SongIds fields and wires the tap handlers. The balance lives in the static
 * GameConfig.coinBalance and is written to the "Mykoin" preferences under "koin" on each change,
 * with koinText refreshed 100 ms later. GameConfig string flags equal to "1" choose which ad
 * network is tried, and each path falls back to the next network when its ad is not loaded.
 */
package com.garvetix.pianomagictiles3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.garvetix.pianomagictiles3.binding.BaseListScreenBinding;
import com.garvetix.pianomagictiles3.binding.ItemBaseBinding;
import com.garvetix.pianomagictiles3.h.SongItem;
import com.garvetix.pianomagictiles3.support.SlideCallback;
import com.garvetix.pianomagictiles3.support.SongAdapter;
import com.garvetix.pianomagictiles3.support.StringFormatter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RewardedVideoAdListener so the rewarded ad callbacks below can reload the ad and
 * credit coins to the shared balance.
 */
public class MainActivity extends BaseActivity implements RewardedVideoAdListener {
    /**
     * Log tag used by the Facebook interstitial listener built in onCreate.
     */
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created only by loadBannerAd, which runs only after the native ad fails, so it can still be
     * null at destroy time; onDestroy checks for that.
     */
    private AdView bannerAd;
    /**
     * Holds the AdMob banner (R.id.adView); hidden when the native ad loads or when the second
     * container takes over after a banner failure.
     */
    private LinearLayout bannerContainer;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private BaseListScreenBinding binding;
    /**
     * The single section of song rows; the click handler reads the tapped song back from this
     * adapter by position.
     */
    private SongAdapter.ItemAdapter songAdapter;
    /**
     * Sectioned adapter attached to the RecyclerView; onResume calls notifyDataSetChanged on it so
     * best scores and stars are bound again after a game.
     */
    private SongAdapter adapter;
    /**
     * One listener shared by every facebookInterstitial.loadAd call; on dismissal it passes itself
     * to the next load request.
     */
    private InterstitialAdListener interstitialListener;
    private InterstitialAd facebookInterstitial;
    private RewardedVideoAd rewardedAd;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity currentActivity;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Area for the native template ad (R.id.nativebottom); shown on native load success and hidden
     * on failure.
     */
    private LinearLayout nativeAdContainer;
    /**
     * Second ad container (R.id.adView2); this class only toggles its visibility, showing it when
     * the AdMob banner fails and startappStatus is "1".
     */
    private LinearLayout bannerContainer2;

    private void showRedirectDialog() {
        // The dialog appears only when redirectStatus is "1" or "3". It cannot be cancelled, so the
        // user must pick one of its three buttons.
        if (GameConfig.redirectStatus.equals("1") || GameConfig.redirectStatus.equals("3")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_alert_dialog);
            builder.setTitle(R.string.redirect_attention);
            builder.setMessage(R.string.redirect_message);
            builder.setCancelable(false);
            // Two spaces on each side pad the update label inside the green background applied
            // after the dialog is shown.
            builder.setPositiveButton("  " + getString(R.string.redirect_update) + "  ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The update button opens whatever URL is stored in GameConfig.linkApp; the
                    // neutral button uses GameConfig.moreApp.
                    String url = GameConfig.linkApp;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.redirect_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Exit only closes the dialog; the activity stays open behind it.
                    dialog.dismiss();
                }

            });
            builder.setNeutralButton(R.string.redirect_more, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens GameConfig.moreApp as a URL through whatever app handles ACTION_VIEW
                    // for it.
                    String url = GameConfig.moreApp;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

            });
            // The dialog must be shown before getButton, because its buttons exist only after
            // show; called earlier, getButton returns null and setTextColor would throw.
            AlertDialog alert = builder.create();
            alert.show();
            Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(Color.parseColor("#FFFFFFFF"));
            button.setBackgroundColor(Color.parseColor("#FF0B8B42"));
        }
    }

    private void loadRewardedAd() {
            // Requests a rewarded ad for unit GameConfig.admobRewarded; the close and load-failure
            // callbacks call this again, so another ad is requested after each of those events.
            rewardedAd.loadAd(GameConfig.admobRewarded,
                    new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
    }

    private void spendKoins() {
        // The only guard against going low is the caller's coinBalance >= minCoins check; with a
        // balance of 60 and playCost of 20, the saved value becomes 40.
        GameConfig.coinBalance-=GameConfig.playCost;
        SharedPreferences.Editor editor = getSharedPreferences("Mykoin", MODE_PRIVATE).edit();
        editor.putInt("koin", GameConfig.coinBalance);
        // commit writes synchronously, so the lowered balance is stored before the caller starts
        // GameActivity and finishes this screen.
        editor.commit();
        final Handler handler = new Handler();
        // The on-screen count is refreshed 100 ms later through a Handler on the current thread's
        // looper, reading the static balance at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                koinText.setText(String.valueOf(GameConfig.coinBalance));
            }
        }, 100);
    }

    private void loadNativeAd() {
        // Requests one unified native ad for GameConfig.admobNative; success puts it into the
        // template view, failure switches to the banner path.
        AdLoader.Builder builder = new AdLoader.Builder(this, GameConfig.admobNative);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.template_native_bottom);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { nativeAdContainer.setVisibility(View.VISIBLE);bannerContainer.setVisibility(View.GONE);bannerContainer2.setVisibility(View.GONE); }
            @Override
            public void onAdFailedToLoad(int i) { nativeAdContainer.setVisibility(View.GONE);loadBannerAd(); }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private void loadBannerAd() {
        // A new AdView is made on each call and added to bannerContainer; loadNativeAd's failure
        // callback is the only caller.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(GameConfig.admobBanner);
        bannerAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { bannerContainer2.setVisibility(View.GONE); }
            @Override
            public void onAdFailedToLoad(int i) { if(GameConfig.startappStatus.equals("1")){bannerContainer2.setVisibility(View.VISIBLE);bannerContainer.setVisibility(View.GONE); } }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the banner fill its container.
        bannerContainer.addView(bannerAd, params);
    }

    private void showExitAd() {
        // Exit ads try in order: the admobStatus interstitial, then the fanStatus interstitial,
        // then StartApp when startappStatus is "1". A flag set to anything but "1" skips that step.
        if (GameConfig.admobStatus.equals("1")) {
            // isLoaded picks the branch; the other branch still requests a new ad so a later exit
            // or play may find one ready.
            if (interstitialAd.isLoaded()) {
                // A fresh load is requested before show; the onAdClosed listener from onCreate
                // also requests one after the ad closes.
                interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
                interstitialAd.show();
            } else {
                interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
                if (GameConfig.fanStatus.equals("1")) {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                        facebookInterstitial.show();
                    } else {
                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                        if (GameConfig.startappStatus.equals("1")) {
                            // StartApp is the last fallback, shown only when the Facebook ad is
                            // not loaded and startappStatus is "1".
                            StartAppAd.showAd(this);
                        }
                    }
                } else if (GameConfig.startappStatus.equals("1")) {
                    StartAppAd.showAd(this);
                }
            }
        } else {
            if (GameConfig.fanStatus.equals("1")) {
                if (facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                    facebookInterstitial.show();
                } else {
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                    if (GameConfig.startappStatus.equals("1")) {
                        StartAppAd.showAd(this);
                    }
                }
            } else if (GameConfig.startappStatus.equals("1")) {
                StartAppAd.showAd(this);
            }
        }
    }

    // Counts started games and shows an interstitial once the configured interval is reached.
    private void onGamePlayed() {
        // GameConfig.adCounter is static, so the count carries across visits to this screen within
        // the same process.
        GameConfig.adCounter++;
        // interstitialFrequency must parse as an int, or this throws NumberFormatException on every
        // play. With interstitialFrequency = "3", the third counted game reaches the check, and the
        // counter returns to 0 only on a branch that shows an ad.
        if (GameConfig.adCounter >= Integer.parseInt(GameConfig.interstitialFrequency)) {
            if (GameConfig.admobStatus.equals("1")) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
                    // The counter resets before show, so the next interval counts from zero
                    // whether or not the ad is dismissed quickly.
                    GameConfig.adCounter = 0;
                    interstitialAd.show();
                } else {
                    // When the AdMob ad is not ready, a load is still requested for next time
                    // before the Facebook fallback is tried.
                    interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
                    if (GameConfig.fanStatus.equals("1")) {
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                            GameConfig.adCounter = 0;
                            facebookInterstitial.show();
                        } else {
                            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                            // This StartApp fallback is gated by the counter test again rather
                            // than by startappStatus, unlike the other StartApp branches.
                            if (GameConfig.adCounter >= Integer.parseInt(GameConfig.interstitialFrequency)) {
                                GameConfig.adCounter = 0;
                                StartAppAd.showAd(this);
                            }
                        }
                    } else if (GameConfig.startappStatus.equals("1")) {
                        GameConfig.adCounter = 0;
                        StartAppAd.showAd(this);
                    }
                }
            } else {
                if (GameConfig.fanStatus.equals("1")) {
                    if (facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                        GameConfig.adCounter = 0;
                        facebookInterstitial.show();
                    } else {
                        // A Facebook load is requested even on the fallback path, so a later play
                        // can use that network.
                        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
                        if (GameConfig.startappStatus.equals("1")) {
                            GameConfig.adCounter = 0;
                            StartAppAd.showAd(this);
                        }
                    }
                } else if (GameConfig.startappStatus.equals("1")) {
                    GameConfig.adCounter = 0;
                    StartAppAd.showAd(this);
                }
            }
        }
    }

    private void showRewardedAd() {
        // When the rewarded ad is not ready, this falls back to a StartApp rewarded video, which
        // plays only if startappStatus is "1".
        if (rewardedAd.isLoaded()) {
            // Coins for this path are credited in onRewarded, not here.
            rewardedAd.show();
        } else {
           // Leads to showRewardedVideo, which loads and shows the StartApp video in one step.
           showRewardedVideo();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdClosed() { loadRewardedAd(); }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { loadRewardedAd(); }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Adds GameConfig.rewardCoins to the balance, saves it under the same "koin" key used by
        // spendKoins, and tells the user the amount.
        GameConfig.coinBalance+=GameConfig.rewardCoins;
        // Uses the same "Mykoin" file and "koin" key that onCreate reads at startup, so the reward
        // survives a restart.
        SharedPreferences.Editor editor = getSharedPreferences("Mykoin", MODE_PRIVATE).edit();
        editor.putInt("koin", GameConfig.coinBalance);
        editor.commit();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                koinText.setText(String.valueOf(GameConfig.coinBalance));
            }
        }, 100);
        // The message joins reward_coins_get, the amount and reward_coins with spaces; with
        // rewardCoins of 10 the middle reads " 10 ".
        Toast.makeText(MainActivity.this, getString(R.string.reward_coins_get) + " " + Integer.toString(GameConfig.rewardCoins) + " " + getString(R.string.reward_coins), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoCompleted() { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    private android.app.AlertDialog.Builder coinDialogBuilder;
    public void showCoinDialog() {
        // The message is built from the balance at the time of the call, so each opening shows the
        // current count; the builder is rebuilt on every call.
        coinDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.this)
                .setIcon(R.drawable.ic_coin)
                .setTitle(R.string.reward_coins_menu)
                .setMessage(getString(R.string.reward_coins_remaining) + " " + Integer.toString(GameConfig.coinBalance) + getString(R.string.reward_coins_watch) + " " + Integer.toString(GameConfig.rewardCoins) + " " + getString(R.string.reward_coins))
                .setNegativeButton(R.string.reward_later, null)
                .setPositiveButton(R.string.reward_watch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Watching needs a connection; offline, the user only gets a toast and no
                        // ad is requested.
                        if (isNetworkAvailable()) {
                            showRewardedAd();
                        } else {
                            Toast.makeText(MainActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        }
                    }
                });
        coinDialogBuilder.show();
    }

    private ImageView koinIcon;
    /**
     * Shows the coin balance; spendKoins, onRewarded and the StartApp video callback all update it
     * after a 100 ms delay.
     */
    private TextView koinText;
    /**
     * Coin menu area whose visibility onCreate sets from the network state and the two rewarded
     * flags.
     */
    private LinearLayout koinMenu;
    private void showRewardedVideo() {
        // With startappStatus other than "1", this method does nothing and no coins are granted.
        if (GameConfig.startappStatus.equals("1")) {
            // A new StartAppAd is made on each call with the application context.
            final StartAppAd startAppAd = new StartAppAd(getApplicationContext());
            // Coins are credited only in onVideoCompleted, so a video that does not complete
            // grants nothing.
            startAppAd.setVideoListener(new VideoListener() {
                @Override
                public void onVideoCompleted() {
                    GameConfig.coinBalance+=GameConfig.rewardCoins;
                    // Same saving steps as spendKoins and onRewarded, with the balance raised
                    // instead of lowered.
                    SharedPreferences.Editor editor = getSharedPreferences("Mykoin", MODE_PRIVATE).edit();
                    editor.putInt("koin", GameConfig.coinBalance);
                    editor.commit();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            koinText.setText(String.valueOf(GameConfig.coinBalance));
                        }
                    }, 100);
                    Toast.makeText(MainActivity.this, getString(R.string.reward_coins_get) + " " + Integer.toString(GameConfig.rewardCoins) + " " + getString(R.string.reward_coins), Toast.LENGTH_LONG).show();
                }
            });
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    // The video is shown as soon as it arrives, so one Watch tap both loads and
                    // plays it.
                    startAppAd.showAd();
                }
                @Override
                public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    // A failed load is only logged; the user sees no message and no coins change.
                    Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                }
            });
        }
    }

    // Builds one list entry per public field of SongIds, using the field name as the title.
    public List<SongItem> buildSongList() {
        List<SongItem> items = new ArrayList<>();

        // The JVM does not promise any order for getFields, so the list order follows what the
        // runtime returns.
        final Field[] fields = SongIds.class.getFields();

        for (int i = 0; i < fields.length; i++) {
            try {
                // Underscores become spaces before StringFormatter.format; a field named Song_One
                // is passed as "Song One".
                final String name = fields[i].getName().replace("_", " ");
                // A final copy of the loop index is needed because the anonymous SongItem
                // initializer can only capture effectively final locals.
                final int index = i;

                // Double-brace initialization: an anonymous SongItem subclass whose instance block
                // fills in the fields.
                items.add(new SongItem() {{
                    // getInt reads the value as an int; for a static field the object argument is
                    // ignored, while a non-static or non-int field would throw.
                    position = fields[index].getInt(fields[index]);
                    this.label = StringFormatter.format(name);
                    // Every song starts with the same progress value of 5.
                    progress = 5f;
                }});
            } catch (IllegalAccessException e) {
                // An inaccessible field is skipped and the rest of the list is still built.
                e.printStackTrace();
            }
        }

        return items;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it opens ExitActivity and then tries an exit ad on
        // top.
        Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
        startActivity(intent);
        // Runs the same network chain as onGamePlayed, but without the play counter.
        showExitAd();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The stored value wins; the current GameConfig.coinBalance is used only when nothing has
        // been saved under "koin" yet.
        GameConfig.coinBalance = getSharedPreferences("Mykoin", MODE_PRIVATE).getInt("koin", GameConfig.coinBalance);

        // Config is refetched only when remoteConfigStatus is "1" and the device is online.
        if (GameConfig.remoteConfigStatus.equals("1")) {
            if (isNetworkAvailable()){
                new SplashActivity.FetchConfigTask().execute();
            }
        }

        // Set before any ad setup, so the static reference is ready by the time the callbacks
        // below run.
        MainActivity.currentActivity = this;
        // Initialization completion is ignored; ads are requested below without waiting for it.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) { }
                });

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(2)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();
        ConsentRequestParameters debugParams = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();
        // Consent info is fetched on each onCreate; success may lead to loadConsentForm and
        // failure is ignored.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, debugParams,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent form is loaded only when
                        // consentInformation.isConsentFormAvailable() returns true.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        // setTagForChildDirectedTreatment is given 1, and the resulting configuration applies to
        // the ad requests made after this point.
        RequestConfiguration requestConfiguration
                = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(1).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The shared rewarded instance reports to this activity, which is why the class implements
        // the listener.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The unit ID must be set before the first loadAd call on the next line.
        interstitialAd.setAdUnitId(GameConfig.admobInterstitial);
        interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After each close a new ad is requested, so isLoaded may be true by the next play
                // or exit.
                interstitialAd.loadAd(new AdRequest.Builder().addKeyword("asuransi").addKeyword("forex").build());
            }
        });

        facebookInterstitial = new InterstitialAd(this, GameConfig.fanInterstitial);

        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) { Log.e(TAG, "Interstitial ad displayed."); }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
                // Dismissal reloads with the same listener, keeping this reload cycle going for
                // later shows.
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            }

            @Override
            public void onError(Ad ad, AdError adError) { Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage()); }

            @Override
            public void onAdLoaded(Ad ad) { Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!"); }

            @Override
            public void onAdClicked(Ad ad) { Log.d(TAG, "Interstitial ad clicked!"); }

            @Override
            public void onLoggingImpression(Ad ad) { Log.d(TAG, "Interstitial ad impression logged!"); }
        };
        // First Facebook load; later ones come from onGamePlayed, showExitAd and dismissal.
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());

        // Both containers must be found before loadNativeAd, because its callbacks and the banner
        // fallback change their visibility.
        bannerContainer = findViewById(R.id.adView);
        bannerContainer2 = findViewById(R.id.adView2);

        nativeAdContainer = findViewById(R.id.nativebottom);
        loadNativeAd();

        // Shown last in ad setup, on top of the screen, whenever the redirect flag asks for it.
        showRedirectDialog();

        koinIcon = findViewById(R.id.tblkoin);
        // The icon and the count text share the same tap and long-press behavior, so both open the
        // coin dialog.
        koinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCoinDialog();
            }
        });

        koinIcon.setLongClickable(true);
        koinIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.menu_coins, Toast.LENGTH_SHORT);
                // The hint toast appears near the top, offset 100 pixels down from the top edge.
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
                toast.show();
                return true;
            }
        });

        koinText = findViewById(R.id.txtkoin);
        // Shows the balance loaded from preferences above.
        koinText.setText(String.valueOf(GameConfig.coinBalance));
        koinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ignored) {
                showCoinDialog();
            }
        });

        koinText.setLongClickable(true);
        koinText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View ignored) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.menu_coins, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
                toast.show();
                return true;
            }
        });

        koinMenu = findViewById(R.id.menuKoin);
        // Coins are charged online when rewardedStatus is "1" and offline when
        // offlineRewardedStatus is "1". The coin menu uses the same two flags, so it is visible
        // exactly when plays cost coins; change both places together.
        if (isNetworkAvailable()) {
            if (GameConfig.rewardedStatus.equals("1")) {
                koinMenu.setVisibility(View.VISIBLE);
            } else {
                koinMenu.setVisibility(View.GONE);
            }
        } else if (GameConfig.offlineRewardedStatus.equals("1")) {
            koinMenu.setVisibility(View.VISIBLE);
        } else {
            koinMenu.setVisibility(View.GONE);
        }

        // One ItemAdapter over holder_item rows, fed the list built from SongIds fields.
        songAdapter = new SongAdapter.ItemAdapter<SongItem, ItemBaseBinding>(R.layout.holder_item, buildSongList()) {
            @Override
            protected void onItemClick(View view, ItemBaseBinding binding, SongItem item, int position) {
                // Only taps on the play button arrive here, because withClickableIds below
                // registers R.id.play.
                if (view.getId() == R.id.play) {
                    if (isNetworkAvailable()) {
                        if (GameConfig.rewardedStatus.equals("1")) {
                            // A play is charged only when the balance in GameConfig.coinBalance is
                            // at least GameConfig.minCoins, while spendKoins subtracts
                            // GameConfig.playCost. With a balance of 40 and minCoins of 50,
                            // the coin dialog opens and no game starts.
                            if (GameConfig.coinBalance < GameConfig.minCoins) {
                                showCoinDialog();
                            } else {
                                spendKoins();
                                Intent intent = new Intent(MainActivity.this, GameActivity.class);
                                // The song is passed as a Parcelable extra named "music", so
                                // SongItem must implement Parcelable or this cast throws.
                                intent.putExtra("music", (Parcelable) songAdapter.getItems().get(position));
                                startActivity(intent);
                                // Order matters: the coins are spent and the game started before
                                // the ad counter advances, and finish removes this screen so back
                                // from the game does not return here.
                                onGamePlayed();
                                finish();
                            }
                        } else {
                            // With rewardedStatus not "1", online plays are free and skip the
                            // balance check entirely.
                            Intent intent = new Intent(MainActivity.this, GameActivity.class);
                            intent.putExtra("music", (Parcelable) songAdapter.getItems().get(position));
                            startActivity(intent);
                            onGamePlayed();
                            finish();
                        }
                    } else {
                        // Offline plays follow the same charge rule, but gated by
                        // offlineRewardedStatus instead.
                        if (GameConfig.offlineRewardedStatus.equals("1")) {
                            if (GameConfig.coinBalance < GameConfig.minCoins) {
                                showCoinDialog();
                            } else {
                                spendKoins();
                                Intent intent = new Intent(MainActivity.this, GameActivity.class);
                                intent.putExtra("music", (Parcelable) songAdapter.getItems().get(position));
                                startActivity(intent);
                                onGamePlayed();
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, GameActivity.class);
                            intent.putExtra("music", (Parcelable) songAdapter.getItems().get(position));
                            startActivity(intent);
                            onGamePlayed();
                            finish();
                        }
                    }
                }
            }

            @Override
            protected void bindData(ItemBaseBinding binding, SongItem item, int position) {
                // Best score and stars are read from preferences keyed by the song's position;
                // position 7 reads "best7" and "stars7".
                item.score = App.getIntPref("best"+ item.position, 0);
                item.level = App.getIntPref("stars"+ item.position, 0);
                binding.title.setText(item.label);
                binding.best.setText(String.format("Best Score: %s", item.score));
                // All three stars reset to empty first, because recycled rows would otherwise keep
                // stars from a previous song.
                binding.star1.setImageResource(R.drawable.ic_star_border);
                binding.star2.setImageResource(R.drawable.ic_star_border);
                binding.star3.setImageResource(R.drawable.ic_star_border);
                // Stars fill cumulatively; a level of 2 fills star1 and star2 and leaves star3
                // empty.
                if (item.level >= 1) {
                    binding.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (item.level >= 2) {
                    binding.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (item.level >= 3) {
                    binding.star3.setImageResource(R.drawable.ic_star_fill);
                }
            }
        };
        // Without this call the play button would not route taps to onItemClick.
        songAdapter.withClickableIds(R.id.play);

        adapter = new SongAdapter();
        adapter.addSection(songAdapter);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is valid here because the list is built once and never changes length.
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(adapter);
        // As the list scrolls, the header background fades in with the slide offset.
        binding.list.addOnScrollListener(new SlideCallback(binding.header, false) {
            @Override
            public void onSlide(float slideOffset) {
                super.onSlide(slideOffset);
                if (binding.header.getBackground() != null) {
                    // Alpha is capped at 225 on the 0 to 255 scale; an offset of 300 gives 225 and
                    // an offset of 120.7 gives 120.
                    binding.header.getBackground().setAlpha((int) Math.min(slideOffset, 225f));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // facebookInterstitial is always created in onCreate, so it is destroyed without a null
        // check.
        facebookInterstitial.destroy();
        // Null when the native ad loaded and no banner was ever made.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinding reads the best scores and stars again, which a finished game may have
            // changed.
            adapter.notifyDataSetChanged();
        }
    }

    public void loadConsentForm() {
        // Loads a fresh form each call, keeps it in consentForm, and shows it only while the
        // consent status equals 2.
        UserMessagingPlatform.loadConsentForm(this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == 2) {
                            consentForm.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // Each dismissal loads the form again, so it keeps reappearing
                                    // while consentInformation.getConsentStatus() returns 2.
                                    loadConsentForm();
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }
}
