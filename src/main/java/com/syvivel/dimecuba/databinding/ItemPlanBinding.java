/*
 * Gives typed access to the item_plan layout: its ConstraintLayout root and four text views,
 * description, recomendada, saldo and send. bind looks these up in that order and throws naming
 * the first absent id. The inflate overloads create the layout and then call bind, so a binding
 * always comes from a fully checked tree.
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

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * planLayout and rootView hold the same object, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final TextView planTxtDescription;

  @NonNull
  public final TextView planTxtRecomendada;

  @NonNull
  public final TextView planTxtSaldo;

  @NonNull
  public final TextView planTxtSend;

  private ItemPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout planLayout, @NonNull TextView planTxtDescription,
      @NonNull TextView planTxtRecomendada, @NonNull TextView planTxtSaldo,
      @NonNull TextView planTxtSend) {
    this.rootView = rootView;
    this.planLayout = planLayout;
    this.planTxtDescription = planTxtDescription;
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
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. When
    // attachToParent is true, root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException no matter
      // which children exist.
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

      id = R.id.plan_txt_saldo;
      TextView planTxtSaldo = rootView.findViewById(id);
      if (planTxtSaldo == null) {
        break missingId;
      }

      // plan_txt_send is the last lookup and the only one ItemPlanNautaBinding does not also
      // require; that class reuses the other three ids. A layout lacking only this view fails
      // here.
      id = R.id.plan_txt_send;
      TextView planTxtSend = rootView.findViewById(id);
      if (planTxtSend == null) {
        break missingId;
      }

      return new ItemPlanBinding((ConstraintLayout) rootView, planLayout, planTxtDescription,
          planTxtRecomendada, planTxtSaldo, planTxtSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
