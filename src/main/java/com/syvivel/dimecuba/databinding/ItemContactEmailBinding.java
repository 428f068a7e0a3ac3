/*
 * Gives typed access to the item_contact_email layout. bind finds the emailName and emailText
 * views under a ConstraintLayout root and throws on the first one that is absent. The inflate
 * overloads create the layout and pass it to bind.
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

public final class ItemContactEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ConstraintLayout planLayout;

  private ItemContactEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emailName,
      @NonNull TextView emailText, @NonNull ConstraintLayout planLayout) {
    this.rootView = rootView;
    this.emailName = emailName;
    this.emailText = emailText;
    this.planLayout = planLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the inflated view rather than parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_contact_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.email_name;
      TextView emailName = rootView.findViewById(id);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      // planLayout is the root itself, not a child found by id, so it needs no null check and is
      // the same object getRoot returns. A root of any other type fails this cast with
      // ClassCastException.
      ConstraintLayout planLayout = (ConstraintLayout) rootView;

      return new ItemContactEmailBinding((ConstraintLayout) rootView, emailName, emailText,
          planLayout);
    }
    // Reached only from a break, with id holding the lookup that failed, for example
    // R.id.email_text when email_name was found but email_text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
