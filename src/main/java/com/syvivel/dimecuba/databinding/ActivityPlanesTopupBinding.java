/*
 * Binds the activity_planes_topup layout, a ConstraintLayout root holding buttons, two
 * RecyclerViews, text and image views, an empty-state panel, a loading overlay with a spinner, a
 * scroll view and a plain blocking view. Both inflate overloads end in bind. bind resolves
 * seventeen children by id, in field order, and returns a binding only if all of them are found;
 * otherwise it throws naming the first missing id. The fields are final and public, so screen code
 * reads and changes these views directly, and each binding keeps the views from the one tree it
 * was bound to.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class ActivityPlanesTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; the other fields
   * also need the right subclass.
   */
  @NonNull
  public final View blockedView;

  @NonNull
  public final Button btnSendRecarga;

  @NonNull
  public final Button editBT;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout lyStateEmpty;

  @NonNull
  public final SpinKitView progressBar2;

  /**
   * Two separate RecyclerView fields are bound, each from its own id. Each needs its own adapter
   * and layout manager set by the caller.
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

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so the only way to get an instance is through bind, after all seventeen lookups have
   * succeeded. It stores the references as given.
   */
  private ActivityPlanesTopupBinding(@NonNull ConstraintLayout rootView, @NonNull View blockedView,
      @NonNull Button btnSendRecarga, @NonNull Button editBT, @NonNull TextView emptyText,
      @NonNull TextView emptyText2, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout lyStateEmpty, @NonNull SpinKitView progressBar2,
      @NonNull RecyclerView rewardsSavedRV, @NonNull RelativeLayout rlLoading,
      @NonNull TextView saldoTxtCell, @NonNull TextView saldoTxtName,
      @NonNull RecyclerView saldoTxtRecycler, @NonNull ScrollView scrollView,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.btnSendRecarga = btnSendRecarga;
    this.editBT = editBT;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.lyStateEmpty = lyStateEmpty;
    this.progressBar2 = progressBar2;
    this.rewardsSavedRV = rewardsSavedRV;
    this.rlLoading = rlLoading;
    this.saldoTxtCell = saldoTxtCell;
    this.saldoTxtName = saldoTxtName;
    this.saldoTxtRecycler = saldoTxtRecycler;
    this.scrollView = scrollView;
    this.textView6 = textView6;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanesTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanesTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater create layout params from the
    // parent without attaching. Attaching happens below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_planes_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanesTopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break always leaves id on the view that failed.
    // For example, if only saldo_txt_name and textView6 are missing, lookups one through thirteen
    // succeed and the exception names saldo_txt_name, the fourteenth.
    missingId: {
      id = R.id.blockedView;
      View blockedView = rootView.findViewById(id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.btnSendRecarga;
      // The assignment casts to the local's type, so an id that exists on a view of another class
      // throws ClassCastException instead of taking the missing-view path.
      Button btnSendRecarga = rootView.findViewById(id);
      if (btnSendRecarga == null) {
        break missingId;
      }

      id = R.id.editBT;
      Button editBT = rootView.findViewById(id);
      if (editBT == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_text2;
      TextView emptyText2 = rootView.findViewById(id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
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

      id = R.id.ly_state_empty;
      ConstraintLayout lyStateEmpty = rootView.findViewById(id);
      if (lyStateEmpty == null) {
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
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout. Every argument is
      // non-null here, because each null already broke out.
      return new ActivityPlanesTopupBinding((ConstraintLayout) rootView, blockedView, btnSendRecarga,
          editBT, emptyText, emptyText2, imageView2, linearLayout, linearLayout2, lyStateEmpty,
          progressBar2, rewardsSavedRV, rlLoading, saldoTxtCell, saldoTxtName, saldoTxtRecycler,
          scrollView, textView6);
    }
    // Only reached through a break. getResourceName gives the id in package:type/entry form for
    // the NPE message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
