/*
 * Binds the item_saldo layout, a ConstraintLayout root with two required text views, to typed
 * fields. inflate produces the layout and passes its root to bind; bind, also callable on a view
 * inflated elsewhere, returns a complete binding or throws NullPointerException naming the first
 * missing child id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemSaldoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, set by cast in bind.
   */
  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planTxtRecomendada;

  @NonNull
  public final TextView planTxtSaldo;

  private ItemSaldoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planLayout, @NonNull TextView planTxtRecomendada,
      @NonNull TextView planTxtSaldo) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.planTxtRecomendada = planTxtRecomendada;
    this.planTxtSaldo = planTxtSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaldoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no layout params from a parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaldoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any id is
      // checked.
      ConstraintLayout planLayout = (ConstraintLayout) rootView;

      id = R.id.plan_txt_recomendada;
      TextView planTxtRecomendada = rootView.findViewById(id);
      if (planTxtRecomendada == null) {
        break missingId;
      }

      id = R.id.plan_txt_saldo;
      TextView planTxtSaldo = rootView.findViewById(id);
      if (planTxtSaldo == null) {
        break missingId;
      }

      return new ItemSaldoBinding((ConstraintLayout) rootView, planLayout, planTxtRecomendada,
          planTxtSaldo);
    }
    // Only reached by a break, so id here is always one of the two lookup ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
