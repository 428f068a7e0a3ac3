/*
 * Binds the dot_layout layout, whose root is also its only exposed view: rootView and dot hold the
 * same LinearLayout. bind makes no child lookups, so it cannot fail on a missing ID; it only
 * checks for null and casts.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class DotLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dot;

    private DotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dot) {
        this.rootView = rootView;
        this.dot = dot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DotLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dot_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotLayoutBinding bind(@NonNull View rootView) {
        // Needed because nothing below calls a method on rootView; a cast lets null through, and
        // without this check a binding with null fields would be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // dot is the root itself, not a child; a root of any other type throws a
        // ClassCastException here.
        LinearLayout dot = (LinearLayout) rootView;

        return new DotLayoutBinding((LinearLayout) rootView, dot);
    }
}
