/*
 * Gives typed access to the item_plan_nauta layout: a ConstraintLayout root with description,
 * recomendada and saldo text views. These use the same three ids ItemPlanBinding uses, without
 * plan_txt_send. bind checks the three in that order and throws a NullPointerException naming the
 * first missing one. The inflate overloads build the layout and call bind.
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

public final class ItemPlanNautaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planTxtDescription;

  @NonNull
  public final TextView planTxtRecomendada;

  @NonNull
  public final TextView planTxtSaldo;

  private ItemPlanNautaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planLayout, @NonNull TextView planTxtDescription,
      @NonNull TextView planTxtRecomendada, @NonNull TextView planTxtSaldo) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.planTxtDescription = planTxtDescription;
    this.planTxtRecomendada = planTxtRecomendada;
    this.planTxtSaldo = planTxtSaldo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanNautaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanNautaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps root as the inflated layout. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_plan_nauta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanNautaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout planLayout = (ConstraintLayout) rootView;

      id = R.id.plan_txt_description;
      TextView planTxtDescription = rootView.findViewById(id);
      if (planTxtDescription == null) {
        break missingId;
      }

      id = R.id.plan_txt_recomendada;
      TextView planTxtRecomendada = rootView.findViewById(id);
      if (planTxtRecomendada == null) {
        break missingId;
      }

      // Example: if plan_txt_description and plan_txt_recomendada are found but plan_txt_saldo is
      // not, the break leaves id as R.id.plan_txt_saldo, and the message names that id.
      id = R.id.plan_txt_saldo;
      TextView planTxtSaldo = rootView.findViewById(id);
      if (planTxtSaldo == null) {
        break missingId;
      }

      return new ItemPlanNautaBinding((ConstraintLayout) rootView, planLayout, planTxtDescription,
          planTxtRecomendada, planTxtSaldo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
