/*
 * Gives direct, typed access to the delete image, text views and root of the item_reward layout.
 * Callers either inflate that layout through inflate, which then calls bind, or pass an existing
 * root to bind. bind fetches the five child views by id and returns a binding only when all are
 * present; otherwise it throws with the missing id's name.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rewardDelete;

  @NonNull
  public final TextView rewardImage;

  /**
   * Alias of the root view: bind assigns it by casting rootView, so it needs no id in the layout.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final TextView rewardSubtitle;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardValue;

  private ItemRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardDelete,
      @NonNull TextView rewardImage, @NonNull ConstraintLayout rewardLayout,
      @NonNull TextView rewardSubtitle, @NonNull TextView rewardTitle, @NonNull TextView rewardValue) {
    this.rootView = rootView;
    this.rewardDelete = rewardDelete;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
    this.rewardSubtitle = rewardSubtitle;
    this.rewardTitle = rewardTitle;
    this.rewardValue = rewardValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; attaching is done by addView
    // below, and the returned binding always wraps the item root, never the parent.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id just tried,
    // skipping the return and reaching the throw.
    missingId: {
      id = R.id.reward_delete;
      ImageView rewardDelete = rootView.findViewById(id);
      if (rewardDelete == null) {
        break missingId;
      }

      id = R.id.reward_image;
      TextView rewardImage = rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      // Cast placed between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the later lookups run.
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

      id = R.id.reward_value;
      TextView rewardValue = rootView.findViewById(id);
      if (rewardValue == null) {
        break missingId;
      }

      return new ItemRewardBinding((ConstraintLayout) rootView, rewardDelete, rewardImage,
          rewardLayout, rewardSubtitle, rewardTitle, rewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
