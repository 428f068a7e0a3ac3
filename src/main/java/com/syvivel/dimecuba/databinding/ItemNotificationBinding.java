/*
 * Keeps typed references to the item_notification layout: its ConstraintLayout root and five
 * children, two image views and three text views. bind looks the children up in the order date,
 * image, message, more, subject and throws a NullPointerException naming the first id it cannot
 * find. inflate creates the layout and passes the new view to bind.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * relativeLayout is the root view itself, typed as a ConstraintLayout, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatImageView tvImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatImageView tvMore;

  @NonNull
  public final TextView tvSubject;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView tvDate,
      @NonNull AppCompatImageView tvImage, @NonNull TextView tvMessage,
      @NonNull AppCompatImageView tvMore, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.tvDate = tvDate;
    this.tvImage = tvImage;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child id is present.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // tvImage and tvMore are AppCompatImageView, not TextView. Assigning from the generic
      // findViewById fails with ClassCastException if the view with that id is of another type.
      id = R.id.tv_image;
      AppCompatImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatImageView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, relativeLayout, tvDate,
          tvImage, tvMessage, tvMore, tvSubject);
    }
    // Example: with tv_date, tv_image and tv_message found but tv_more absent, id is R.id.tv_more
    // here, and tv_subject was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
