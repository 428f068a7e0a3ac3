/*
 * Wraps the activity_permisos layout, whose root view is itself a FragmentContainerView. bind does
 * no child lookup: rootView and mainFrame are the same object, so getRoot and mainFrame are
 * interchangeable.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import java.util.Objects;

public final class ActivityPermisosBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainFrame;

  private ActivityPermisosBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainFrame) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermisosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermisosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_permisos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermisosBinding bind(@NonNull View rootView) {
    // A null view fails here with an NPE whose message is "rootView", rather than later at the
    // cast.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the view passed in is not a FragmentContainerView.
    FragmentContainerView mainFrame = (FragmentContainerView) rootView;

    return new ActivityPermisosBinding((FragmentContainerView) rootView, mainFrame);
  }
}
