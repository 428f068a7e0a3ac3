/* Stand-in for the SpinKit library (not served by any registry): only the members this app uses. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading indicator. The app only inflates it from layouts and shows or hides it, so this is a
 * plain indeterminate {@link ProgressBar}; the real library's animated styles are not drawn.
 */
public class SpinKitView extends ProgressBar {

    /** Creates the view from code. */
    public SpinKitView(Context context) {
        this(context, null);
    }

    /** Creates the view from a layout. */
    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    /** Creates the view from a layout with a default style attribute. */
    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
