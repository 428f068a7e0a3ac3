/*
 * Binds the mode_operative_view layout, a RelativeLayout holding two table rows, two images and
 * several text views. inflate builds the tree unattached, adds it to the parent only when asked,
 * and hands the root to bind. bind resolves nine child IDs in a fixed order and calls the private
 * constructor only after all are found, so no public field is ever null. The first ID that is
 * absent stops the lookups and is named in a NullPointerException.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ModeOperativeViewBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMin;

    @NonNull
    public final ImageView ivNet;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView9;

    /**
     * Bound as TableRow, so the view with ID tr_min must be a TableRow or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final TableRow trMin;

    @NonNull
    public final TableRow trNet;

    @NonNull
    public final TextView tvMinTit;

    @NonNull
    public final TextView tvNetTit;

    /**
     * Private, so every instance comes from bind, which has checked each argument for null.
     */
    private ModeOperativeViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMin,
            @NonNull ImageView ivNet, @NonNull TextView textView5, @NonNull TextView textView7,
            @NonNull TextView textView9, @NonNull TableRow trMin, @NonNull TableRow trNet,
            @NonNull TextView tvMinTit, @NonNull TextView tvNetTit) {
        this.rootView = rootView;
        this.ivMin = ivMin;
        this.ivNet = ivNet;
        this.textView5 = textView5;
        this.textView7 = textView7;
        this.textView9 = textView9;
        this.trMin = trMin;
        this.trNet = trNet;
        this.tvMinTit = tvMinTit;
        this.tvNetTit = tvNetTit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModeOperativeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root comes back detached, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModeOperativeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the returned view is the layout root that bind expects; the
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.mode_operative_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModeOperativeViewBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            id = R.id.iv_min;
            // findViewById looks through the root and all its descendants and returns null when no
            // view has this ID.
            ImageView ivMin = rootView.findViewById(id);
            if (ivMin == null) {
                break missingId;
            }

            id = R.id.iv_net;
            ImageView ivNet = rootView.findViewById(id);
            if (ivNet == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = rootView.findViewById(id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = rootView.findViewById(id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = rootView.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tr_min;
            // A view with this ID that is not a TableRow throws ClassCastException on assignment
            // instead of returning null.
            TableRow trMin = rootView.findViewById(id);
            if (trMin == null) {
                break missingId;
            }

            id = R.id.tr_net;
            TableRow trNet = rootView.findViewById(id);
            if (trNet == null) {
                break missingId;
            }

            id = R.id.tv_min_tit;
            TextView tvMinTit = rootView.findViewById(id);
            if (tvMinTit == null) {
                break missingId;
            }

            id = R.id.tv_net_tit;
            TextView tvNetTit = rootView.findViewById(id);
            if (tvNetTit == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ModeOperativeViewBinding((RelativeLayout) rootView, ivMin, ivNet, textView5,
                    textView7, textView9, trMin, trNet, tvMinTit, tvNetTit);
        }
        // If both textView9 and tv_net_tit are absent, only textView9 is named, because it is
        // looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
