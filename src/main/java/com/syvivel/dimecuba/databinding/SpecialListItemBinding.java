/*
 * Binds special_list_item, a RelativeLayout root with name and price texts and a plain view named
 * vLine. bind finds all three under the root and only then constructs the binding. The first
 * missing view is reported in a NullPointerException.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class SpecialListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View vLine;

  private SpecialListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. addView below attaches and requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.special_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // Lookups go tv_name, tv_price, v_line, and a break leaves id on the first that was not found.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast here, so any view type under v_line is accepted.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new SpecialListItemBinding((RelativeLayout) rootView, tvName, tvPrice, vLine);
    }
    // Turns the ID into a name like ...:id/v_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
