/*
 * Binds the control bar layout: mapBindings finds the LinearLayout root and the rate, share and
 * quit buttons, and the private constructor casts them into the base class's fields. A dirty-flag
 * field reports a pending rebind until executeBindings runs. That method only resets the flag,
 * because the layout declares nothing to bind.
 */
package com.garvetix.pianomagictiles3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvetix.pianomagictiles3.R;

public class ControlBarBinding extends ControlBarBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rate, 1);
    sViewsWithIds.put(R.id.share, 2);
    sViewsWithIds.put(R.id.quit, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public ControlBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 4: slot 0 for the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0  ;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1  ;
    }
    requestRebind();
  }

  /**
   * This layout declares no variables, so none is set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ControlBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is quit, rate, share, so slot 3 (quit) goes first even though it was mapped
    // last.
    super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[1], (ImageButton) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
