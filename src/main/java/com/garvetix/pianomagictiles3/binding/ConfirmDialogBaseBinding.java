/*
 * Keeps final references to a confirm dialog's accept and decline buttons, its title text and the
 * top LinearLayout, each set once by a subclass constructor.
 */
package com.garvetix.pianomagictiles3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button accept;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  /**
   * Views after _localFieldCount arrive in alphabetical field order: accept, decline, title, top.
   */
  protected ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button accept, Button decline, TextView title, LinearLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.decline = decline;
    this.title = title;
    this.top = top;
  }
}
