/*
 * Binds the drawer_menu_item layout: a LinearLayout root holding a title, an icon TextView inside
 * its own LinearLayout container, an ImageView, and two plain views named lineTop and lineBottom.
 * inflate creates the row unattached, adds it to the parent when asked, and hands it to bind. bind
 * resolves the six children by ID in a fixed order. It builds the binding only when all six exist
 * and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class DrawerMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageNewFeature;

    /**
     * Declared as a plain View, so bind accepts a view of any type with this ID and needs no cast
     * to a subclass.
     */
    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView unicodeIcon;

    /**
     * A LinearLayout distinct from the root; its ID has to resolve inside rootView's subtree like
     * the others.
     */
    @NonNull
    public final LinearLayout unicodeIconContainer;

    private DrawerMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageNewFeature,
            @NonNull View lineBottom, @NonNull View lineTop, @NonNull TextView title, @NonNull TextView unicodeIcon,
            @NonNull LinearLayout unicodeIconContainer) {
        this.rootView = rootView;
        this.imageNewFeature = imageNewFeature;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.title = title;
        this.unicodeIcon = unicodeIcon;
        this.unicodeIconContainer = unicodeIconContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false whatever the caller asks, so root is the row itself; a
        // caller passing true gets it added by addView below.
        View root = inflater.inflate(R.layout.drawer_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first null breaks out with id naming that
        // view. If both title and unicodeIcon were missing, only title would be reported.
        missingId: {
            id = R.id.imageNewFeature;
            ImageView imageNewFeature = rootView.findViewById(id);
            if (imageNewFeature == null) {
                break missingId;
            }

            id = R.id.lineBottom;
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.lineTop;
            View lineTop = rootView.findViewById(id);
            if (lineTop == null) {
                break missingId;
            }

            // The ID name title is also used by FirstTooltipLayoutBinding; findViewById searches
            // only rootView's own subtree, so each binding gets the view from its own inflated
            // layout.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.unicodeIcon;
            TextView unicodeIcon = rootView.findViewById(id);
            if (unicodeIcon == null) {
                break missingId;
            }

            id = R.id.unicodeIconContainer;
            LinearLayout unicodeIconContainer = rootView.findViewById(id);
            if (unicodeIconContainer == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of another type throws a ClassCastException
            // instead of returning a binding.
            return new DrawerMenuItemBinding((LinearLayout) rootView, imageNewFeature, lineBottom, lineTop, title,
                    unicodeIcon, unicodeIconContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
