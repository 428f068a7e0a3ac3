/*
 * Gives typed access to the views of the fragment_first layout, which has a RelativeLayout root,
 * buttons, texts and a CircleIndicator. inflate inflates the layout and passes its root to bind.
 * bind looks up six views by ID and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bClose;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bSkip;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentFirstBinding(@NonNull RelativeLayout rootView, @NonNull TextView bClose,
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
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root itself is returned; attaching happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // bClose is looked up as a TextView, while bNext and bSkip must be Buttons. Since Button
      // extends TextView, a Button under bClose also binds, but a plain TextView under bNext fails
      // with ClassCastException.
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

      // The found view must be the app's CircleIndicator type; a different view under this ID
      // fails at the cast, not with the missing-ID message.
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

      // rootView is cast to RelativeLayout only after all six lookups succeed; any other root type
      // throws ClassCastException.
      return new FragmentFirstBinding((RelativeLayout) rootView, bClose, bNext, bSkip, indicator,
          subtitle, title);
    }
    // Reached only after a break, while id still holds the failed ID; a missing subtitle is
    // reported as the package followed by id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
