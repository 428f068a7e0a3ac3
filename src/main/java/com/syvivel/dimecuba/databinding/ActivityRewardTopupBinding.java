/*
 * Binds the nine child views of the activity_reward_topup layout, whose root is a
 * ConstraintLayout, to typed final fields. An inflate overload builds the tree and passes its root
 * to bind. bind finds each view by ID and constructs the binding only when all nine are present,
 * so every field of a returned binding is set. getRoot returns the root as a ConstraintLayout.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityRewardTopupBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind casts the root to ConstraintLayout before it is stored
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockedView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * SpinKitView comes from the spinkit library, so the layout must use that class or a subclass
   * for progressBar2.
   */
  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final Button saldoBtnContinuar;

  @NonNull
  public final RecyclerView saldoTxtRecycler;

  /**
   * SwitchMaterial comes from the Material Components library; the layout must use it for
   * saveExtraSwitch.
   */
  @NonNull
  public final SwitchMaterial saveExtraSwitch;

  @NonNull
  public final TextView textView6;

  /**
   * Held as plain View, like blockedView, so any view class under R.id.view passes bind.
   */
  @NonNull
  public final View view;

  /**
   * Stores what bind found; private, so instances exist only after all lookups succeeded.
   */
  private ActivityRewardTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockedView, @NonNull LinearLayout linearLayout,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull Button saldoBtnContinuar, @NonNull RecyclerView saldoTxtRecycler,
      @NonNull SwitchMaterial saveExtraSwitch, @NonNull TextView textView6, @NonNull View view) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.linearLayout = linearLayout;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.saldoBtnContinuar = saldoBtnContinuar;
    this.saldoTxtRecycler = saldoTxtRecycler;
    this.saveExtraSwitch = saveExtraSwitch;
    this.textView6 = textView6;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardTopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves with id holding the ID searched; the return is reached only when none
    // breaks.
    missingId: {
      id = R.id.blockedView;
      View blockedView = rootView.findViewById(id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      // The generic result is cast to SpinKitView, so a view of another class with this ID raises
      // ClassCastException.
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

      id = R.id.saldo_txt_recycler;
      RecyclerView saldoTxtRecycler = rootView.findViewById(id);
      if (saldoTxtRecycler == null) {
        break missingId;
      }

      id = R.id.saveExtraSwitch;
      SwitchMaterial saveExtraSwitch = rootView.findViewById(id);
      if (saveExtraSwitch == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRewardTopupBinding((ConstraintLayout) rootView, blockedView, linearLayout,
          progressBar2, rlLoading, saldoBtnContinuar, saldoTxtRecycler, saveExtraSwitch, textView6,
          view);
    }
    // getResourceName names the missing view's resource in the message; no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
