/*
 * Runs one play session of a tile game for the song passed in the launching Intent, and pays for
 * it with banner, native and interstitial ads plus a coin balance. onCreate restores the saved
 * coins, loads the song into the tile view with this activity as its TileListener, prepares Google
 * and Facebook interstitials, and starts the native-then-banner chain for the bottom ad area. The
 * tile view then drives play through onGameStart, onProgress, onReset and onFinish. onFinish plays
 * a message animation and then shows a reused result dialog that awards coins, stars and best
 * score, and offers replay, quit or share. The static fields of GameConfig (network flags,
 * coinBalance, adCounter) are shared state read and written throughout, and every coin change is
 * also written to the "Mykoin" preferences.
 */
package com.garvetix.pianomagictiles3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.garvetix.pianomagictiles3.binding.GamePlayBaseBinding;
import com.garvetix.pianomagictiles3.binding.ResultBaseBinding;
import com.garvetix.pianomagictiles3.h.SongItem;
import com.garvetix.pianomagictiles3.support.BindingDialog;
import com.garvetix.pianomagictiles3.support.TileView;

public class GameActivity extends BaseActivity implements TileView.TileListener {
    /**
     * Created on the first onFinish and kept for the life of the activity, so every later finish
     * reuses the same dialog and its views.
     */
    private BindingDialog<ResultBaseBinding> finishDialog;
    private GamePlayBaseBinding binding;
    /**
     * Built once in onCreate and restarted on the score text at each onProgress call, so each new
     * tile gives the score a short pop.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * Stays null unless loadBannerAd has run, which happens only after the native ad fails;
     * onDestroy checks for null before destroying it.
     */
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * The Google interstitial, held apart from the Facebook interstitialAd field above; both
     * classes are named InterstitialAd, so this one uses the fully qualified name.
     */
    private com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    /**
     * Read from the "music" extra in onCreate. Its position builds the preference keys for best
     * score and stars, and onReset overwrites its score and level with the saved values.
     */
    private SongItem music;
    private final String tag = MainActivity.class.getSimpleName();
    /**
     * Passed with every Facebook load request, including the new requests made in showAds,
     * countAndShowAd and after a dismissal.
     */
    private InterstitialAdListener interstitialListener;
    /**
     * Looked up in onCreate. adLayout is hidden while tiles play and shown again on replay, adView
     * holds the Google banner, adView2 is the other container shown when that banner fails, and
     * nativeBottomLayout wraps the native template.
     */
    private LinearLayout adLayout, adView, adView2, nativeBottomLayout;

