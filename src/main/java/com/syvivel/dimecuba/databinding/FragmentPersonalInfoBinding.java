/*
 * Exposes the fragment_personal_info layout, a LinearLayout root with two image views and three
 * text views, as final typed fields. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind resolves the five ids one after another. It either builds the
 * binding or throws with the resource name of the first missing id. The constructor is private, so
 * every instance comes from bind with all fields non-null.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentPersonalInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field refers to the live view in the tree, so changes made through it are shown directly.
   */
  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPersonalEmail;

  @NonNull
  public final TextView tvPersonalName;

  private FragmentPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView edit,
      @NonNull ImageView home, @NonNull TextView title, @NonNull TextView tvPersonalEmail,
      @NonNull TextView tvPersonalName) {
    this.rootView = rootView;
    this.edit = edit;
    this.home = home;
    this.title = title;
    this.tvPersonalEmail = tvPersonalEmail;
    this.tvPersonalName = tvPersonalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root's layout_* attributes are dropped for lack of a container
    // to build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. A true attachToParent with a null parent throws
    // NullPointerException at addView, before bind runs.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // The lookup order only decides which id is reported when more than one view is missing.
    missingId: {
      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_personal_email;
      TextView tvPersonalEmail = rootView.findViewById(id);
      if (tvPersonalEmail == null) {
        break missingId;
      }

      id = R.id.tv_personal_name;
      TextView tvPersonalName = rootView.findViewById(id);
      if (tvPersonalName == null) {
        break missingId;
      }

      // Three arguments are TextViews, so their order against the constructor matters; a swap
      // compiles but mislabels the fields.
      return new FragmentPersonalInfoBinding((LinearLayout) rootView, edit, home, title,
          tvPersonalEmail, tvPersonalName);
    }
    // id names the lookup that failed, e.g. "com.syvivel.dimecuba:id/tv_personal_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
