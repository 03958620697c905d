/*
 * Binds the result screen layout: the public constructor has mapBindings collect the
 * RelativeLayout root and eighteen id-tagged views into a 19-entry array. The private constructor
 * casts each entry into the base class, clears slot 0's tag, attaches itself with setRootTag and
 * calls invalidateAll. A new binding therefore reports pending bindings until executeBindings
 * resets the dirty flag. With no variables or observed fields, that reset is all executeBindings
 * does.
 */
package com.garvetix.pianomagictiles3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.startapp.sdk.ads.banner.Banner;
import com.garvetix.pianomagictiles3.R;

public class ResultBinding extends ResultBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views take slots 1 to 18. The private constructor reads these exact indexes, so
    // renumbering one means changing the matching cast.
    sViewsWithIds.put(R.id.menuKoin, 1);
    sViewsWithIds.put(R.id.txtkoin, 2);
    sViewsWithIds.put(R.id.tblkoin, 3);
    sViewsWithIds.put(R.id.share_view, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.star1, 6);
    sViewsWithIds.put(R.id.star2, 7);
    sViewsWithIds.put(R.id.star3, 8);
    sViewsWithIds.put(R.id.score, 9);
    sViewsWithIds.put(R.id.best, 10);
    sViewsWithIds.put(R.id.buttons, 11);
    sViewsWithIds.put(R.id.quit, 12);
    sViewsWithIds.put(R.id.replay, 13);
    sViewsWithIds.put(R.id.share, 14);
    sViewsWithIds.put(R.id.adLayout, 15);
    sViewsWithIds.put(R.id.adView, 16);
    sViewsWithIds.put(R.id.adView2, 17);
    sViewsWithIds.put(R.id.startAppBanner, 18);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public ResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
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

  private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow base parameter order: slot 15 (adLayout) first, slot 10 (best) fourth, slot
    // 1 (menuKoin) sixth and slot 2 (txtkoin) last. Several neighbours are LinearLayouts or
    // ImageViews, so a wrong index would still compile but bind the wrong view.
    super(bindingComponent, root, 0, (LinearLayout) bindings[15],
        (LinearLayout) bindings[16], (LinearLayout) bindings[17], (TextView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[1], (ImageButton) bindings[12], (Button) bindings[13], (TextView) bindings[9], (ImageButton) bindings[14], (LinearLayout) bindings[4], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (Banner) bindings[18], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
