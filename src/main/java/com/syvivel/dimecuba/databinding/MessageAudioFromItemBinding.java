/*
 * Gives typed access to the six child views of the message_audio_from_item layout, two image
 * views, a LinearLayout, two nested RelativeLayouts and a text view, under a RelativeLayout root.
 * The inflate overloads build the layout and pass its root to bind, which can also be called on a
 * view inflated elsewhere. bind looks up every child by id, stopping at the first absent one with
 * a NullPointerException that names it, so a returned binding has all six fields set.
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

public final class MessageAudioFromItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIndicateRecorder;

  @NonNull
  public final LinearLayout llInfoRecor;

  /**
   * rlAudio and rlBarRecorder are found by their own ids, so they are descendants and distinct
   * from the RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlBarRecorder;

  @NonNull
  public final TextView tvText;

  private MessageAudioFromItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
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
  public static MessageAudioFromItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAudioFromItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects; parent
    // only informs its layout params here.
    View root = inflater.inflate(R.layout.message_audio_from_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAudioFromItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in a fixed order; id tracks the current one so the throw below can report
    // exactly which was missing.
    missingId: {
      id = R.id.iv_icon;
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

      return new MessageAudioFromItemBinding((RelativeLayout) rootView, ivIcon, ivIndicateRecorder,
          llInfoRecor, rlAudio, rlBarRecorder, tvText);
    }
    // Example: a layout missing only tv_text passes five checks, breaks at the sixth, and the
    // message names tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
