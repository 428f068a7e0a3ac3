/*
 * Builds the view binding for the review form layout. inflate creates the layout and may add it to
 * a parent, then hands the root to bind. bind looks up the five views by id in a fixed order and
 * either returns a binding holding them or throws at the first one it cannot find. Callers reach
 * the views through the public fields and the root through getRoot.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syvivel.dimecuba.R;

/**
 * Holds the views of fragment_rateapp, the review form. Every field is non-null once bind returns.
 */
public final class FragmentRateappBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNotNow;

  @NonNull
  public final Button bSendReview;

  @NonNull
  public final EditText comments;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SpinKitView progressBar;

  private FragmentRateappBinding(@NonNull LinearLayout rootView, @NonNull Button bNotNow, @NonNull Button bSendReview, @NonNull EditText comments, @NonNull RatingBar ratingBar, @NonNull SpinKitView progressBar) {
    this.rootView = rootView;
    this.bNotNow = bNotNow;
    this.bSendReview = bSendReview;
    this.comments = comments;
    this.ratingBar = ratingBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateappBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rateapp, parent, false);
    // The view is added here rather than by passing attachToParent to inflate, because inflate
    // would then return the parent and bind would search from the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateappBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding the failing view's id; only
    // when every lookup succeeds is the binding returned.
    missingId: {
      id = R.id.bNotNow;
      Button bNotNow = rootView.findViewById(id);
      if (bNotNow == null) {
        break missingId;
      }

      id = R.id.bSendReview;
      Button bSendReview = rootView.findViewById(id);
      if (bSendReview == null) {
        break missingId;
      }

      id = R.id.comments;
      EditText comments = rootView.findViewById(id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SpinKitView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentRateappBinding((LinearLayout) rootView, bNotNow, bSendReview, comments, ratingBar, progressBar);
    }
    // The full resource name, e.g. "com.syvivel.dimecuba:id/ratingBar", names the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
