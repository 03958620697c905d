/*
 * Keeps final references to one list item's views: title and best texts, an image, three star
 * images and a play button. Each is assigned once through a subclass constructor.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView best;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button play;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final TextView title;

  /**
   * After _localFieldCount, the views arrive in alphabetical field order: best, image, play, star1
   * to star3, then title.
   */
  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView best, ImageView image, Button play, ImageView star1, ImageView star2,
      ImageView star3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.best = best;
    this.image = image;
    this.play = play;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.title = title;
  }
}
