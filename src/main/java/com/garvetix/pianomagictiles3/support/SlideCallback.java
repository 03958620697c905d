package com.garvetix.pianomagictiles3.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list under a sliding view: sums the list's scroll and hands the offset in
 * pixels to onSlide.
 */
public class SlideCallback extends RecyclerView.OnScrollListener {
    protected final View view;
    private final boolean horizontal;
    private float offset;

    /**
     * horizontal false follows the vertical scroll.
     */
    public SlideCallback(View view, boolean horizontal) {
        this.view = view;
        this.horizontal = horizontal;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        offset += horizontal ? dx : dy;
        onSlide(offset);
    }

    public void onSlide(float slideOffset) {
    }
}
