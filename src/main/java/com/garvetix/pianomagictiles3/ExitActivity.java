/*
 * Runs the exit screen: onCreate may start a remote config refetch, binds three buttons, starts
 * loading a native ad and last shows a promotion dialog. The ad and the dialog both read static
 * GameConfig fields, which this class never writes. The more and rate buttons open store pages by
 * URL. The exit button finishes this activity and MainActivity.currentActivity, then ends the
 * process. Only the ad load callbacks show or hide the native ad container, so the view fields
 * must be bound before loadNativeAd runs.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

public class ExitActivity extends AppCompatActivity {

    private Button moreButton;
    private Button exitButton;
    private Button rateButton;
    private RelativeLayout nativeBigLayout;

    /**
     * Shows the promotion only when GameConfig.redirectStatus is "2" or "3"; any other value shows
     * nothing.
     */
    private void showPromotDialog() {
        // Build an AlertDialog
        if (GameConfig.redirectStatus.equals("2") || GameConfig.redirectStatus.equals("3")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ExitActivity.this);
            // Inflate the promotion layout used as the dialog content
            View promotTextView = LayoutInflater.from(ExitActivity.this).inflate(R.layout.dialog_promot, null);
            ((TextView) promotTextView.findViewById(R.id.title)).setText(R.string.promot_title);
            ((TextView) promotTextView.findViewById(R.id.appname)).setText(GameConfig.nameApp);
            ImageButton img = promotTextView.findViewById(R.id.image);
            // Picasso fetches GameConfig.iconApp and sets it into the image button once it
            // arrives, so the dialog may appear before its icon does.
            Picasso.get().load(GameConfig.iconApp).into(img);
            // Set positive/yes button click listener
            builder.setPositiveButton("  " + getString(R.string.promot_install) + "  ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the promoted app's link with a view intent; the dialog closes itself
                    // after any of its buttons is clicked.
                    String url = GameConfig.linkApp;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            });

            builder.setNegativeButton(R.string.promot_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The neutral button opens GameConfig.moreApp the same way the install button opens
            // linkApp.
            builder.setNeutralButton(R.string.promot_more, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String url = GameConfig.moreApp;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            });


            builder.setView(promotTextView);
            AlertDialog dialog = builder.create();
            dialog.show();
            // AlertDialog creates its buttons during show(), so the install button can only be
            // fetched and recolored, white text on green, after dialog.show().
            Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btnPositive.setTextColor(Color.parseColor("#FFFFFFFF"));
            btnPositive.setBackgroundColor(Color.parseColor("#FF0B8B42"));
        }
    }

    /**
     * Builds an AdLoader for one unified native ad: the loaded ad is drawn into the template view
     * with default styles, and the listener toggles the container. loadAd returns at once and
     * these callbacks fire later.
     */
    private void loadNativeAd() {
        // GameConfig.admobNative is passed as the ad unit id for this loader.
        AdLoader.Builder builder = new AdLoader.Builder(this, GameConfig.admobNative);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                TemplateView template = findViewById(R.id.template_native_big);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }

        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeBigLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                nativeBigLayout.setVisibility(View.VISIBLE);
            }

        };
        builder.withAdListener(adListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader ad = builder.build();
        ad.loadAd(new AdRequest.Builder().build());
    }

    void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // The config is refetched only when remoteConfigStatus is exactly "1" and a network is
        // present.
        if (GameConfig.remoteConfigStatus.equals("1") && isNetworkAvailable()) {
            // The fetch is only started here; nothing later in onCreate waits for it or reads its
            // outcome.
            new SplashActivity.FetchConfigTask().execute();
        }

        // Views are bound before loadNativeAd so that its listener finds nativeBigLayout already
        // set.
        moreButton = findViewById(R.id.id_more);
        exitButton = findViewById(R.id.id_exit);
        rateButton = findViewById(R.id.id_rate);
        nativeBigLayout = findViewById(R.id.nativebig);

        loadNativeAd();
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the developer's store listing, whose id comes from the dev string
                // resource.
                openUrl("https://play.google.com/store/apps/developer?id=" + getString(R.string.dev));
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens this app's own store page, keyed by its package name.
                openUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both activities are finished first, and then System.exit(0) ends the whole
                // process; currentActivity is a static field of MainActivity.
                finish();
                MainActivity.currentActivity.finish();
                System.exit(0);
            }
        });

        // The promotion dialog is built last, once the ad request is already in flight.
        showPromotDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
