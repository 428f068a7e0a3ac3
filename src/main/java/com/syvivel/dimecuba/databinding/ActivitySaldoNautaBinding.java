/*
 * Wraps the inflated activity_saldo_nauta layout and holds a direct reference to each of its eight
 * required child views and its ConstraintLayout root. Callers either use inflate, which builds the
 * view tree and then delegates to bind, or call bind on a tree they already have. Both paths end
 * in the private constructor, so an instance exists only after every view was found. All fields
 * are final and set once, so the references never change after construction.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivitySaldoNautaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockedView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final Button saldoBtnContinuar;

  @NonNull
  public final TextView saldoTxtCell;

  @NonNull
  public final RecyclerView saldoTxtRecycler;

  @NonNull
  public final TextView textView6;

  /**
   * Private so that instances come only from bind, which passes views already checked non-null.
   */
  private ActivitySaldoNautaBinding(@NonNull ConstraintLayout rootView, @NonNull View blockedView,
      @NonNull LinearLayout linearLayout2, @NonNull SpinKitView progressBar2,
      @NonNull RelativeLayout rlLoading, @NonNull Button saldoBtnContinuar,
      @NonNull TextView saldoTxtCell, @NonNull RecyclerView saldoTxtRecycler,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.linearLayout2 = linearLayout2;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.saldoBtnContinuar = saldoBtnContinuar;
    this.saldoTxtCell = saldoTxtCell;
    this.saldoTxtRecycler = saldoTxtRecycler;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaldoNautaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaldoNautaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done below, so the view is added at
    // most once. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_saldo_nauta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaldoNautaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.blockedView;
      // findViewById searches rootView and its descendants, so the root itself would also match
      // this id.
      View blockedView = rootView.findViewById(id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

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

      id = R.id.saldo_btn_continuar;
      Button saldoBtnContinuar = rootView.findViewById(id);
      if (saldoBtnContinuar == null) {
        break missingId;
      }

      id = R.id.saldo_txt_cell;
      TextView saldoTxtCell = rootView.findViewById(id);
      if (saldoTxtCell == null) {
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

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all lookups succeed.
      return new ActivitySaldoNautaBinding((ConstraintLayout) rootView, blockedView, linearLayout2,
          progressBar2, rlLoading, saldoBtnContinuar, saldoTxtCell, saldoTxtRecycler, textView6);
    }
    // Gives the package:id/entry form, e.g. "com.syvivel.dimecuba:id/rl_loading".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking saldo_txt_cell passes the first five lookups, id still holds
    // R.id.saldo_txt_cell, and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
