package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import java.util.Objects;

/**
 * Holds the views of fragment_slide_item, one page of the home slider.
 */
public final class FragmentSlideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button navButton;

  private FragmentSlideItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button navButton) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.navButton = navButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // container is the root itself, not a child. A root of another type throws ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.navButton;
      Button navButton = rootView.findViewById(id);
      if (navButton == null) {
        break missingId;
      }

      return new FragmentSlideItemBinding((ConstraintLayout) rootView, container, title, subtitle, navButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