    /**
     * A native template at the bottom is the first choice for this screen's ad area. Failure hands
     * over to the banner path, and onAdLoaded() leaves only the native area visible.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, GameConfig.admobNative);

        // The loaded ad goes into the template view with default styles; visibility is left to
        // onAdLoaded below.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                TemplateView template = findViewById(R.id.template_native_bottom);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Hiding the native area before asking for a banner means that only one of the two
                // ad paths takes up the bottom space after a failure.
                nativeBottomLayout.setVisibility(View.GONE);
                loadBannerAd();
            }

            @Override
            public void onAdLoaded() {

                // Both banner containers are hidden, so a native ad and a banner never show at the
                // same time.
                nativeBottomLayout.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                adView2.setVisibility(View.GONE);
            }
        };

        // Both the native listener and the AdListener are attached before build(), so the
        // callbacks above receive the result of this request.
        builder.withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call creates a new AdView and adds it to adView at full size. If the banner fails and
     * startappStatus is "1", adView2 is shown in place of adView.
     */
    private void loadBannerAd() {
        // A fresh AdView is made on each call and added to adView, so the same container would
        // hold one more view for each extra call.
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(GameConfig.admobBanner);

        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addKeyword("asuransi");
        adRequest.addKeyword("forex");
        bannerAd.loadAd(adRequest.build());

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When startappStatus is not "1", a failed banner leaves adView visible with
                // nothing loaded in it and adView2 stays as it was.
                if (GameConfig.startappStatus.equals("1")) {
                    adView2.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {

                // On success adView2 is hidden and the Google banner in adView is the only one
                // left in view.
                adView2.setVisibility(View.GONE);
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT makes the banner fill adView, so adView's own layout sets the size of the
        // ad area.
        adView.addView(bannerAd, params);
    }

    /**
     * Networks are tried in a fixed order. The Google interstitial comes first when admobStatus
     * is "1", then the Facebook interstitial when fanStatus is "1", then StartApp when
     * startappStatus is "1". Each fallback path also requests a fresh ad, so a later call has one
     * to show.
     */
    private void showAds() {
        // Called each time the result dialog is shown, and unlike countAndShowAd it keeps no
        // counter, so every finished game makes one attempt.
        if (GameConfig.admobStatus.equals("1")) {
            if (gmsInterstitial.isLoaded()) {
                AdRequest.Builder adRequest2 = new AdRequest.Builder();
                adRequest2.addKeyword("asuransi");
                adRequest2.addKeyword("forex");
                gmsInterstitial.loadAd(adRequest2.build());
                gmsInterstitial.show();
            } else {
                // The Google ad is not ready, so after it is requested again the Facebook ad and
                // then StartApp are each given a turn, each only when its own flag is "1".
                AdRequest.Builder adRequest3 = new AdRequest.Builder();
                adRequest3.addKeyword("asuransi");
                adRequest3.addKeyword("forex");
                gmsInterstitial.loadAd(adRequest3.build());
                if (GameConfig.fanStatus.equals("1")) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialListener)
                                        .build());

                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialListener)
                                        .build());
                        // StartApp is reached here only when Google and Facebook both had nothing
                        // loaded, so a slow network can still put something on screen.
                        if (GameConfig.startappStatus.equals("1")) {
                            StartAppAd.showAd(this);
                        }
                    }
                } else if (GameConfig.startappStatus.equals("1")) {
                    StartAppAd.showAd(this);
                }
            }
        } else if (GameConfig.fanStatus.equals("1")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialListener)
                                .build());

                interstitialAd.show();
            } else {
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialListener)
                                .build());
                if (GameConfig.startappStatus.equals("1")) {
                    StartAppAd.showAd(this);
                }
            }
        } else if (GameConfig.startappStatus.equals("1")) {
            StartAppAd.showAd(this);
        }
    }

    /**
     * GameConfig.adCounter is a static counter, so it keeps counting across activity instances
     * in the same process. Once it reaches the integer in interstitialFrequency, an ad is
     * attempted. With interstitialFrequency = "3", the third call tries one. The counter returns to
     * 0 only on branches that show something. A non-numeric interstitialFrequency makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void countAndShowAd() {
        // Called from onBackPressed, and so also from the dialog's quit, which cancels into
        // onBackPressed.
        GameConfig.adCounter++;
        // Example with interstitialFrequency "2": the first call raises adCounter to 1 and does
        // nothing; the second raises it to 2 and tries the networks in the same order as showAds.
        // If no enabled network has anything to show, adCounter stays at or above 2, so the very
        // next call tries again.
        if (GameConfig.adCounter >= Integer.parseInt(GameConfig.interstitialFrequency)) {
            if (GameConfig.admobStatus.equals("1")) {
                if (gmsInterstitial.isLoaded()) {
                    AdRequest.Builder adRequest1 = new AdRequest.Builder();
                    adRequest1.addKeyword("asuransi");
                    adRequest1.addKeyword("forex");
                    gmsInterstitial.loadAd(adRequest1.build());
                    // The counter is cleared before show(), so the next ad again needs a full
                    // interstitialFrequency calls.
                    GameConfig.adCounter = 0;
                    gmsInterstitial.show();
                } else {
                    AdRequest.Builder adRequest2 = new AdRequest.Builder();
                    adRequest2.addKeyword("asuransi");
                    adRequest2.addKeyword("forex");
                    gmsInterstitial.loadAd(adRequest2.build());
                    if (GameConfig.fanStatus.equals("1")) {
                        if (interstitialAd.isAdLoaded()) {
                            // show the loaded interstitial ad here
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialListener)
                                            .build());
                            GameConfig.adCounter = 0;
                            interstitialAd.show();
                        } else {
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialListener)
                                            .build());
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
            } else if (GameConfig.fanStatus.equals("1")) {
                if (interstitialAd.isAdLoaded()) {
                    // show the loaded interstitial ad here
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialListener)
                                    .build());
                    GameConfig.adCounter = 0;
                    interstitialAd.show();
                } else {
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialListener)
                                    .build());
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

    /**
     * True when a network is connected or still connecting; a null active network, as in airplane
     * mode, gives false. onFinish uses this to choose between rewardedStatus and
     * offlineRewardedStatus.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager ConMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * Called by the tile view when play begins; the bottom panel slides down by its own height
     * over 500 ms and the ad area is hidden until a replay shows it again.
     */
    @Override
    public void onGameStart() {
        // Slide the bottom panel out
        binding.bottomPanel.animate().translationYBy(binding.bottomPanel.getHeight())
                .setDuration(500).start();
        adLayout.setVisibility(View.GONE);
    }

    /**
     * tileCount is the score shown, and progress goes straight into the progress bar. Every call
     * also asks the tile view to speed up through increaseSpeed(0.5f, 9), so the game speeds up
     * with each tile.
     */
    @Override
    public void onProgress(int tileCount, int progress) {
        // Display the score
        binding.scoreText.setText(String.valueOf(tileCount));
        // scaleAnimation shrinks the text from 1.5x to normal size around its centre over 500 ms.
        binding.scoreText.startAnimation(scaleAnimation);
        // Update the progress bar
        binding.progressBar.setProgress(progress);
        // Speed up the tiles
        binding.tileView.increaseSpeed(0.5f, 9);
    }

    /**
     * Reads the saved best score and stars under keys built from the song position, for example
     * "best3" and "stars3" for position 3, with 0 when nothing was saved. onFinish compares the
     * new run against these values.
     */
    @Override
    public void onReset() {
        // Reset
        music.score = App.getIntPref("best" + music.position, 0);
        music.level = App.getIntPref("stars" + music.position, 0);
        binding.titleText.setText(music.label);
        binding.bestScoreText.setText(String.format("Best Score: %s", music.score));
        binding.progressBar.setProgress(0);
        binding.messageText.setVisibility(View.INVISIBLE);
        // Undoes what the finish animation left on the message: it was scaled up by 2 and faded to
        // 0 alpha, so without this the next finish would start from the wrong size and be
        // invisible.
        binding.messageText.setScaleX(1);
        binding.messageText.setScaleY(1);
        binding.messageText.setAlpha(1.0f);
        // Slide the bottom panel back in
        binding.bottomPanel.setY(binding.getRoot().getBottom());
        binding.bottomPanel.animate().translationYBy(-binding.bottomPanel.getHeight())
                .setDuration(500).start();
    }

    @Override
    public void onFinish(final int tileCount, final int progress, final boolean gameOver) {
        // The dialog is built once and reused. setListener below is called on every finish, so the
        // captured tileCount, progress and gameOver always belong to the latest run.
        if (finishDialog == null) {
            finishDialog = BindingDialog.create(this, R.style.AppTheme, R.layout.dialog_finish);
        }

        finishDialog.setListener(new BindingDialog.DialogListener<ResultBaseBinding>() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Quit the game
                onBackPressed();
            }

            @Override
            public void onShow(final DialogInterface dialog, final ResultBaseBinding result) {
                // Example: a saved best of 30 and a new score of 40 shows "Best Score: 40", and
                // the saved 30 is shown when the new score is lower.
                result.title.setText(music.label);
                result.score.setText(String.valueOf(tileCount));
                result.best.setText(String.format("Best Score: %s", Math.max(music.score, tileCount)));
                // All three stars go back to empty outlines first because the dialog is reused and
                // may still show the stars of an earlier run.
                result.star1.setImageResource(R.drawable.ic_star_border);
                result.star2.setImageResource(R.drawable.ic_star_border);
                result.star3.setImageResource(R.drawable.ic_star_border);

                // The coin menu is gated by two different flags: with a network rewardedStatus
                // decides, offline offlineRewardedStatus decides, each compared with "1".
                if (isNetworkAvailable()) {
                    if (GameConfig.rewardedStatus.equals("1")) {
                        result.menuKoin.setVisibility(View.VISIBLE);
                    } else {
                        result.menuKoin.setVisibility(View.GONE);
                    }
                } else {
                    if (GameConfig.offlineRewardedStatus.equals("1")) {
                        result.menuKoin.setVisibility(View.VISIBLE);
                    } else {
                        result.menuKoin.setVisibility(View.GONE);
                    }
                }

                // Long-pressing either the coin button or the coin count shows the reward_coins
                // string near the top of the screen; both listeners do the same thing.
                result.tblKoin.setLongClickable(true);
                result.tblKoin.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.reward_coins, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                        toast.show();
                        return true;
                    }
                });

                // This shows the balance from before this run's reward; the Handler posts below
                // show the new total 100 ms later.
                result.txtKoin.setText(String.valueOf(GameConfig.coinBalance));
                result.txtKoin.setLongClickable(true);
                result.txtKoin.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.reward_coins, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);
                        toast.show();
                        return true;
                    }
                });

                // Coins earned equal the score and follow the same flag rules as the coin menu
                // above. For example, a score of 40 adds 40. The total is saved under "koin" in
                // "Mykoin", and commit() writes it synchronously.
                if (isNetworkAvailable()) {
                    if (GameConfig.rewardedStatus.equals("1")) {
                        GameConfig.coinBalance += tileCount;
                        SharedPreferences settings = getSharedPreferences("Mykoin", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("koin", GameConfig.coinBalance);
                        editor.commit();
                        // new Handler() takes the looper of the current thread, here the main
                        // thread, so the delayed text update runs on the UI thread.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                result.txtKoin.setText(String.valueOf(GameConfig.coinBalance));
                            }
                        }, 100);
                        Toast.makeText(GameActivity.this, getString(R.string.reward_coins_get) + " " + Integer.toString(tileCount) + " " + getString(R.string.reward_coins), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (GameConfig.offlineRewardedStatus.equals("1")) {
                        GameConfig.coinBalance += tileCount;
                        SharedPreferences settings = getSharedPreferences("Mykoin", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("koin", GameConfig.coinBalance);
                        editor.commit();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                result.txtKoin.setText(String.valueOf(GameConfig.coinBalance));
                            }
                        }, 100);
                        Toast.makeText(GameActivity.this, getString(R.string.reward_coins_get) + " " + Integer.toString(tileCount) + " " + getString(R.string.reward_coins), Toast.LENGTH_LONG).show();
                    }
                }

                // Example: progress 60 with gameOver false fills star1 and star2 and ends at 2
                // stars, because 60 is not above 85.
                int stars = 0;
                // Stars come from the progress value: above 5 gives one, above 55 two, above 85
                // three. The third star is withheld on a lost game, so progress = 90 with gameOver
                // true ends at 2 stars.
                if (progress > 5) {
                    stars = 1;
                    result.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (progress > 55) {
                    stars = 2;
                    result.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (progress > 85 && !gameOver) {
                    stars = 3;
                    result.star3.setImageResource(R.drawable.ic_star_fill);
                }
                // Record the best performance
                App.setIntPref("stars" + music.position, Math.max(music.level, stars));
                App.setIntPref("best" + music.position, Math.max(music.score, tileCount));
                result.replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Replay follows the same online or offline flag as the reward above, so
                        // the cost rules match whether coins could be earned on this run.
                        if (isNetworkAvailable()) {
                            if (GameConfig.rewardedStatus.equals("1")) {
                                // When coins are gated, a balance below GameConfig.minCoins ends
                                // the session and returns to MainActivity. Otherwise
                                // GameConfig.playCost coins are deducted and saved before the
                                // replay starts.
                                if (GameConfig.coinBalance < GameConfig.minCoins) {
                                    Intent intent = new Intent(GameActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // The activity is finished before the toast is made; the toast
                                    // uses the activity as its context and is still created after
                                    // finish().
                                    finish();
                                    Toast.makeText(GameActivity.this, R.string.reward_coins_exhausted, Toast.LENGTH_LONG).show();
                                } else {
                                    GameConfig.coinBalance -= GameConfig.playCost;
                                    SharedPreferences settings = getSharedPreferences("Mykoin", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("koin", GameConfig.coinBalance);
                                    editor.commit();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            result.txtKoin.setText(String.valueOf(GameConfig.coinBalance));
                                        }
                                    }, 100);
                                    // Brings back the ad area hidden by onGameStart, so it is
                                    // visible again between rounds.
                                    adLayout.setVisibility(View.VISIBLE);
                                    // Reset the game
                                    binding.tileView.reset();
                                    // Dismiss the dialog after a moment
                                    v.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 500);
                                }
                            } else {
                                adLayout.setVisibility(View.VISIBLE);
                                // Reset the game
                                binding.tileView.reset();
                                // Dismiss the dialog after a moment
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 500);
                            }
                        } else {
                            if (GameConfig.offlineRewardedStatus.equals("1")) {
                                if (GameConfig.coinBalance < GameConfig.minCoins) {
                                    Intent intent = new Intent(GameActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    Toast.makeText(GameActivity.this, R.string.reward_coins_exhausted, Toast.LENGTH_LONG).show();
                                } else {
                                    GameConfig.coinBalance -= GameConfig.playCost;
                                    SharedPreferences settings = getSharedPreferences("Mykoin", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putInt("koin", GameConfig.coinBalance);
                                    editor.commit();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            result.txtKoin.setText(String.valueOf(GameConfig.coinBalance));
                                        }
                                    }, 100);
                                    adLayout.setVisibility(View.VISIBLE);
                                    // Reset the game
                                    binding.tileView.reset();
                                    // Dismiss the dialog after a moment
                                    v.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 500);
                                }
                            } else {
                                adLayout.setVisibility(View.VISIBLE);
                                // Reset the game
                                binding.tileView.reset();
                                // Dismiss the dialog after a moment
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 500);
                            }
                        }
                    }
                });
                // Quit cancels rather than dismisses the dialog, so onCancel goes back to the list
                // and counts this exit toward the next ad once.
                result.quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // The share button hands off to shareApp and leaves the dialog open.
                result.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareApp();
                    }
                });
                // The dialog's own adLayout is passed to loadBanner, so the result screen gets its
                // ad container apart from the game screen's.
                loadBanner(result.adLayout);
                // Runs on every show of the result dialog, so each finished game makes one
                // interstitial attempt on top of the counted one from onBackPressed.
                showAds();
            }
        });
        // Example: a lost game with progress 80 shows "SO CLOSE!", with progress 70 or lower "GAME
        // OVER!", and a game that was not lost always shows "GOOD JOB!".
        binding.messageText.setText(gameOver ? progress > 70 ? "SO CLOSE!" : "GAME OVER!" : "GOOD JOB!");
        // The message grows to three times its size and fades out over 2500 ms; the result dialog
        // appears only when this animation ends. Setting the listener again on each finish
        // replaces the one from the previous run.
        binding.messageText.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishDialog.show();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                binding.messageText.setVisibility(View.VISIBLE);
            }
        }).scaleXBy(2).scaleYBy(2).alpha(0.0f).setDuration(2500).start();
    }

    /**
     * Reached from the system back button and from the result dialog's onCancel, so each way out
     * starts MainActivity, finishes this activity and adds one to the ad counter.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(GameActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        countAndShowAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the view
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);

        // "Mykoin" under the "koin" key is the one place where coins are stored; onFinish and
        // replay write the same key with commit().
        SharedPreferences settings = getSharedPreferences("Mykoin", MODE_PRIVATE);
        // The saved balance is restored, and if "koin" was never written the in-memory
        // GameConfig.coinBalance is kept.
        GameConfig.coinBalance = settings.getInt("koin", GameConfig.coinBalance);
        // The animation for displaying the current score
        scaleAnimation = new ScaleAnimation(1.5f, 1, 1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        // Parse the song info
        Intent intent = getIntent();
        // A missing "music" extra leaves music null, and the music.position read below then throws
        // NullPointerException.
        music = intent.getParcelableExtra("music");
        // The pause overlay starts hidden; the resume button hides it again and restarts the tile
        // view.
        binding.pauseLayout.setVisibility(View.GONE);
        // Resume the game
        binding.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pauseLayout.setVisibility(View.GONE);
                binding.tileView.resume();
            }
        });
        // Load the song
        binding.tileView.load(music.position, music.progress, R.drawable.img_tile, this);
        // The Google interstitial is created and requested here, before showAds() or
        // countAndShowAd() can reach it. Whenever onAdClosed() fires, another request is made.
        gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit comes from GameConfig and the request uses the same two keywords as every
        // other Google request in this class.
        gmsInterstitial.setAdUnitId(GameConfig.admobInterstitial);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addKeyword("asuransi");
        adRequest.addKeyword("forex");
        gmsInterstitial.loadAd(adRequest.build());
        gmsInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                AdRequest.Builder adRequest1 = new AdRequest.Builder();
                adRequest1.addKeyword("asuransi");
                adRequest1.addKeyword("forex");
                gmsInterstitial.loadAd(adRequest1.build());
            }
        });
        // Instantiate the InterstitialAd object with ads Id
        interstitialAd = new InterstitialAd(this, GameConfig.fanInterstitial);

        // Interstitial ad
        interstitialListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
                // load next ad
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialListener)
                                .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        // load an ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialListener)
                        .build());

        // These lookups must come before loadNativeAd, because its callbacks and the banner
        // fallback change the visibility of these fields.
        adLayout = findViewById(R.id.adLayout);
        adView = findViewById(R.id.adView);
        adView2 = findViewById(R.id.adView2);
        nativeBottomLayout = findViewById(R.id.nativebottom);
        loadNativeAd();
    }

    /**
     * Releases the tile view and the Facebook interstitial; the banner is destroyed only if
     * loadBannerAd created one.
     */
    @Override
    protected void onDestroy() {
        // Release the resources
        binding.tileView.release();
        interstitialAd.destroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy() and only asks the runtime for a collection; the JVM may do
        // nothing.
        Runtime.getRuntime().gc();
    }

    /**
     * The tile view is paused before super.onPause(), so play stops as soon as the activity leaves
     * the foreground.
     */
    @Override
    protected void onPause() {
        // Pause the game
        binding.tileView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate on first start, so resume() follows load() once
        // before any real pause.
        super.onResume();
        // Resume the game
        binding.tileView.resume();
    }
}
