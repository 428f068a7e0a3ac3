/*
 * Binds the fragment_add_number layout to typed fields. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then call bind. bind checks the eight required views in order
 * and throws a NullPointerException naming the first one missing. Otherwise it builds the instance
 * around a root that must be a LinearLayout.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentAddNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bPrefix;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Only reachable from bind, after every argument has been checked for null.
   */
  private FragmentAddNumberBinding(@NonNull LinearLayout rootView, @NonNull Button bPrefix,
      @NonNull ImageView check, @NonNull EditText etPhoneNumber, @NonNull ImageView home,
      @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bPrefix = bPrefix;
    this.check = check;
    this.etPhoneNumber = etPhoneNumber;
    this.home = home;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly. inflate returns the layout root, not the parent, because attachToRoot is passed as
   * false.
   */
  @NonNull
  public static FragmentAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The element with id check must be an
   * ImageView and the element with id b_prefix a Button, or the typed assignment throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentAddNumberBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.b_prefix;
      Button bPrefix = rootView.findViewById(id);
      if (bPrefix == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      // Uses the AndroidX NestedScrollView type, so a platform ScrollView with this id would fail
      // the cast.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all the lookups pass, so a root of the wrong type
      // shows up as a ClassCastException here.
      return new FragmentAddNumberBinding((LinearLayout) rootView, bPrefix, check, etPhoneNumber,
          home, progressBar2, rlLoading, scrollView, title);
    }
    // id holds the value stored just before the failing lookup, and that is the id named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
