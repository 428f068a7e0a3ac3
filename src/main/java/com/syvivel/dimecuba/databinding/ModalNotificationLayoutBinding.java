/*
 * Binds the modal_notification_layout, a ConstraintLayout holding two buttons, several text views,
 * an image, a Guideline and a SpinKitView progress indicator from the SpinKit library. inflate
 * builds the tree unattached, adds it to the parent only on request, and passes the root to bind.
 * bind looks up ten child IDs in a fixed order and builds the binding only after every one is
 * found, so all public fields are non-null. The first absent ID stops the lookups and is reported
 * in a NullPointerException.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ModalNotificationLayoutBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonKo;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView firstAttr;

    @NonNull
    public final TextView firstAttrContent;

    /**
     * A Guideline is a ConstraintLayout helper view that is not drawn, but it is still required
     * here, so a layout without it fails bind.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    /**
     * Typed as SpinKitView, so this binding needs the SpinKit library at compile time and at
     * runtime.
     */
    @NonNull
    public final SpinKitView progressBar;

    @NonNull
    public final TextView secondAttr;

    @NonNull
    public final TextView secondAttrContent;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ModalNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonKo, @NonNull Button buttonOk, @NonNull TextView description,
            @NonNull TextView firstAttr, @NonNull TextView firstAttrContent,
            @NonNull Guideline guideline, @NonNull ImageView image,
            @NonNull SpinKitView progressBar, @NonNull TextView secondAttr,
            @NonNull TextView secondAttrContent) {
        this.rootView = rootView;
        this.buttonKo = buttonKo;
        this.buttonOk = buttonOk;
        this.description = description;
        this.firstAttr = firstAttr;
        this.firstAttrContent = firstAttrContent;
        this.guideline = guideline;
        this.image = image;
        this.progressBar = progressBar;
        this.secondAttr = secondAttr;
        this.secondAttrContent = secondAttrContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and without parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModalNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns the layout root, which bind expects; a
        // non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.modal_notification_layout, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModalNotificationLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.buttonKo;
            // findViewById searches the whole subtree and returns the first view with this ID, or
            // null if there is none.
            Button buttonKo = rootView.findViewById(id);
            if (buttonKo == null) {
                break missingId;
            }

            id = R.id.buttonOk;
            Button buttonOk = rootView.findViewById(id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.firstAttr;
            TextView firstAttr = rootView.findViewById(id);
            if (firstAttr == null) {
                break missingId;
            }

            id = R.id.firstAttrContent;
            TextView firstAttrContent = rootView.findViewById(id);
            if (firstAttrContent == null) {
                break missingId;
            }

            id = R.id.guideline;
            // A view with this ID that is not a Guideline throws ClassCastException on assignment,
            // not a null result.
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The inferred type makes the view with ID progressBar have to be a SpinKitView; a
            // plain ProgressBar there throws ClassCastException.
            SpinKitView progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.secondAttr;
            TextView secondAttr = rootView.findViewById(id);
            if (secondAttr == null) {
                break missingId;
            }

            id = R.id.secondAttrContent;
            TextView secondAttrContent = rootView.findViewById(id);
            if (secondAttrContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ModalNotificationLayoutBinding((ConstraintLayout) rootView, buttonKo,
                    buttonOk, description, firstAttr, firstAttrContent, guideline, image,
                    progressBar, secondAttr, secondAttrContent);
        }
        // If only progressBar is absent, every lookup up to image passes, and the exception names
        // the progressBar ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
