/*
 * Binds the nauta_plans_dialog_item layout, a LinearLayout holding three text views. inflate
 * builds the tree unattached, adds it to a parent only when asked, then hands the root to bind.
 * bind looks the three views up in a fixed order and builds the binding only once all are found,
 * so each public field is non-null. The first absent ID produces a NullPointerException that names
 * it.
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

public final class NautaPlansDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDuracion;

    @NonNull
    public final TextView tvPrecio;

    @NonNull
    public final TextView tvPrecioUnidades;

    private NautaPlansDialogItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDuracion, @NonNull TextView tvPrecio,
            @NonNull TextView tvPrecioUnidades) {
        this.rootView = rootView;
        this.tvDuracion = tvDuracion;
        this.tvPrecio = tvPrecio;
        this.tvPrecioUnidades = tvPrecioUnidades;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NautaPlansDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached and without parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NautaPlansDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind needs; the parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(R.layout.nauta_plans_dialog_item, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NautaPlansDialogItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.tv_duracion;
            // findViewById searches the root and its descendants and returns null when no view
            // carries this ID.
            TextView tvDuracion = rootView.findViewById(id);
            if (tvDuracion == null) {
                break missingId;
            }

            id = R.id.tv_precio;
            TextView tvPrecio = rootView.findViewById(id);
            if (tvPrecio == null) {
                break missingId;
            }

            id = R.id.tv_precio_unidades;
            TextView tvPrecioUnidades = rootView.findViewById(id);
            if (tvPrecioUnidades == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new NautaPlansDialogItemBinding((LinearLayout) rootView, tvDuracion, tvPrecio,
                    tvPrecioUnidades);
        }
        // id is the failed lookup's ID. If only tv_precio_unidades is absent, tv_duracion and
        // tv_precio pass, and the message names tv_precio_unidades.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
