/*
 * Holds the icon and title text views and the unicodeIconContainer linear layout of link_item
 * under a ConstraintLayout root. The inflate overloads build the layout and delegate to bind; bind
 * finds the three children by id in that order and returns a binding only if all exist, otherwise
 * it throws with the missing id's resource name.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class LinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout unicodeIconContainer;

  private LinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
      @NonNull TextView title, @NonNull LinearLayout unicodeIconContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.unicodeIconContainer = unicodeIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the method return the item view and bind it; addView then
    // places it in parent when asked.
    View root = inflater.inflate(R.layout.link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup control jumps past the return to the throw below, carrying the id that
    // failed.
    missingId: {
      id = R.id.icon;
      TextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unicodeIconContainer;
      LinearLayout unicodeIconContainer = rootView.findViewById(id);
      if (unicodeIconContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new LinkItemBinding((ConstraintLayout) rootView, icon, title, unicodeIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
