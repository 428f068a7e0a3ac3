/*
 * Binds the fragment_permisos layout, a ConstraintLayout root with one button and two text views.
 * It uses the same inflate-then-bind path as the other bindings. The tree is inflated without
 * attaching, optionally added to a parent, and then its three children are resolved by id. The
 * binding is built only when none of them is missing.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentPermisosBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final TextView textTarde;

  @NonNull
  public final TextView textView6;

  private FragmentPermisosBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinuar,
      @NonNull TextView textTarde, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.textTarde = textTarde;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermisosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermisosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_permisos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermisosBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_continuar;
      Button btnContinuar = rootView.findViewById(id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.text_tarde;
      TextView textTarde = rootView.findViewById(id);
      if (textTarde == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. textTarde and textView6 are both TextViews,
      // so swapping them would compile unnoticed.
      return new FragmentPermisosBinding((ConstraintLayout) rootView, btnContinuar, textTarde,
          textView6);
    }
    // id still holds the failing lookup, e.g. "com.syvivel.dimecuba:id/text_tarde".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
