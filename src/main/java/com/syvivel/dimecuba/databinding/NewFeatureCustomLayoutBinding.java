/*
 * Holds typed references to the views of new_feature_custom_layout. inflate builds the tree from
 * the layout and passes its root to bind. bind checks the two buttons, the content container, the
 * image and the text in that order, and only then does the private constructor store them. A
 * missing view ends in a NullPointerException naming its resource, and a root that is not a
 * LinearLayout fails the cast in bind.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class NewFeatureCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNo;

  @NonNull
  public final Button bYes;

  /**
   * Typed as LinearLayout, so its children can be read or added without a cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  private NewFeatureCustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bNo,
      @NonNull Button bYes, @NonNull LinearLayout content, @NonNull ImageView imageView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.bNo = bNo;
    this.bYes = bYes;
    this.content = content;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without LayoutParams until some caller adds it to a parent.
   */
  @NonNull
  public static NewFeatureCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeatureCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_feature_custom_layout, parent, false);
    // The inflater was told not to attach, so attaching happens here, and it needs a non-null
    // parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeatureCustomLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // Lookups run bNo, bYes, content, imageView, text, and the first null result stops the rest.
    missingId: {
      id = R.id.bNo;
      Button bNo = (Button) rootView.findViewById(id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.bYes;
      Button bYes = (Button) rootView.findViewById(id);
      if (bYes == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new NewFeatureCustomLayoutBinding((LinearLayout) rootView, bNo, bYes, content,
          imageView, text);
    }
    // getResourceName gives the package:type/entry form, so a missing bYes is reported as
    // ...:id/bYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
