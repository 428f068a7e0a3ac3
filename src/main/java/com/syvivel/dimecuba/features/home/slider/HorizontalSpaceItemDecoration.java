/*
 * Gives every RecyclerView item the same left and right offset, read once from a dimension
 * resource.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalMarginInDp;

    // WITH THIS, SPACE BETWEEN ITEMS IS THE SAME FOR NEXT AND PREV ELEMENTS
    public HorizontalSpaceItemDecoration(Context context, int resId) {
        // getDimension returns pixels as a float, and the cast truncates them. Because every item
        // gets the margin on both sides, two neighbours are separated by twice this value: 8 px
        // gives a 16 px gap.
        this.horizontalMarginInDp = (int)context.getResources().getDimension(resId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.right = horizontalMarginInDp;
        outRect.left = horizontalMarginInDp;
    }
}
