/*
 * Wraps the fragment_planes layout, rooted in a ConstraintLayout, in an object with typed
 * references to twenty-two child views plus a container field that is the root itself. The
 * one-argument inflate delegates with no parent. The three-argument one inflates, optionally
 * attaches the root, and hands it to bind. bind requires every child by id before calling the
 * private constructor, and otherwise throws a NullPointerException naming the missing id. Every id
 * that FragmentPreventaBinding requires is also required here, alongside six more.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentPlanesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendRecarga;

  /**
   * Not looked up by id: bind assigns the cast root to it, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView171;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView222;

  @NonNull
  public final ConstraintLayout lyStateEmpty;

  @NonNull
  public final NestedScrollView nestedScrollView;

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
   * Private, so the only way to an instance is through bind, which passes the views in this
   * parameter order once every lookup has succeeded.
   */
  private FragmentPlanesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendRecarga,
      @NonNull ConstraintLayout container, @NonNull TextView emptyText,
      @NonNull TextView emptyText2, @NonNull ImageView imageView17, @NonNull ImageView imageView171,
      @NonNull ImageView imageView2, @NonNull ImageView imageView22,
      @NonNull ImageView imageView222, @NonNull ConstraintLayout lyStateEmpty,
      @NonNull NestedScrollView nestedScrollView, @NonNull Button preventaBtn,
      @NonNull LinearLayout preventaLayout, @NonNull ConstraintLayout preventaLayoutEspecial,
      @NonNull ConstraintLayout preventaLayoutNormal,
      @NonNull TextView preventaTxtBonoSubtitle, @NonNull TextView preventaTxtBonoTitle,
      @NonNull TextView preventaTxtEspecialSubtitle,
      @NonNull TextView preventaTxtEspecialTitle, @NonNull SpinKitView progressBar2,
      @NonNull RelativeLayout rlLoading, @NonNull TextView textView10,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnSendRecarga = btnSendRecarga;
    this.container = container;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.imageView17 = imageView17;
    this.imageView171 = imageView171;
    this.imageView2 = imageView2;
    this.imageView22 = imageView22;
    this.imageView222 = imageView222;
    this.lyStateEmpty = lyStateEmpty;
    this.nestedScrollView = nestedScrollView;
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
  public static FragmentPlanesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and its XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching is
    // left to addView below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_planes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // Every lookup writes its id before calling findViewById, so at any break id names the view
    // that was missing.
    missingId: {
      id = R.id.btnSendRecarga;
      Button btnSendRecarga = rootView.findViewById(id);
      if (btnSendRecarga == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so id still holds R.id.btnSendRecarga, which
      // does no harm because no break can happen before the next assignment. A root that is not a
      // ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The layout ids here are snake_case while the fields are camelCase; renaming an id in the
      // layout needs the matching R.id reference here changed too.
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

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

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      id = R.id.ly_state_empty;
      ConstraintLayout lyStateEmpty = rootView.findViewById(id);
      if (lyStateEmpty == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // From here through textView8, together with imageView17, imageView171, imageView22 and
      // imageView222 above, these are exactly the ids FragmentPreventaBinding requires, in the
      // same relative order.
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

      // This binding uses R.id.progressBar2 and R.id.rl_loading, not the progressBar and rlLoading
      // ids that FragmentPhoneNumbersBinding looks up.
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

      // Reached only when all twenty-two lookups succeed; the root is cast a second time for
      // rootView, so rootView and container hold the same object.
      return new FragmentPlanesBinding((ConstraintLayout) rootView, btnSendRecarga, container,
          emptyText, emptyText2, imageView17, imageView171, imageView2, imageView22, imageView222,
          lyStateEmpty, nestedScrollView, preventaBtn, preventaLayout, preventaLayoutEspecial,
          preventaLayoutNormal, preventaTxtBonoSubtitle, preventaTxtBonoTitle,
          preventaTxtEspecialSubtitle, preventaTxtEspecialTitle, progressBar2, rlLoading, textView10,
          textView8);
    }
    // Example: if every view through imageView22 is found but imageView222 is not, id is
    // R.id.imageView222 and the message ends with that resource's name. When several views are
    // missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
