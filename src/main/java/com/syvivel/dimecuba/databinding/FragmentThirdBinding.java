/*
 * Binds the fragment_third layout, whose root is a RelativeLayout, to typed references for its six
 * required views, including the CircleIndicator. inflate builds the tree and passes its root to
 * bind, which looks up each id in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.home.slider.CircleIndicator;

public final class FragmentThirdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView, not a Button like bNext and bSkip, so the bClose view must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView bClose;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bSkip;

  /**
   * Typed as the app's CircleIndicator class; a view of another type under id indicator fails its
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentThirdBinding(@NonNull RelativeLayout rootView, @NonNull TextView bClose,
      @NonNull Button bNext, @NonNull Button bSkip, @NonNull CircleIndicator indicator,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bNext = bNext;
    this.bSkip = bSkip;
    this.indicator = indicator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bClose;
      TextView bClose = rootView.findViewById(id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.bNext;
      Button bNext = rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.bSkip;
      Button bSkip = rootView.findViewById(id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast requires bind's argument to be the layout's own root.
      return new FragmentThirdBinding((RelativeLayout) rootView, bClose, bNext, bSkip, indicator,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
