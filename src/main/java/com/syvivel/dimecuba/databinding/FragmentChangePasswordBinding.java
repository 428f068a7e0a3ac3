/*
 * Binds the fragment_change_password layout, which has three password EditTexts, two ImageViews, a
 * loading overlay and a title. inflate inflates the layout, optionally adds it to a parent, and
 * calls bind. bind fills the fields only if all eight views exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView title;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull EditText etRepeatPassword, @NonNull ImageView home, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLoading, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.home = home;
    this.progressBar = progressBar;
    this.rlLoading = rlLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root LayoutParams matching the parent
    // without attaching it. If attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first one missing.
    int id;
    // findViewById searches rootView and all its descendants in the order below. With several
    // views absent, only the first in this order is reported.
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      EditText etRepeatPassword = rootView.findViewById(id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up with the id rlLoading, so the layout must declare exactly that id for this
      // binding to succeed.
      id = R.id.rlLoading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all the
      // lookups have passed.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, check, etNewPassword,
          etOldPassword, etRepeatPassword, home, progressBar, rlLoading, title);
    }
    // Runs only after a break. The exception carries the resource name of the id that was being
    // looked up when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
