/*
 * Exposes the views of a configuration list item: a ConstraintLayout root with a label, an image,
 * an icon container, a SwitchCompat and two title texts. inflate builds the item from its layout
 * and passes the root to bind. bind resolves the six children by id in declaration order, and the
 * first null result ends binding with a NullPointerException naming that id. Fields are final, so
 * a binding keeps the views it was created with. Callers read or change the switch and texts
 * through the public fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, not an image view, so callers set text on it rather than a drawable.
   */
  @NonNull
  public final TextView ivImg;

  @NonNull
  public final ImageView ivImgMore;

  @NonNull
  public final LinearLayout lyIcon;

  @NonNull
  public final SwitchCompat swSwitch;

  @NonNull
  public final TextView tvTitile;

  @NonNull
  public final TextView tvTitileDetalles;

  private ItemConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivImg,
      @NonNull ImageView ivImgMore, @NonNull LinearLayout lyIcon, @NonNull SwitchCompat swSwitch,
      @NonNull TextView tvTitile, @NonNull TextView tvTitileDetalles) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImgMore = ivImgMore;
    this.lyIcon = lyIcon;
    this.swSwitch = swSwitch;
    this.tvTitile = tvTitile;
    this.tvTitileDetalles = tvTitileDetalles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the item root and bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_configuration, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups in a row; a layout missing more than one of them reports only the first in this
    // order, e.g. iv_imgMore before sw_switch.
    missingId: {
      id = R.id.iv_img;
      TextView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_imgMore;
      ImageView ivImgMore = rootView.findViewById(id);
      if (ivImgMore == null) {
        break missingId;
      }

      id = R.id.ly_icon;
      LinearLayout lyIcon = rootView.findViewById(id);
      if (lyIcon == null) {
        break missingId;
      }

      // The search looks up a SwitchCompat here; a different view type under this id would throw
      // ClassCastException at this assignment, not take the missing-view path.
      id = R.id.sw_switch;
      SwitchCompat swSwitch = rootView.findViewById(id);
      if (swSwitch == null) {
        break missingId;
      }

      id = R.id.tv_titile;
      TextView tvTitile = rootView.findViewById(id);
      if (tvTitile == null) {
        break missingId;
      }

      id = R.id.tv_titile_detalles;
      TextView tvTitileDetalles = rootView.findViewById(id);
      if (tvTitileDetalles == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast unchecked, so a
      // non-ConstraintLayout root fails here.
      return new ItemConfigurationBinding((ConstraintLayout) rootView, ivImg, ivImgMore, lyIcon,
          swSwitch, tvTitile, tvTitileDetalles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
