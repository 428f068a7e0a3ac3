/*
 * Binds the home circle indicator layout, whose root LinearLayout is itself the indicator
 * container. Nothing is looked up by id, so bind cannot hit a missing-view case and only rejects a
 * null root.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class HomeCircleIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  private HomeCircleIndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicatorContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCircleIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCircleIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_circle_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCircleIndicatorLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, since no findViewById call would fail on a null root first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so indicatorContainer and getRoot() always return the same
    // LinearLayout.
    LinearLayout indicatorContainer = (LinearLayout) rootView;

    // A root that is not a LinearLayout throws ClassCastException, at the cast just above this
    // call.
    return new HomeCircleIndicatorLayoutBinding((LinearLayout) rootView, indicatorContainer);
  }
}
