/*
 * Holds typed, final references to a list screen's views: a RecyclerView, a header with image and
 * title, the menuKoin group with its txtKoin text and tblKoin image, and several ad containers,
 * among them a native TemplateView and a StartApp Banner. Because the class is abstract, only a
 * subclass constructor fills it, by looking the views up and passing them here. No field is
 * reassigned after that.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;

public abstract class BaseListScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout adView2;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout menuKoin;

  @NonNull
  public final LinearLayout nativeBottom;

  @NonNull
  public final Banner startAppBanner;

  @NonNull
  public final ImageView tblKoin;

  @NonNull
  public final TemplateView templateNativeBottom;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtKoin;

  /**
   * The view parameters after _localFieldCount follow the fields' alphabetical order, not their
   * order in the layout. A subclass must therefore pass each view in this exact position.
   */
  protected BaseListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, LinearLayout adView, LinearLayout adView2, LinearLayout header,
      ImageView image, RecyclerView list, LinearLayout menuKoin, LinearLayout nativeBottom,
      Banner startAppBanner, ImageView tblKoin, TemplateView templateNativeBottom, TextView title,
      TextView txtKoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.adView = adView;
    this.adView2 = adView2;
    this.header = header;
    this.image = image;
    this.list = list;
    this.menuKoin = menuKoin;
    this.nativeBottom = nativeBottom;
    this.startAppBanner = startAppBanner;
    this.tblKoin = tblKoin;
    this.templateNativeBottom = templateNativeBottom;
    this.title = title;
    this.txtKoin = txtKoin;
  }
}
