/*
 * Binds the nauta_confirm_dialog layout, a LinearLayout holding two buttons and two text views.
 * inflate builds the tree without attaching it, optionally adds it to a parent, then calls bind.
 * bind finds the four children in a fixed order and builds the binding only when all are present.
 * The first missing ID makes bind throw NullPointerException naming it.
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

public final class NautaConfirmDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bNautaAccept;

    @NonNull
    public final Button bNautaCancel;

    @NonNull
    public final TextView tvEmailConfirm;

    @NonNull
    public final TextView tvMontoConfirm;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     */
    private NautaConfirmDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button bNautaAccept, @NonNull Button bNautaCancel,
            @NonNull TextView tvEmailConfirm, @NonNull TextView tvMontoConfirm) {
        this.rootView = rootView;
        this.bNautaAccept = bNautaAccept;
        this.bNautaCancel = bNautaCancel;
        this.tvEmailConfirm = tvEmailConfirm;
        this.tvMontoConfirm = tvMontoConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NautaConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and its layout params are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NautaConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root rather than the parent, which
        // bind relies on.
        View root = inflater.inflate(R.layout.nauta_confirm_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NautaConfirmDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            // A view with this ID that is not a Button throws ClassCastException on assignment;
            // only a missing ID gives null.
            id = R.id.b_nauta_accept;
            Button bNautaAccept = rootView.findViewById(id);
            if (bNautaAccept == null) {
                break missingId;
            }

            id = R.id.b_nauta_cancel;
            Button bNautaCancel = rootView.findViewById(id);
            if (bNautaCancel == null) {
                break missingId;
            }

            id = R.id.tv_email_confirm;
            TextView tvEmailConfirm = rootView.findViewById(id);
            if (tvEmailConfirm == null) {
                break missingId;
            }

            id = R.id.tv_monto_confirm;
            TextView tvMontoConfirm = rootView.findViewById(id);
            if (tvMontoConfirm == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new NautaConfirmDialogBinding((LinearLayout) rootView, bNautaAccept, bNautaCancel,
                    tvEmailConfirm, tvMontoConfirm);
        }
        // id holds the failed lookup; if only tv_monto_confirm is absent, the three earlier
        // lookups pass and that ID is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
