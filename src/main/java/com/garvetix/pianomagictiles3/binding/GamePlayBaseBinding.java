/*
 * Holds the game-play screen's views as final fields that a binding subclass sets once, through
 * this constructor, when the layout is inflated. The base class only stores the views and passes
 * the binding component, root and local field count on to ViewDataBinding. Three fields are named
 * apart from their parameters: endView becomes messageText, resumeView becomes pauseLayout and
 * startView becomes bottomPanel. BindingTest relies on this mapping when it checks that
 * bottomPanel and messageText are the views with the ids start_view and end_view.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garvetix.pianomagictiles3.support.TileView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;

/**
 * Base binding for the game-play screen: tiles, score, progress, start and pause panels and ad
 * slots.
 */
public abstract class GamePlayBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adView2;

  @NonNull
  public final TextView bestScoreText;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout nativeBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resumeButton;

  @NonNull
  public final TextView resumeText;

  @NonNull
  public final RelativeLayout pauseLayout;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final Banner startAppBanner;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TemplateView templateNativeBottom;

  /**
   * The surface the game draws its falling tiles on; the tests read its frames and send touch
   * events to it.
   */
  @NonNull
  public final TileView tileView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the alphabetical order of the view ids; subclasses must pass views in
   * exactly this order.
   */
  protected GamePlayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, LinearLayout adView, LinearLayout adView2, TextView best,
      TextView countdown, TextView endView, LinearLayout nativeBottom, ProgressBar progress,
      Button resume, TextView resumeText, RelativeLayout resumeView, TextView scoreView,
      Banner startAppBanner, LinearLayout startView, TemplateView templateNativeBottom,
      TileView tileView, TextView title) {
    // Java requires this call to come first, so ViewDataBinding gets the component, root and
    // observed-field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.adView = adView;
    this.adView2 = adView2;
    this.bestScoreText = best;
    this.countdown = countdown;
    // The view passed as endView is kept as messageText; it holds the end-of-game text, such as
    // "GAME OVER!".
    this.messageText = endView;
    this.nativeBottom = nativeBottom;
    this.progressBar = progress;
    this.resumeButton = resume;
    this.resumeText = resumeText;
    // The resumeView argument is stored as pauseLayout.
    this.pauseLayout = resumeView;
    this.scoreText = scoreView;
    this.startAppBanner = startAppBanner;
    // The startView argument is stored as bottomPanel; this is the start_view panel that slides
    // below the tile area once play begins.
    this.bottomPanel = startView;
    this.templateNativeBottom = templateNativeBottom;
    this.tileView = tileView;
    this.titleText = title;
  }
}
