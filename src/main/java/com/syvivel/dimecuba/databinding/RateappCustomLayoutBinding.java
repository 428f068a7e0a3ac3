/*
 * Gives typed access to rateapp_custom_layout: yes and no buttons, a LinearLayout content area, an
 * image and a text. The inflate overloads create the views and delegate to bind. bind resolves the
 * five IDs in turn and builds the binding only when none is null. Because of that, every public
 * field is set and non-null for the life of the object.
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

public final class RateappCustomLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, which callers use to place the layout, for example as a dialog's content
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNo;

  @NonNull
  public final Button bYes;

  /**
   * Typed as LinearLayout, so its layout-specific methods are available without a cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  private RateappCustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button bNo,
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
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static RateappCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateappCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's LayoutParams. The addView below is the only place the
    // root gets attached, and it fails on a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.rateapp_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateappCustomLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // A failed lookup jumps past the constructor call, and id keeps the ID that failed.
    missingId: {
      id = R.id.bNo;
      // A view of the wrong class under this ID raises ClassCastException, not the
      // NullPointerException below.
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

      return new RateappCustomLayoutBinding((LinearLayout) rootView, bNo, bYes, content, imageView,
          text);
    }
    // getResourceName yields a name like ...:id/imageView, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
