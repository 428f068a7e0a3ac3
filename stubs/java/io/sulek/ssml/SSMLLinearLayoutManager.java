/* Stand-in for the SSML (SimpleSwipeMenuLayout) library (not served by any registry): only the members this app uses. */
package io.sulek.ssml;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The layout manager for lists of {@link SimpleSwipeMenuLayout} rows: a vertical
 * {@link LinearLayoutManager}. A row that is being swiped keeps the list from scrolling by itself.
 */
public class SSMLLinearLayoutManager extends LinearLayoutManager {

    /** Creates a vertical layout manager. */
    public SSMLLinearLayoutManager(Context context) {
        super(context);
    }
}
