/*
 * Keeps final references to a result screen's views: title, score and best texts, three star
 * images, the replay, quit and share controls, and the buttons and shareView groups. It also holds
 * the menuKoin group with txtKoin and tblKoin, and ad containers including a StartApp Banner. A
 * subclass constructor supplies all eighteen views once, and no field is reassigned afterward.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.startapp.sdk.ads.banner.Banner;

public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adView2;

  @NonNull
  public final TextView best;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout menuKoin;

  @NonNull
  public final ImageButton quit;

  @NonNull
  public final Button replay;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final Banner startAppBanner;

  @NonNull
  public final ImageView tblKoin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtKoin;

  /**
   * Eighteen view parameters follow _localFieldCount in alphabetical field order, from adLayout to
   * txtKoin. A subclass passing them by position must keep that order: several share a type, so a
   * swap would still compile.
   */
  protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, LinearLayout adView, LinearLayout adView2, TextView best,
      LinearLayout buttons, LinearLayout menuKoin, ImageButton quit, Button replay, TextView score,
      ImageButton share, LinearLayout shareView, ImageView star1, ImageView star2, ImageView star3,
      Banner startAppBanner, ImageView tblKoin, TextView title, TextView txtKoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.adView = adView;
    this.adView2 = adView2;
    this.best = best;
    this.buttons = buttons;
    this.menuKoin = menuKoin;
    this.quit = quit;
    this.replay = replay;
    this.score = score;
    this.share = share;
    this.shareView = shareView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.startAppBanner = startAppBanner;
    this.tblKoin = tblKoin;
    this.title = title;
    this.txtKoin = txtKoin;
  }
}
