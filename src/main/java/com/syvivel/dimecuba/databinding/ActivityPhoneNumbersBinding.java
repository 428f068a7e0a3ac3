/*
 * Wraps the activity_phone_numbers layout, whose root view is itself a FrameLayout. bind performs
 * no child lookup, so container and the root are the same object, ready for content the caller
 * adds.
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

public final class ActivityPhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityPhoneNumbersBinding(@NonNull FrameLayout rootView,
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
  public static ActivityPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here. A true attachToParent requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumbersBinding bind(@NonNull View rootView) {
    // A null argument throws an NPE with message "rootView" before the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the view passed in is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPhoneNumbersBinding((FrameLayout) rootView, container);
  }
}
