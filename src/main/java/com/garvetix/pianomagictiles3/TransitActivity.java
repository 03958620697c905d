/*
 * Screen between the splash and MainActivity that shows ads and an optional promotion dialog.
 * onCreate may refresh the remote config, then preloads an AdMob interstitial and an Audience
 * Network interstitial. It also requests a native ad, which falls back to a banner on failure,
 * wires the start text and shows the promo dialog. Tapping the start text and pressing back both
 * start MainActivity, finish this screen and call showAdsByPolicy, which picks an interstitial
 * network from the GameConfig status flags. Ad listeners switch the visibility of the ad slot
 * layouts found in onCreate.
 */
package com.garvetix.pianomagictiles3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

public class TransitActivity extends AppCompatActivity {

    /**
     * Container shown again by either link button in the promo dialog.
     */
    private LinearLayout adLayout;
    /**
     * Slot that hosts the fallback banner; it is hidden when the native ad loads.
     */
    private LinearLayout adViewLayout;
    /**
     * Second ad slot, shown only when the banner fails and startappStatus is "1".
     */
    private LinearLayout adView2Layout;
    private LinearLayout nativeBottomLayout;
    private ProgressBar loadingProgress;
    private ImageView logoImage;
    private TextView startText;

    /**
     * Fully qualified because the Audience Network InterstitialAd import already uses the simple
     * name.
     */
    private com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    private InterstitialAd fbInterstitial;
    /**
     * Kept in a field so every reload, including the one in onInterstitialDismissed, attaches the
     * same listener.
     */
    private InterstitialAdListener fbAdListener;

    /**
     * Stays null until the native ad fails and loadBannerAd runs, which is why onDestroy checks
     * it.
     */
    private AdView bannerAd;

    private final String logTag = TransitActivity.class.getSimpleName();

