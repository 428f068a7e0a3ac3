/*
 * Holds typed references to the thirteen child views of the fragment_mobile_top_up layout, plus
 * its FrameLayout root. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ids one after another and constructs the
 * binding only when every lookup succeeded. Otherwise it throws, giving the missing id's resource
 * name. svSpam and progressBar2 are typed as the project's SpamView and the SpinKit library's
 * SpinKitView, so the layout must declare those classes, or subclasses of them, under these ids.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.SpamView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentMobileTopUpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's top element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields are final and are assigned once by the private constructor. They refer to the live
   * views in the tree, so changes made through them show on screen.
   */
  @NonNull
  public final Button bPrefix;

  @NonNull
  public final Button bRecharge;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llCarrier;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpamView svSpam;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final TextView tvTitleAmount;

  @NonNull
  public final TextView tvTitleCarrier;

  private FragmentMobileTopUpBinding(@NonNull FrameLayout rootView, @NonNull Button bPrefix,
      @NonNull Button bRecharge, @NonNull EditText etPhoneNumber, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llCarrier, @NonNull SpinKitView progressBar2,
      @NonNull RelativeLayout rlLoading, @NonNull NestedScrollView scrollView,
      @NonNull SpamView svSpam, @NonNull TextView tvAmount, @NonNull TextView tvCarrier,
      @NonNull TextView tvTitleAmount, @NonNull TextView tvTitleCarrier) {
    this.rootView = rootView;
    this.bPrefix = bPrefix;
    this.bRecharge = bRecharge;
    this.etPhoneNumber = etPhoneNumber;
    this.llAmount = llAmount;
    this.llCarrier = llCarrier;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.scrollView = scrollView;
    this.svSpam = svSpam;
    this.tvAmount = tvAmount;
    this.tvCarrier = tvCarrier;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleCarrier = tvTitleCarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the root's layout_* attributes have no container to
    // produce LayoutParams and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches (attachToRoot is false), so the addView below is the only
    // way the root joins a parent. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_mobile_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If an id is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMobileTopUpBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // The fixed order only matters when several views are missing: the first failing id is the one
    // reported.
    missingId: {
      id = R.id.b_prefix;
      Button bPrefix = rootView.findViewById(id);
      if (bPrefix == null) {
        break missingId;
      }

      id = R.id.b_recharge;
      Button bRecharge = rootView.findViewById(id);
      if (bRecharge == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_carrier;
      LinearLayout llCarrier = rootView.findViewById(id);
      if (llCarrier == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      // R.id.progressBar2 and R.id.rl_loading are app-wide constants that other bindings look up
      // too. findViewById searches only this tree, so the views found here belong to this layout
      // alone.
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv_spam;
      // A view under sv_spam that is not a SpamView fails at this assignment with
      // ClassCastException, not with the missing-view message below.
      SpamView svSpam = rootView.findViewById(id);
      if (svSpam == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_carrier;
      TextView tvCarrier = rootView.findViewById(id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_title_amount;
      TextView tvTitleAmount = rootView.findViewById(id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_carrier;
      TextView tvTitleCarrier = rootView.findViewById(id);
      if (tvTitleCarrier == null) {
        break missingId;
      }

      // Every local is non-null by this point. Arguments must stay in the constructor's parameter
      // order, because swapping two of the same type, such as tvAmount and tvCarrier, compiles
      // silently.
      return new FragmentMobileTopUpBinding((FrameLayout) rootView, bPrefix, bRecharge,
          etPhoneNumber, llAmount, llCarrier, progressBar2, rlLoading, scrollView, svSpam, tvAmount,
          tvCarrier, tvTitleAmount, tvTitleCarrier);
    }
    // id holds the failing lookup, so the message reads like "Missing required view with ID:
    // com.syvivel.dimecuba:id/tv_carrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
