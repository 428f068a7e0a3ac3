/*
 * Binds the fragment_splash layout, whose only child field is a SpinKitView from the spinkit
 * library. inflate inflates detached, attaches to the parent on request and passes the root to
 * bind. bind resolves the single id and returns the holder with the root cast to RelativeLayout.
 * If the view is absent, it throws a NullPointerException that names the missing resource.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syvivel.dimecuba.R;

/**
 * Holds the views of fragment_splash, the launch screen.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView fragmentSplashProgressBar;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull SpinKitView fragmentSplashProgressBar) {
    this.rootView = rootView;
    this.fragmentSplashProgressBar = fragmentSplashProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragmentSplashProgressBar;
      SpinKitView fragmentSplashProgressBar = rootView.findViewById(id);
      if (fragmentSplashProgressBar == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the lookup has already
      // succeeded.
      return new FragmentSplashBinding((RelativeLayout) rootView, fragmentSplashProgressBar);
    }
    // With a single lookup, id here is always fragmentSplashProgressBar, and getResourceName gives
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
