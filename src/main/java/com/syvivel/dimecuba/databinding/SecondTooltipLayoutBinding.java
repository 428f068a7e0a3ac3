/*
 * Gives typed access to second_tooltip_layout: next and skip buttons plus title and subtitle texts
 * under a LinearLayout root. Both inflate overloads pass the new root to bind. bind looks up
 * bNext, bSkip, subtitle and title in that order and builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class SecondTooltipLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bSkip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SecondTooltipLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bNext,
      @NonNull Button bSkip, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.bSkip = bSkip;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no LayoutParams from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still using the parent for LayoutParams. The
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.second_tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondTooltipLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // A break skips the constructor, and id names the lookup that failed.
    missingId: {
      id = R.id.bNext;
      // findViewById covers the root and all its descendants. A non-Button under this ID throws
      // ClassCastException.
      Button bNext = (Button) rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.bSkip;
      Button bSkip = (Button) rootView.findViewById(id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The constructor is reached only after all four lookups returned non-null.
      return new SecondTooltipLayoutBinding((LinearLayout) rootView, bNext, bSkip, subtitle, title);
    }
    // The ID becomes a readable name such as ...:id/subtitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
