/*
 * Binds spam_view, a RelativeLayout root holding an image and a SpinKitView spinner from the
 * SpinKit library. inflate creates the views and bind fetches both by ID. The binding is built
 * only when both are present.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class SpamViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpam;

  /**
   * Typed as SpinKitView, so its own methods are available without a cast.
   */
  @NonNull
  public final SpinKitView spamviewProgressBar;

  private SpamViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSpam,
      @NonNull SpinKitView spamviewProgressBar) {
    this.rootView = rootView;
    this.ivSpam = ivSpam;
    this.spamviewProgressBar = spamviewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpamViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no LayoutParams until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpamViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.spam_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpamViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // Checks iv_spam first, then the spinner, and a break keeps id on the one missing.
    missingId: {
      id = R.id.iv_spam;
      ImageView ivSpam = (ImageView) rootView.findViewById(id);
      if (ivSpam == null) {
        break missingId;
      }

      id = R.id.spamview_progressBar;
      // A view under this ID that is not a SpinKitView throws ClassCastException.
      SpinKitView spamviewProgressBar = (SpinKitView) rootView.findViewById(id);
      if (spamviewProgressBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless spam_view's root is a RelativeLayout.
      return new SpamViewBinding((RelativeLayout) rootView, ivSpam, spamviewProgressBar);
    }
    // Reports the ID as ...:id/spamview_progressBar when the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
