/*
 * Binds the fragment_four layout to typed final fields: a RelativeLayout root holding a close
 * TextView, two buttons, a CircleIndicator, a title and a subtitle. Both inflate overloads build
 * the view tree and pass it to bind. A caller can also pass an already inflated tree straight to
 * bind. bind builds an instance only after it finds all six children, so no field of an instance
 * is null.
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

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bClose;

  @NonNull
  public final Button bGetStarted;

  @NonNull
  public final Button bSkip;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentFourBinding(@NonNull RelativeLayout rootView, @NonNull TextView bClose,
      @NonNull Button bGetStarted, @NonNull Button bSkip, @NonNull CircleIndicator indicator,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bGetStarted = bGetStarted;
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
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root rather than the
    // parent. A non-null parent still supplies the root's layout params, and attaching happens
    // just below.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The one-argument inflate passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // bGetStarted and title are both absent, bClose is found and the block breaks at bGetStarted.
    // title is then never looked up.
    missingId: {
      id = R.id.bClose;
      TextView bClose = rootView.findViewById(id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.bGetStarted;
      Button bGetStarted = rootView.findViewById(id);
      if (bGetStarted == null) {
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

      return new FragmentFourBinding((RelativeLayout) rootView, bClose, bGetStarted, bSkip,
          indicator, subtitle, title);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
