/*
 * Binds the activity_saldo_topup layout by resolving twelve required views under a
 * ConstraintLayout root and keeping a final reference to each. The two inflate overloads build the
 * tree and then hand it to bind. Callers with an existing tree call bind directly. bind looks the
 * ids up in alphabetical order of their names and throws as soon as one is absent, so a successful
 * return guarantees every field is non-null. The class holds no other state.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivitySaldoTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockedView;

  @NonNull
  public final Button editBT;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final SpinKitView progressBar2;

  /**
   * One of two RecyclerViews bound here, each under its own id and checked separately.
   */
  @NonNull
  public final RecyclerView rewardsSavedRV;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView saldoTxtCell;

  @NonNull
  public final TextView saldoTxtName;

  @NonNull
  public final RecyclerView saldoTxtRecycler;

  /**
   * A ScrollView inside the layout, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView6;

  /**
   * Private; bind is the sole caller and supplies only views it has already checked non-null.
   */
  private ActivitySaldoTopupBinding(@NonNull ConstraintLayout rootView, @NonNull View blockedView,
      @NonNull Button editBT, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull SpinKitView progressBar2,
      @NonNull RecyclerView rewardsSavedRV, @NonNull RelativeLayout rlLoading,
      @NonNull TextView saldoTxtCell, @NonNull TextView saldoTxtName,
      @NonNull RecyclerView saldoTxtRecycler, @NonNull ScrollView scrollView,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.editBT = editBT;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.progressBar2 = progressBar2;
    this.rewardsSavedRV = rewardsSavedRV;
    this.rlLoading = rlLoading;
    this.saldoTxtCell = saldoTxtCell;
    this.saldoTxtName = saldoTxtName;
    this.saldoTxtRecycler = saldoTxtRecycler;
    this.scrollView = scrollView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaldoTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaldoTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater never attaches; the optional addView below
    // does that once. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_saldo_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaldoTopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.blockedView;
      View blockedView = rootView.findViewById(id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.editBT;
      // The typed assignment throws ClassCastException if the view found under editBT is not a
      // Button.
      Button editBT = rootView.findViewById(id);
      if (editBT == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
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

      id = R.id.rewardsSavedRV;
      RecyclerView rewardsSavedRV = rootView.findViewById(id);
      if (rewardsSavedRV == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.saldo_txt_cell;
      TextView saldoTxtCell = rootView.findViewById(id);
      if (saldoTxtCell == null) {
        break missingId;
      }

      id = R.id.saldo_txt_name;
      TextView saldoTxtName = rootView.findViewById(id);
      if (saldoTxtName == null) {
        break missingId;
      }

      id = R.id.saldo_txt_recycler;
      RecyclerView saldoTxtRecycler = rootView.findViewById(id);
      if (saldoTxtRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // If several views share an id, findViewById returns one match and the others stay unbound.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySaldoTopupBinding((ConstraintLayout) rootView, blockedView, editBT,
          linearLayout, linearLayout2, progressBar2, rewardsSavedRV, rlLoading, saldoTxtCell,
          saldoTxtName, saldoTxtRecycler, scrollView, textView6);
    }
    // For a layout missing editBT, only blockedView is found first, so id holds R.id.editBT and
    // the name reads "com.syvivel.dimecuba:id/editBT".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing two views reports only the one that comes first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
