/*
 * Keeps final references to three ImageButtons, quit, rate and share. A subclass constructor sets
 * each one once, and the arguments after _localFieldCount come in that order.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton quit;

  @NonNull
  public final ImageButton rate;

  @NonNull
  public final ImageButton share;

  protected ControlBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton quit, ImageButton rate, ImageButton share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quit = quit;
    this.rate = rate;
    this.share = share;
  }
}
