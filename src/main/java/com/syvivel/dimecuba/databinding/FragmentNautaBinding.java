/*
 * Binds the fragment_nauta layout: a FrameLayout root and twelve required children, among them a
 * RecyclerView, an EditText and a loading overlay holding a SpinKitView. Callers either inflate a
 * new tree or bind an existing one, then use the fields directly. bind looks up ids in a fixed
 * order and stops at the first null, turning that id into a resource name for the exception. The
 * private constructor is reached only after every lookup returned a view, so each field is
 * non-null for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentNautaBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bNautaRecharge;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under et_email, an EditText included.
   */
  @NonNull
  public final TextView etEmail;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llDataPlan;

  /**
   * bind only stores this reference; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvDataPlan;

  @NonNull
  public final TextView tvDataPlanTitle;

  @NonNull
  public final TextView tvTypeMail;

  private FragmentNautaBinding(@NonNull FrameLayout rootView, @NonNull Button bNautaRecharge,
      @NonNull TextView etEmail, @NonNull EditText etMail, @NonNull LinearLayout linear,
      @NonNull LinearLayout llDataPlan, @NonNull RecyclerView mRecycler,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull TextView textView13, @NonNull TextView tvDataPlan, @NonNull TextView tvDataPlanTitle,
      @NonNull TextView tvTypeMail) {
    this.rootView = rootView;
    this.bNautaRecharge = bNautaRecharge;
    this.etEmail = etEmail;
    this.etMail = etMail;
    this.linear = linear;
    this.llDataPlan = llDataPlan;
    this.mRecycler = mRecycler;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.textView13 = textView13;
    this.tvDataPlan = tvDataPlan;
    this.tvDataPlanTitle = tvDataPlanTitle;
    this.tvTypeMail = tvTypeMail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot be turned into LayoutParams and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_nauta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root stays added to parent when attachToParent was true, because addView
    // has already run.
    return bind(root);
  }

  @NonNull
  public static FragmentNautaBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // The order of lookups only decides which id the exception names when more than one view is
    // missing.
    missingId: {
      id = R.id.b_nauta_recharge;
      Button bNautaRecharge = rootView.findViewById(id);
      if (bNautaRecharge == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextView etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_data_plan;
      LinearLayout llDataPlan = rootView.findViewById(id);
      if (llDataPlan == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView mRecycler = rootView.findViewById(id);
      if (mRecycler == null) {
        break missingId;
      }

      // The same R.id constant is used by other layouts. The search covers only rootView's
      // subtree, so this finds this layout's own progress view.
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

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tv_data_plan;
      TextView tvDataPlan = rootView.findViewById(id);
      if (tvDataPlan == null) {
        break missingId;
      }

      id = R.id.tv_data_plan_title;
      TextView tvDataPlanTitle = rootView.findViewById(id);
      if (tvDataPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_mail;
      TextView tvTypeMail = rootView.findViewById(id);
      if (tvTypeMail == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share the TextView type, so
      // a swap compiles but binds the wrong views.
      return new FragmentNautaBinding((FrameLayout) rootView, bNautaRecharge, etEmail, etMail,
          linear, llDataPlan, mRecycler, progressBar2, rlLoading, textView13, tvDataPlan,
          tvDataPlanTitle, tvTypeMail);
    }
    // id still names the lookup that failed, e.g. "com.syvivel.dimecuba:id/mRecycler"
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
