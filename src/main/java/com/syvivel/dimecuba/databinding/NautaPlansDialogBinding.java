/*
 * Binds the nauta_plans_dialog layout, a LinearLayout holding the app's MyGridView and a title
 * text view. inflate builds the tree unattached, adds it to the parent only on request, and passes
 * the root to bind. bind resolves both children in order and constructs the binding only when both
 * exist. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.MyGridView;

public final class NautaPlansDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's MyGridView, so the view with ID gv_nauta_plans must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final MyGridView gvNautaPlans;

    @NonNull
    public final TextView tvTitleNautaPlan;

    private NautaPlansDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MyGridView gvNautaPlans, @NonNull TextView tvTitleNautaPlan) {
        this.rootView = rootView;
        this.gvNautaPlans = gvNautaPlans;
        this.tvTitleNautaPlan = tvTitleNautaPlan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NautaPlansDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NautaPlansDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that bind receives the layout root; a given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.nauta_plans_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NautaPlansDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.gv_nauta_plans;
            // Returns null when no descendant has this ID, which is why it is checked before the
            // title lookup.
            MyGridView gvNautaPlans = rootView.findViewById(id);
            if (gvNautaPlans == null) {
                break missingId;
            }

            id = R.id.tv_title_nauta_plan;
            TextView tvTitleNautaPlan = rootView.findViewById(id);
            if (tvTitleNautaPlan == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new NautaPlansDialogBinding((LinearLayout) rootView, gvNautaPlans,
                    tvTitleNautaPlan);
        }
        // When both children are absent, only gv_nauta_plans is named, because it is looked up
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
