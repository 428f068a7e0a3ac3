/*
 * Binds the four child views of the activity_saldo layout to typed final fields under a
 * ConstraintLayout root. An inflate overload builds the tree and passes its root to bind, which
 * builds the binding only when all four views are found and otherwise throws naming the first
 * missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ActivitySaldoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockedView;

  @NonNull
  public final Button saldoBtnContinuar;

  @NonNull
  public final RecyclerView saldoTxtRecycler;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so a binding exists only after bind found every view.
   */
  private ActivitySaldoBinding(@NonNull ConstraintLayout rootView, @NonNull View blockedView,
      @NonNull Button saldoBtnContinuar, @NonNull RecyclerView saldoTxtRecycler,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.saldoBtnContinuar = saldoBtnContinuar;
    this.saldoTxtRecycler = saldoTxtRecycler;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaldoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaldoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saldo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaldoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding the searched ID; the return is reached only when
    // all succeed.
    missingId: {
      id = R.id.blockedView;
      View blockedView = rootView.findViewById(id);
      if (blockedView == null) {
        break missingId;
      }

      // Example: if blockedView is found but saldo_btn_continuar is not, id is
      // R.id.saldo_btn_continuar at the break and the message names it.
      id = R.id.saldo_btn_continuar;
      Button saldoBtnContinuar = rootView.findViewById(id);
      if (saldoBtnContinuar == null) {
        break missingId;
      }

      id = R.id.saldo_txt_recycler;
      RecyclerView saldoTxtRecycler = rootView.findViewById(id);
      if (saldoTxtRecycler == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySaldoBinding((ConstraintLayout) rootView, blockedView, saldoBtnContinuar,
          saldoTxtRecycler, textView6);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
