/*
 * Binds the game play layout: the public constructor has mapBindings collect the RelativeLayout
 * root and seventeen id-tagged views. These include a TileView, a progress bar, score and end
 * texts, a start view with title and best, a resume panel with countdown and button, and ad
 * containers. The private constructor casts each slot, passes them to the superclass and then
 * marks all bindings dirty. No variables or observed fields exist, so the dirty flag is the only
 * binding state.
 */
package com.garvetix.pianomagictiles3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;
import com.garvetix.pianomagictiles3.R;
import com.garvetix.pianomagictiles3.support.TileView;

public class GamePlayBinding extends GamePlayBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views take slots 1 to 17 in this order. Slot 0 is kept for the root, which is why
        // mapBindings is asked for 18 entries.
        sViewsWithIds.put(R.id.tile_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.score_view, 3);
        sViewsWithIds.put(R.id.end_view, 4);
        sViewsWithIds.put(R.id.start_view, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.best, 7);
        sViewsWithIds.put(R.id.resume_view, 8);
        sViewsWithIds.put(R.id.resume_text, 9);
        sViewsWithIds.put(R.id.countdown, 10);
        sViewsWithIds.put(R.id.resume, 11);
        sViewsWithIds.put(R.id.adLayout, 12);
        sViewsWithIds.put(R.id.nativebottom, 13);
        sViewsWithIds.put(R.id.template_native_bottom, 14);
        sViewsWithIds.put(R.id.adView, 15);
        sViewsWithIds.put(R.id.adView2, 16);
        sViewsWithIds.put(R.id.startAppBanner, 17);
    }

    /**
     * The flag starts at -1 and invalidateAll sets it to 1, so hasPendingBindings reports true
     * from construction until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public GamePlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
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

    private GamePlayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order: slot 12 (adLayout) is
        // passed first and slot 1 (tile_view) second to last. Renumbering a slot in sViewsWithIds
        // needs the matching change here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[13]
            , (ProgressBar) bindings[2]
            , (Button) bindings[11]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[3]
            , (Banner) bindings[17]
            , (LinearLayout) bindings[5]
            , (TemplateView) bindings[14]
            , (TileView) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on slot 0's view before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
