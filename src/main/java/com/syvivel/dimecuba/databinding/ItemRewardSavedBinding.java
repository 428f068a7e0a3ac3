/*
 * Maps the item_reward_saved layout onto typed fields: three text views plus the root, which also
 * fills rewardLayout. inflate builds the layout and forwards its root to bind; bind checks that
 * each required child exists and throws on the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemRewardSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardImage;

  /**
   * Same object as rootView; bind obtains it by cast, not by findViewById.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView rewardSubtitle;

  @NonNull
  public final TextView rewardTitle;

  private ItemRewardSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rewardImage, @NonNull ConstraintLayout rewardLayout,
      @NonNull TextView rewardSubtitle, @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
    this.rewardSubtitle = rewardSubtitle;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_saved, parent, false);
    // Needs a non-null parent; with attachToParent true and parent null this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardSavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so the view may sit at any depth under
      // the root.
      id = R.id.reward_image;
      TextView rewardImage = rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      ConstraintLayout rewardLayout = (ConstraintLayout) rootView;

      id = R.id.reward_subtitle;
      TextView rewardSubtitle = rootView.findViewById(id);
      if (rewardSubtitle == null) {
        break missingId;
      }

      id = R.id.reward_title;
      TextView rewardTitle = rootView.findViewById(id);
      if (rewardTitle == null) {
        break missingId;
      }

      return new ItemRewardSavedBinding((ConstraintLayout) rootView, rewardImage, rewardLayout,
          rewardSubtitle, rewardTitle);
    }
    // Example: if reward_subtitle were absent, the first lookup passes, the second breaks out, and
    // the message names reward_subtitle, not reward_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
