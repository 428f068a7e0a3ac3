/*
 * Binds the dialog_progressbar layout, a LinearLayout root holding a title TextView and a
 * ProgressBar. The inflate methods inflate the layout without attaching it, add it to the parent
 * when asked, and pass it to bind. bind looks up both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class DialogProgressbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogProgressbarTitle;

    @NonNull
    public final ProgressBar progressBar2;

    private DialogProgressbarBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogProgressbarTitle,
            @NonNull ProgressBar progressBar2) {
        this.rootView = rootView;
        this.dialogProgressbarTitle = dialogProgressbarTitle;
        this.progressBar2 = progressBar2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching separately keeps root as the inflated LinearLayout itself, which bind then
        // casts to that type.
        View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressbarBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the ID that failed. For example,
        // with dialog_progressbar_title present and progressBar2 absent, the message names
        // progressBar2.
        missingId: {
            id = R.id.dialog_progressbar_title;
            TextView dialogProgressbarTitle = rootView.findViewById(id);
            if (dialogProgressbarTitle == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = rootView.findViewById(id);
            if (progressBar2 == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other type throws a
            // ClassCastException.
            return new DialogProgressbarBinding((LinearLayout) rootView, dialogProgressbarTitle, progressBar2);
        }
        // getResourceName throws Resources.NotFoundException instead if the ID cannot be resolved
        // in the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