    /**
     * Fallback banner used when the native ad fails; on banner failure the second ad slot is shown
     * instead if startappStatus is "1".
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(GameConfig.admobBanner);

        bannerAd.loadAd(new AdRequest.Builder()
                    .addKeyword("asuransi").addKeyword("forex").build());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int paramInt) {
                if (GameConfig.startappStatus.equals("1")) {
                    adView2Layout.setVisibility(View.VISIBLE);
                    adViewLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdLoaded() {
                // On success only the second slot is hidden; adViewLayout stays visible because it
                // holds the banner.
                adView2Layout.setVisibility(View.GONE);
            }
        });

        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The banner fills adViewLayout, and it is added only after its load request has been
        // made.
        adViewLayout.addView(bannerAd, adParams);

    }

    /**
     * Requests one native ad for GameConfig.admobNative. On load, the ad goes into the
     * template_native_bottom view with default styles, and the native layout is shown while both
     * banner slots are hidden. On failure, the native layout is hidden and loadBannerAd runs, so a
     * banner is created only when the native ad fails.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, GameConfig.admobNative);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                // The template view is looked up on each load rather than kept in a field.
                TemplateView template = findViewById(R.id.template_native_bottom);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeBottomLayout.setVisibility(View.GONE);
                loadBannerAd();
            }
            @Override
            public void onAdLoaded() {
                nativeBottomLayout.setVisibility(View.VISIBLE);
                adViewLayout.setVisibility(View.GONE);
                adView2Layout.setVisibility(View.GONE);
            }
        };
        builder.withAdListener(adListener);
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs only when GameConfig.redirectStatus is "2" or "3"; any other value, such as "1", shows
     * nothing. The dialog shows GameConfig.nameApp and an icon that Picasso loads from
     * GameConfig.iconApp. Install opens linkApp and More opens moreApp, each through ACTION_VIEW,
     * after which the logo, start text and ad layout are shown and the progress bar is hidden.
     * Later only dismisses.
     */
    private void showPromoDialog()
    {
        if (GameConfig.redirectStatus.equals("2") || GameConfig.redirectStatus.equals("3")) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(TransitActivity.this);

            // The parent is null because the dialog supplies the container through setView below.
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_promot, null);
            ((TextView) view.findViewById(R.id.title)).setText(R.string.promot_title);
            ((TextView) view.findViewById(R.id.appname)).setText(GameConfig.nameApp);
            ImageButton loadImage = view.findViewById(R.id.image);
            Picasso.get().load(GameConfig.iconApp).into(loadImage);
            // The install label is padded with two spaces on each side.
            alert.setPositiveButton("  " + getString(R.string.promot_install) + "  ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String promotUrl = GameConfig.linkApp;
                    // The link is whatever GameConfig.linkApp holds; startActivity throws
                    // ActivityNotFoundException if no installed app handles the resulting Uri.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotUrl)));
                    logoImage.setVisibility(View.VISIBLE);
                    startText.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                }
            });
            alert.setNegativeButton(R.string.promot_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.setNeutralButton(R.string.promot_more, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    String promotUrl = GameConfig.moreApp;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotUrl)));
                    logoImage.setVisibility(View.VISIBLE);
                    startText.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                }
            });
            alert.setView(view);
            // Back closes the dialog; see BackKeyListener for how other keys are treated.
            alert.setOnKeyListener(new BackKeyListener());
            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
            // getButton is called after show() because the dialog's buttons exist only once it is
            // shown; the positive button then gets white text on a green background.
            final Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            nbutton.setTextColor(Color.parseColor("#FFFFFFFF"));
            nbutton.setBackgroundColor(Color.parseColor("#FF0B8B42"));
        }
    }

    private class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
            // After dismissing, back returns false, leaving the event to default handling. Every
            // other key returns true, which marks it handled, so those keys have no further effect
            // on the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return false;
            }
            return true;
        }
    }


    /**
     * A connecting network counts as online, the same rule as the splash screen's
     * isNetworkAvailable.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Ad priority: GMS interstitial when admobStatus is "1", then Facebook when fanStatus is "1",
     * then StartApp when startappStatus is "1". Each branch reloads its network before or after
     * showing so the next call has an ad ready.
     */
    private void showAdsByPolicy()
    {
        if (GameConfig.admobStatus.equals("1"))
        {
            // With admobStatus "1", the other networks are tried only when AdMob has no loaded ad;
            // a loaded AdMob ad is shown and nothing else is tried.
            if (gmsInterstitial.isLoaded())
            {
                gmsInterstitial.loadAd(new AdRequest.Builder()
                        .addKeyword("asuransi")
                        .addKeyword("forex").build());
                gmsInterstitial.show();
            }else
            {

                // Example: admobStatus, fanStatus and startappStatus all "1", and neither
                // interstitial loaded. AdMob and Audience Network each get a new load request, and
                // the StartApp ad is shown.
                gmsInterstitial.loadAd(new AdRequest.Builder()
                        .addKeyword("asuransi")
                        .addKeyword("forex").build());
                if (GameConfig.fanStatus.equals("1")){
                    if (fbInterstitial.isAdLoaded()){
                        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
                        fbInterstitial.show();
                    }else{
                        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
                        if (GameConfig.startappStatus.equals("1"))StartAppAd.showAd(this);
                    }

                }else if (GameConfig.startappStatus.equals("1")) StartAppAd.showAd(this);
            }
        }else
        {
            // When admobStatus is not "1", AdMob is skipped entirely, even if its interstitial has
            // loaded.
            if (GameConfig.fanStatus.equals("1")){
                if (fbInterstitial.isAdLoaded()){
                    fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
                    fbInterstitial.show();
                }
                else{
                    fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());
                    if (GameConfig.startappStatus.equals("1")) StartAppAd.showAd(this);
                }
            }else
                if (GameConfig.startappStatus.equals("1")) StartAppAd.showAd(this);

        }

    }

    @Override
    public void onBackPressed(){

        // Same sequence as the start text: MainActivity is started and this screen finished before
        // the progress bar is shown and an interstitial picked. super.onBackPressed is not called.
        Intent i = new Intent(TransitActivity.this, MainActivity.class);
        startActivity(i);
        finish();
        loadingProgress.setVisibility(View.VISIBLE);
        showAdsByPolicy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set before the findViewById calls below.
        setContentView(R.layout.activity_transit);

        // refresh the remote config in the background
        if (GameConfig.remoteConfigStatus.equals("1") && isOnline()){
            // Same background refresh as the splash screen. The ad unit ids read just below come
            // from GameConfig at this moment, not necessarily from this refresh.
            new SplashActivity.FetchConfigTask().execute();
        }

        gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        gmsInterstitial.setAdUnitId(GameConfig.admobInterstitial);
        gmsInterstitial.loadAd(new AdRequest.Builder()
                .addKeyword("asuransi")
                .addKeyword("forex").build());
        // Reloading after each close lets the next showAdsByPolicy call find a loaded ad.
        gmsInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                gmsInterstitial.loadAd(new AdRequest.Builder()
                        .addKeyword("asuransi")
                        .addKeyword("forex").build());
            }
        });

        // Created with the unit id in GameConfig.fanInterstitial; every load call builds its
        // config with fbAdListener.
        fbInterstitial = new InterstitialAd(this, GameConfig.fanInterstitial);
        fbAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(logTag, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(logTag, "Interstitial ad dismissed.");
                // Reloading on dismiss keeps an ad ready, like the AdMob onAdClosed reload above.
                fbInterstitial.loadAd(
                        fbInterstitial
                                .buildLoadAdConfig()
                                .withAdListener(fbAdListener)
                                .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is only logged; showAdsByPolicy then sees isAdLoaded as false and
                // falls back to StartApp if startappStatus is "1".
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Interstitial ad impression logged!");

            }
        };
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbAdListener).build());

        // Found before loadNativeAd runs, because its listeners and loadBannerAd change these
        // layouts.
        adLayout = findViewById(R.id.adLayout);
        adViewLayout = findViewById(R.id.adView);
        adView2Layout = findViewById(R.id.adView2);
        nativeBottomLayout = findViewById(R.id.nativebottom);

        loadNativeAd();

        // Found before showPromoDialog, whose link buttons change their visibility.
        loadingProgress = findViewById(R.id.rolling);
        logoImage = findViewById(R.id.imageLogo);
        startText = findViewById(R.id.txtstart);
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TransitActivity.this, MainActivity.class);
                startActivity(i);
                finish();
                loadingProgress.setVisibility(View.VISIBLE);
                showAdsByPolicy();
            }
        });
        showPromoDialog();
    }

    @Override
    protected void onDestroy() {
        // fbInterstitial is always created in onCreate, so it needs no null check; bannerAd exists
        // only after a native failure.
        fbInterstitial.destroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

}
