/*
 * Wraps the fragment_preventa layout, rooted in a ConstraintLayout, in an object with typed
 * references to sixteen child views plus a container field that is the root itself. The
 * one-argument inflate delegates with no parent. The three-argument one inflates, optionally
 * attaches the root, and passes it to bind. bind requires every child by id before calling the
 * private constructor, and otherwise throws a NullPointerException naming the missing id. The ids
 * it requires are a subset of those FragmentPlanesBinding requires.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentPreventaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView171;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView222;

  @NonNull
  public final Button preventaBtn;

  @NonNull
  public final LinearLayout preventaLayout;

  @NonNull
  public final ConstraintLayout preventaLayoutEspecial;

  @NonNull
  public final ConstraintLayout preventaLayoutNormal;

  @NonNull
  public final TextView preventaTxtBonoSubtitle;

  @NonNull
  public final TextView preventaTxtBonoTitle;

  @NonNull
  public final TextView preventaTxtEspecialSubtitle;

  @NonNull
  public final TextView preventaTxtEspecialTitle;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, after all sixteen lookups have returned non-null
   * views.
   */
  private FragmentPreventaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView17,
      @NonNull ImageView imageView171, @NonNull ImageView imageView22,
      @NonNull ImageView imageView222, @NonNull Button preventaBtn,
      @NonNull LinearLayout preventaLayout, @NonNull ConstraintLayout preventaLayoutEspecial,
      @NonNull ConstraintLayout preventaLayoutNormal, @NonNull TextView preventaTxtBonoSubtitle,
      @NonNull TextView preventaTxtBonoTitle, @NonNull TextView preventaTxtEspecialSubtitle,
      @NonNull TextView preventaTxtEspecialTitle, @NonNull SpinKitView progressBar2,
      @NonNull RelativeLayout rlLoading, @NonNull TextView textView10,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.container = container;
    this.imageView17 = imageView17;
    this.imageView171 = imageView171;
    this.imageView22 = imageView22;
    this.imageView222 = imageView222;
    this.preventaBtn = preventaBtn;
    this.preventaLayout = preventaLayout;
    this.preventaLayoutEspecial = preventaLayoutEspecial;
    this.preventaLayoutNormal = preventaLayoutNormal;
    this.preventaTxtBonoSubtitle = preventaTxtBonoSubtitle;
    this.preventaTxtBonoTitle = preventaTxtBonoTitle;
    this.preventaTxtEspecialSubtitle = preventaTxtEspecialSubtitle;
    this.preventaTxtEspecialTitle = preventaTxtEspecialTitle;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreventaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and attach is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreventaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below is the only place the root is attached;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preventa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreventaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before id is set. That is fine, because every break below follows an
      // assignment to id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView171;
      ImageView imageView171 = rootView.findViewById(id);
      if (imageView171 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView222;
      ImageView imageView222 = rootView.findViewById(id);
      if (imageView222 == null) {
        break missingId;
      }

      // The ids from here on match the corresponding lookups in FragmentPlanesBinding, so a view
      // renamed in one layout needs the same change in the other binding only if both layouts use
      // it.
      id = R.id.preventa_btn;
      Button preventaBtn = rootView.findViewById(id);
      if (preventaBtn == null) {
        break missingId;
      }

      id = R.id.preventa_layout;
      LinearLayout preventaLayout = rootView.findViewById(id);
      if (preventaLayout == null) {
        break missingId;
      }

      id = R.id.preventa_layout_especial;
      ConstraintLayout preventaLayoutEspecial = rootView.findViewById(id);
      if (preventaLayoutEspecial == null) {
        break missingId;
      }

      id = R.id.preventa_layout_normal;
      ConstraintLayout preventaLayoutNormal = rootView.findViewById(id);
      if (preventaLayoutNormal == null) {
        break missingId;
      }

      id = R.id.preventa_txt_bono_subtitle;
      TextView preventaTxtBonoSubtitle = rootView.findViewById(id);
      if (preventaTxtBonoSubtitle == null) {
        break missingId;
      }

      id = R.id.preventa_txt_bono_title;
      TextView preventaTxtBonoTitle = rootView.findViewById(id);
      if (preventaTxtBonoTitle == null) {
        break missingId;
      }

      id = R.id.preventa_txt_especial_subtitle;
      TextView preventaTxtEspecialSubtitle = rootView.findViewById(id);
      if (preventaTxtEspecialSubtitle == null) {
        break missingId;
      }

      id = R.id.preventa_txt_especial_title;
      TextView preventaTxtEspecialTitle = rootView.findViewById(id);
      if (preventaTxtEspecialTitle == null) {
        break missingId;
      }

      // The id is progressBar2, unlike the progressBar id that FragmentPhoneNumbersBinding uses
      // for its SpinKitView.
      id = R.id.progressBar2;
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast again for rootView, so
      // rootView and container refer to the same view.
      return new FragmentPreventaBinding((ConstraintLayout) rootView, container, imageView17,
          imageView171, imageView22, imageView222, preventaBtn, preventaLayout,
          preventaLayoutEspecial, preventaLayoutNormal, preventaTxtBonoSubtitle,
          preventaTxtBonoTitle, preventaTxtEspecialSubtitle, preventaTxtEspecialTitle, progressBar2,
          rlLoading, textView10, textView8);
    }
    // id holds the first missing id in lookup order. Example: if imageView17 and imageView171 are
    // found but imageView22 is not, the message names R.id.imageView22.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
