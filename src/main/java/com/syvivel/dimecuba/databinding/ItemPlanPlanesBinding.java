/*
 * Holds typed references to the views of the item_plan_planes layout. The inflate overloads build
 * that layout and hand its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind looks up each required child by id and either returns an instance with every field filled
 * or throws naming the first id it could not find.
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

public final class ItemPlanPlanesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planTxtDescription;

  @NonNull
  public final TextView planTxtExpiracy;

  @NonNull
  public final TextView planTxtRecomendada;

  @NonNull
  public final TextView planTxtSaldo;

  @NonNull
  public final TextView planTxtSend;

  private ItemPlanPlanesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planLayout, @NonNull TextView planTxtDescription,
      @NonNull TextView planTxtExpiracy, @NonNull TextView planTxtRecomendada,
      @NonNull TextView planTxtSaldo, @NonNull TextView planTxtSend) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.planTxtDescription = planTxtDescription;
    this.planTxtExpiracy = planTxtExpiracy;
    this.planTxtRecomendada = planTxtRecomendada;
    this.planTxtSaldo = planTxtSaldo;
    this.planTxtSend = planTxtSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanPlanesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanPlanesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root instead of parent while parent still
    // shapes its layout params; addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_planes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanPlanesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still names the view that was missing; checks
    // run in order and the first miss wins.
    missingId: {
      ConstraintLayout planLayout = (ConstraintLayout) rootView;

      id = R.id.plan_txt_description;
      TextView planTxtDescription = rootView.findViewById(id);
      if (planTxtDescription == null) {
        break missingId;
      }

      id = R.id.plan_txt_expiracy;
      TextView planTxtExpiracy = rootView.findViewById(id);
      if (planTxtExpiracy == null) {
        break missingId;
      }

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

      id = R.id.plan_txt_send;
      TextView planTxtSend = rootView.findViewById(id);
      if (planTxtSend == null) {
        break missingId;
      }

      return new ItemPlanPlanesBinding((ConstraintLayout) rootView, planLayout, planTxtDescription,
          planTxtExpiracy, planTxtRecomendada, planTxtSaldo, planTxtSend);
    }
    // Example: with plan_txt_saldo absent, id holds R.id.plan_txt_saldo and the message ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
