/*
 * Binds the list screen layout: mapBindings collects the RelativeLayout root and thirteen
 * id-tagged views. The private constructor casts them into the base class's fields, including the
 * RecyclerView, the header, the menuKoin group and the ad containers. The layout has no variables,
 * so the only state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package com.garvetix.pianomagictiles3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;
import com.garvetix.pianomagictiles3.R;

public class ListScreenBinding extends BaseListScreenBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes cast in the private constructor. Slot 0 belongs to
    // the root, so thirteen ids give an array of 14.
    sViewsWithIds.put(R.id.list, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.menuKoin, 3);
    // The ids txtkoin and tblkoin are lowercase while the fields are txtKoin and tblKoin. Slot 4
    // goes to the last base parameter and slot 5 to the tenth.
    sViewsWithIds.put(R.id.txtkoin, 4);
    sViewsWithIds.put(R.id.tblkoin, 5);
    sViewsWithIds.put(R.id.image, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.adLayout, 8);
    sViewsWithIds.put(R.id.nativebottom, 9);
    sViewsWithIds.put(R.id.template_native_bottom, 10);
    sViewsWithIds.put(R.id.adView, 11);
    sViewsWithIds.put(R.id.adView2, 12);
    sViewsWithIds.put(R.id.startAppBanner, 13);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public ListScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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

  private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow alphabetical field order, so slot 8 (adLayout) comes first and slot 1
    // (list) sixth.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8],
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[12], (LinearLayout) bindings[2], (ImageView) bindings[6], (RecyclerView) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[9], (Banner) bindings[13], (ImageView) bindings[5], (TemplateView) bindings[10], (TextView) bindings[7], (TextView) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
