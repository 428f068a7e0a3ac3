/*
 * Exposes the single imageNewFeature image view of the menu_new_feature_circle layout, whose root
 * is a LinearLayout. inflate builds the layout and passes the root to bind, which returns a
 * binding once that image is found and otherwise throws.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class MenuNewFeatureCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNewFeature;

  private MenuNewFeatureCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageNewFeature) {
    this.rootView = rootView;
    this.imageNewFeature = imageNewFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNewFeatureCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNewFeatureCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_new_feature_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNewFeatureCircleBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here can only mean imageNewFeature is missing from the layout.
    missingId: {
      id = R.id.imageNewFeature;
      ImageView imageNewFeature = rootView.findViewById(id);
      if (imageNewFeature == null) {
        break missingId;
      }

      return new MenuNewFeatureCircleBinding((LinearLayout) rootView, imageNewFeature);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
