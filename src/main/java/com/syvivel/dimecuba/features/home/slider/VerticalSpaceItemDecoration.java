/*
 * Adds a fixed space under every RecyclerView item, read once from a dimension resource.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalMarginInPx;

    public VerticalSpaceItemDecoration(Context context, int resId) {
        // getDimension returns pixels, and the cast truncates them.
        this.verticalMarginInPx = (int)context.getResources().getDimension(resId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Only the bottom is set, so consecutive items are separated by exactly this value, and
        // the last item also gets it below.
        outRect.bottom = verticalMarginInPx;
    }
}
