/*
 * A GridView that always measures at the full height of its content instead of scrolling, by
 * replacing the height spec with an AT_MOST spec of a very large size.
 */
package com.syvivel.dimecuba.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Measures with the largest possible height so every row is shown
    @Override
    public void onMeasure(int w, int h) {
        super.onMeasure(
                w,
                MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST
                )
        );
    }
}
