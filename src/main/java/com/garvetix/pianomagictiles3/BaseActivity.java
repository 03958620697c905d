/*
 * Base for full-screen app activities that adds a share-the-app chooser and an AdMob banner
 * loader. onCreate sets the theme and window flags before super.onCreate. loadBanner looks up two
 * ad slots by id in the subclass's content and swaps the banner into a caller-supplied container
 * once it loads.
 */
package com.garvetix.pianomagictiles3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends AppCompatActivity {

    public void shareApp()
    {
        // Builds a plain-text ACTION_SEND with the app name as the subject and a message with a
        // link built from getPackageName(), then shows it through a chooser titled "Share".
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hai, let's play " +
                getString(R.string.app_name) + ". Download now on Google Play!" +
                " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    private LinearLayout topAdLayout;
    private LinearLayout bottomAdLayout;

    /**
     * Returns null without loading when the activity is finishing. Otherwise it returns the banner
     * at once while the ad loads, so callers get the view before either listener runs. It should
     * be called after setContentView, because the adView and adView2 slots are found here and used
     * later by the listener.
     */
    public AdView loadBanner(final View container)
    {
        if (isFinishing())
            return null;

        topAdLayout = findViewById(R.id.adView);
        bottomAdLayout = findViewById(R.id.adView2);

        final AdView adView = new AdView(this);
        adView.setAdUnitId(GameConfig.admobBanner);
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder()
                    .addKeyword("asuransi").addKeyword("forex").build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int paramInt) {
                // On failure the second slot is shown only if startappStatus is "1"; otherwise both
                // stay as they were.
                if (GameConfig.startappStatus.equals("1")) {
                    bottomAdLayout.setVisibility(View.VISIBLE);
                    topAdLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onAdLoaded() {
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(adView);
                // Once the banner is in place, the second slot is hidden; topAdLayout is left as
                // it was.
                bottomAdLayout.setVisibility(View.GONE);
            }
        });

        return adView;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme, no-title feature and fullscreen flag are applied before super.onCreate, so
        // they are in place before any content is attached.
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

    }


}
