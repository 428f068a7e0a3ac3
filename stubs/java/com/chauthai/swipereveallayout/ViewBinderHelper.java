/* Stand-in for the SwipeRevealLayout library (not served by any registry): only the members this app uses. */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the open or closed state of {@link SwipeRevealLayout}s of a list by item id, so that a
 * recycled row shows the state of the item it is bound to, and can keep only one row open.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    /** Creates a helper with no rows bound. */
    public ViewBinderHelper() {
    }

    /** When true, opening a row by dragging closes every other bound row. */
    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Binds a row to an item id: the row drops the id it was bound to before, shows the state
     * recorded for this id (closed when none is recorded) and records later drags under it.
     */
    public void bind(SwipeRevealLayout layout, String id) {
        Iterator<Map.Entry<String, SwipeRevealLayout>> iterator = layouts.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == layout) {
                iterator.remove();
            }
        }
        layouts.put(id, layout);
        layout.setStateListener((changed, open) -> onUserStateChange(id, open));
        if (Boolean.TRUE.equals(openStates.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    /** Records the item as closed and closes its row, if one is bound to it, with animation. */
    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    /** Records a state the user dragged a row to, closing the others when only one may be open. */
    private void onUserStateChange(String id, boolean open) {
        openStates.put(id, open);
        if (!open || !openOnlyOne) {
            return;
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (!entry.getKey().equals(id)) {
                entry.getValue().close(true);
            }
        }
        for (Map.Entry<String, Boolean> entry : openStates.entrySet()) {
            if (!entry.getKey().equals(id)) {
                entry.setValue(false);
            }
        }
    }
}
