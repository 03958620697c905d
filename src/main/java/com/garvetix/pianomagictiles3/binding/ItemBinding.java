/*
 * Binds one item layout whose root is a LinearLayout: mapBindings gathers the root and seven
 * id-tagged views into an array, and the private constructor casts them into the base fields.
 * invalidateAll sets the dirty flag and requests a rebind. executeBindings clears the flag without
 * touching any view, since there are no variables or observed fields.
 */
package com.garvetix.pianomagictiles3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garvetix.pianomagictiles3.R;

public class ItemBinding extends ItemBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.best, 3);
    sViewsWithIds.put(R.id.star1, 4);
    sViewsWithIds.put(R.id.star2, 5);
    sViewsWithIds.put(R.id.star3, 6);
    sViewsWithIds.put(R.id.play, 7);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 entries: the root in slot 0, then image, title, best, star1, star2, star3
    // and play in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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

  private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered to fit the base parameters: best comes from slot 3, image from 1,
    // play from 7, the stars from 4 to 6 and title from 2.
    super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (Button) bindings[7], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
