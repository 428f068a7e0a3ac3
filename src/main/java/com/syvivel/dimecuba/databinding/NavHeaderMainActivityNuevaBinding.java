/*
 * Gives typed access to the views of the nav_header_main_activity_nueva layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds the avatar, the balance
 * button, the balance and username texts and a plain view, and then stores them through the
 * private constructor. A binding therefore exists only when all five views were found and the root
 * is a ConstraintLayout.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderMainActivityNuevaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button bPutBalance;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView username;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private NavHeaderMainActivityNuevaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Button bPutBalance, @NonNull TextView balance,
      @NonNull TextView username, @NonNull View view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bPutBalance = bPutBalance;
    this.balance = balance;
    this.username = username;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root from its layout_ attributes.
   */
  @NonNull
  public static NavHeaderMainActivityNuevaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainActivityNuevaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams for that parent without
    // adding the root. A true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nav_header_main_activity_nueva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainActivityNuevaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // After a break, id still holds the lookup that failed, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.avatar;
      // A view found under this ID but of another class throws ClassCastException here, not the
      // missing-view error.
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bPutBalance;
      Button bPutBalance = (Button) rootView.findViewById(id);
      if (bPutBalance == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = (TextView) rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = (TextView) rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new NavHeaderMainActivityNuevaBinding((ConstraintLayout) rootView, avatar, bPutBalance,
          balance, username, view);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing avatar is
    // reported as ...:id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
