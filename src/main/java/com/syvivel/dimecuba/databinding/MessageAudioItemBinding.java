/*
 * Holds typed references to the views of the message_audio_item layout, so callers can reach them
 * without their own lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout and then calls bind, or bind is called directly on a view that is already inflated. bind
 * finds all six child views by ID before it calls the private constructor. Every public field is
 * therefore set once and is never null. A layout that lacks any of these views fails with
 * NullPointerException rather than giving a partial binding.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class MessageAudioItemBinding implements ViewBinding {
    /**
     * The layout's top view as passed to bind, kept private and reached through getRoot, which
     * narrows the ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivIndicateRecorder;

    @NonNull
    public final LinearLayout llInfoRecor;

    @NonNull
    public final RelativeLayout rlAudio;

    @NonNull
    public final RelativeLayout rlBarRecorder;

    @NonNull
    public final TextView tvText;

    private MessageAudioItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivIndicateRecorder, @NonNull LinearLayout llInfoRecor,
            @NonNull RelativeLayout rlAudio, @NonNull RelativeLayout rlBarRecorder,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivIndicateRecorder = ivIndicateRecorder;
        this.llInfoRecor = llInfoRecor;
        this.rlAudio = rlAudio;
        this.rlBarRecorder = rlBarRecorder;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no parent to build the root's layout params from,
        // and the view is returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAudioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params. If
        // it did attach, LayoutInflater would return the parent instead of the layout root, and
        // bind would then search the wrong view.
        View root = inflater.inflate(R.layout.message_audio_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent; the
            // one-argument inflate always passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAudioItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out and its ID is reported.
        int id;
        // id always holds the ID of the last lookup tried, which is the one that failed when
        // control leaves the block by break.
        missingId: {
            id = R.id.iv_icon;
            // findViewById searches the root and all of its descendants and returns the first
            // match, or null when no view has this ID.
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_indicate_recorder;
            ImageView ivIndicateRecorder = rootView.findViewById(id);
            if (ivIndicateRecorder == null) {
                break missingId;
            }

            id = R.id.ll_info_recor;
            LinearLayout llInfoRecor = rootView.findViewById(id);
            if (llInfoRecor == null) {
                break missingId;
            }

            id = R.id.rl_audio;
            RelativeLayout rlAudio = rootView.findViewById(id);
            if (rlAudio == null) {
                break missingId;
            }

            id = R.id.rl_bar_recorder;
            RelativeLayout rlBarRecorder = rootView.findViewById(id);
            if (rlBarRecorder == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // The cast needs the bound view to be a RelativeLayout; any other root type throws
            // ClassCastException here, after all six lookups have passed.
            return new MessageAudioItemBinding((RelativeLayout) rootView, ivIcon,
                    ivIndicateRecorder, llInfoRecor, rlAudio, rlBarRecorder, tvText);
        }
        // getResourceName gives the full name. For example, a missing tv_text is reported as
        // "com.syvivel.dimecuba:id/tv_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
