/*
 * Wraps the dialog_notificaions_item1 layout in an object that exposes its root RelativeLayout and
 * seven child views as final fields. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by ID in a fixed order and builds the object only when every lookup
 * succeeds. The first missing child stops the lookups and is reported by its resource name. The
 * fields are set once in the private constructor, so a binding keeps pointing at the same view
 * tree for its whole life.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.SpamView;

public final class DialogNotificaionsItem1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgClose2;

    @NonNull
    public final ConstraintLayout parentLayout;

    /**
     * Typed as the app's own SpamView, so the findViewById result in bind is cast to it; a view
     * with this ID but of another type fails there with a ClassCastException.
     */
    @NonNull
    public final SpamView svNotificacion;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvSubject;

    /**
     * Private, so bind is the only way to get an instance, and bind passes in only views it found.
     */
    private DialogNotificaionsItem1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
            @NonNull ImageView imgClose, @NonNull ImageView imgClose2, @NonNull ConstraintLayout parentLayout,
            @NonNull SpamView svNotificacion, @NonNull TextView tvMessage, @NonNull TextView tvSubject) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.imgClose = imgClose;
        this.imgClose2 = imgClose2;
        this.parentLayout = parentLayout;
        this.svNotificacion = svNotificacion;
        this.tvMessage = tvMessage;
        this.tvSubject = tvSubject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificaionsItem1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
        // three-argument form when the view is meant for a known container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificaionsItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // the parent; the addView below does the attaching instead.
        View root = inflater.inflate(R.layout.dialog_notificaions_item1, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificaionsItem1Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // was not found, and the code after the block turns it into the error message. Reaching
        // the return inside means all seven lookups succeeded.
        missingId: {
            id = R.id.btnAction;
            Button btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgClose2;
            ImageView imgClose2 = rootView.findViewById(id);
            if (imgClose2 == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            ConstraintLayout parentLayout = rootView.findViewById(id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.sv_notificacion;
            SpamView svNotificacion = rootView.findViewById(id);
            if (svNotificacion == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = rootView.findViewById(id);
            if (tvSubject == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a RelativeLayout; any other root
            // type fails here with a ClassCastException.
            return new DialogNotificaionsItem1Binding((RelativeLayout) rootView, btnAction, imgClose, imgClose2,
                    parentLayout, svNotificacion, tvMessage, tvSubject);
        }
        // Turns the numeric ID into a readable name, for example
        // com.syvivel.dimecuba:id/tv_subject.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
