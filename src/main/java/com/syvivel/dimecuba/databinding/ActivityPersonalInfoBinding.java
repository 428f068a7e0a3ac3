/*
 * Wraps the activity_personal_info layout, whose root view is itself a FrameLayout. bind does no
 * lookup by id, so container and the root are the same object. Any child content must be added by
 * the caller.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import java.util.Objects;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityPersonalInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. A true attachToParent requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // A null argument throws an NPE with message "rootView" before the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the view passed in is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPersonalInfoBinding((FrameLayout) rootView, container);
  }
}
