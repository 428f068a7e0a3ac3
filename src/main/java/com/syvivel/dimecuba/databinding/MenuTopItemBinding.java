/*
 * Binds the menu_top_item layout: a RelativeLayout root holding linearLayout and the
 * menuBalanceUser, menuBonus and menuNameUser text views. inflate creates the layout and calls
 * bind; bind fetches the four children by id in declaration order and returns a binding only when
 * all are present, otherwise it throws naming the first absent id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class MenuTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id linearLayout, so it is a descendant view and not the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView menuBalanceUser;

  @NonNull
  public final TextView menuBonus;

  @NonNull
  public final TextView menuNameUser;

  private MenuTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView menuBalanceUser,
      @NonNull TextView menuBonus, @NonNull TextView menuNameUser) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.menuBalanceUser = menuBalanceUser;
    this.menuBonus = menuBonus;
    this.menuNameUser = menuNameUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.menu_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTopItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run linearLayout, balance, bonus, name; if both bonus and name were missing, the
    // error would name menu_bonus.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.menu_balance_user;
      TextView menuBalanceUser = rootView.findViewById(id);
      if (menuBalanceUser == null) {
        break missingId;
      }

      id = R.id.menu_bonus;
      TextView menuBonus = rootView.findViewById(id);
      if (menuBonus == null) {
        break missingId;
      }

      id = R.id.menu_name_user;
      TextView menuNameUser = rootView.findViewById(id);
      if (menuNameUser == null) {
        break missingId;
      }

      return new MenuTopItemBinding((RelativeLayout) rootView, linearLayout, menuBalanceUser,
          menuBonus, menuNameUser);
    }
    // Reached only by a break from the block, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
