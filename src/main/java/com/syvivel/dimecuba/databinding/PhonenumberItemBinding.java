/*
 * Binds the phonenumber_item layout, a RelativeLayout root with two image views and a text view.
 * inflate builds the views, and bind fetches all three by ID and hands them to the private
 * constructor. No binding is returned unless every lookup succeeds, so the public fields are never
 * null once built.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class PhonenumberItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemFlag;

  @NonNull
  public final ImageView ivItemTick;

  @NonNull
  public final TextView tvNumberPhone;

  private PhonenumberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemFlag,
      @NonNull ImageView ivItemTick, @NonNull TextView tvNumberPhone) {
    this.rootView = rootView;
    this.ivItemFlag = ivItemFlag;
    this.ivItemTick = ivItemTick;
    this.tvNumberPhone = tvNumberPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonenumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonenumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams fit it. addView below does the attaching and fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phonenumber_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonenumberItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // Checks run flag, tick, phone number, and a break leaves id on the view that was missing.
    missingId: {
      id = R.id.iv_item_flag;
      ImageView ivItemFlag = (ImageView) rootView.findViewById(id);
      if (ivItemFlag == null) {
        break missingId;
      }

      id = R.id.iv_item_tick;
      ImageView ivItemTick = (ImageView) rootView.findViewById(id);
      if (ivItemTick == null) {
        break missingId;
      }

      id = R.id.tv_number_phone;
      TextView tvNumberPhone = (TextView) rootView.findViewById(id);
      if (tvNumberPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new PhonenumberItemBinding((RelativeLayout) rootView, ivItemFlag, ivItemTick,
          tvNumberPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
