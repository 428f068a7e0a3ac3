/*
 * Binds the first_tooltip_layout layout: a LinearLayout root with two buttons, bNext and bSkip,
 * and two text views, subtitle and title. Both inflate methods lead to bind, either directly with
 * a fresh view or after optionally adding it to a parent. bind fetches the four children in that
 * order and throws a NullPointerException carrying the resource name of the first one that is
 * absent.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FirstTooltipLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bNext;

    @NonNull
    public final Button bSkip;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only source of instances and only ever passes views it found.
     */
    private FirstTooltipLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bNext, @NonNull Button bSkip,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.bSkip = bSkip;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirstTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the result is detached and its root layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirstTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here so that root stays the LinearLayout that bind casts;
        // attaching happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.first_tooltip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirstTooltipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break out of the block reports exactly the child that
        // failed. For example, if bSkip is missing, bNext has already been found and id holds
        // R.id.bSkip.
        missingId: {
            id = R.id.bNext;
            Button bNext = rootView.findViewById(id);
            if (bNext == null) {
                break missingId;
            }

            id = R.id.bSkip;
            Button bSkip = rootView.findViewById(id);
            if (bSkip == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views; the root cast requires a
            // LinearLayout.
            return new FirstTooltipLayoutBinding((LinearLayout) rootView, bNext, bSkip, subtitle, title);
        }
        // Resolves the failing numeric ID to its full resource name, so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
