/*
 * Gives typed access to the views of the fragment_dial_pad layout, so callers use fields instead
 * of repeated ID lookups. Both inflate overloads inflate that layout and hand its root to bind,
 * which finds each required view under the root by ID and passes them all to the private
 * constructor. An instance therefore exists only when every lookup succeeded; if any view is
 * absent, bind throws a NullPointerException naming that ID and returns no partial binding. The
 * root must be a FrameLayout, because bind casts it to one after the lookups. Beyond these final
 * references the object holds no state.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ModeOperativeView;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot without knowing
 * this layout; every public field is final and set once in the constructor.
 */
public final class FragmentDialPadBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; getRoot returns it with that narrower type, so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout8a;

  /**
   * ll0 to ll9 are bound from the IDs ll_0 to ll_9, and tv0 to tv9 and tvSec0 to tvSec9 use the
   * same digit suffixes (ll_5, tv_5, tv_sec_5). That shared suffix is the only link between these
   * groups that this class shows.
   */
  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llAlm;

  @NonNull
  public final LinearLayout llAst;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final ModeOperativeView movView;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlInfoCall;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView15a;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView16a;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvAlm;

  @NonNull
  public final TextView tvAst;

  @NonNull
  public final TextView tvCountryPrefix;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvSec0;

  @NonNull
  public final TextView tvSec1;

  @NonNull
  public final TextView tvSec2;

  @NonNull
  public final TextView tvSec3;

  @NonNull
  public final TextView tvSec4;

  @NonNull
  public final TextView tvSec5;

  @NonNull
  public final TextView tvSec6;

  @NonNull
  public final TextView tvSec7;

  @NonNull
  public final TextView tvSec8;

  @NonNull
  public final TextView tvSec9;

  @NonNull
  public final TextView tvSecAlm;

  @NonNull
  public final TextView tvSecAst;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null lookups.
   * The parameter order must match the argument order in bind exactly: most neighbouring
   * parameters share a type, so a swap would still compile and silently bind the wrong view.
   */
  private FragmentDialPadBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivDelete, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout8a, @NonNull LinearLayout ll0, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout llAlm,
      @NonNull LinearLayout llAst, @NonNull LinearLayout llCall, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llSms, @NonNull ModeOperativeView movView,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlInfoCall, @NonNull RelativeLayout rlLoading,
      @NonNull TextView textView15, @NonNull TextView textView15a, @NonNull TextView textView16,
      @NonNull TextView textView16a, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvAlm, @NonNull TextView tvAst, @NonNull TextView tvCountryPrefix,
      @NonNull TextView tvNumber, @NonNull TextView tvPrefix, @NonNull TextView tvSec0,
      @NonNull TextView tvSec1, @NonNull TextView tvSec2, @NonNull TextView tvSec3,
      @NonNull TextView tvSec4, @NonNull TextView tvSec5, @NonNull TextView tvSec6,
      @NonNull TextView tvSec7, @NonNull TextView tvSec8, @NonNull TextView tvSec9,
      @NonNull TextView tvSecAlm, @NonNull TextView tvSecAst) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivDelete = ivDelete;
    this.linearLayout8 = linearLayout8;
    this.linearLayout8a = linearLayout8a;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llAlm = llAlm;
    this.llAst = llAst;
    this.llCall = llCall;
    this.llKeyboard = llKeyboard;
    this.llSms = llSms;
    this.movView = movView;
    this.progressBar2 = progressBar2;
    this.rlContent = rlContent;
    this.rlInfoCall = rlInfoCall;
    this.rlLoading = rlLoading;
    this.textView15 = textView15;
    this.textView15a = textView15a;
    this.textView16 = textView16;
    this.textView16a = textView16a;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvAlm = tvAlm;
    this.tvAst = tvAst;
    this.tvCountryPrefix = tvCountryPrefix;
    this.tvNumber = tvNumber;
    this.tvPrefix = tvPrefix;
    this.tvSec0 = tvSec0;
    this.tvSec1 = tvSec1;
    this.tvSec2 = tvSec2;
    this.tvSec3 = tvSec3;
    this.tvSec4 = tvSec4;
    this.tvSec5 = tvSec5;
    this.tvSec6 = tvSec6;
    this.tvSec7 = tvSec7;
    this.tvSec8 = tvSec8;
    this.tvSec9 = tvSec9;
    this.tvSecAlm = tvSecAlm;
    this.tvSecAst = tvSecAst;
  }

  /**
   * Returns the same view object bind received. When the binding came from inflate, this is the
   * freshly inflated layout root, which is attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater creates no LayoutParams for the root from its layout_
   * attributes. The root gets its params only when it is later added to a container.
   */
  @NonNull
  public static FragmentDialPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation to build the root's LayoutParams even when attachToParent is
   * false. A true attachToParent needs a non-null parent, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentDialPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dial_pad, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the root is already inside
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a view inflated elsewhere, such as one already in the hierarchy. rootView must be
   * this layout's FrameLayout root, with every required ID somewhere in its tree.
   */
  @NonNull
  public static FragmentDialPadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and jumps straight to the code after it.
    // The return at the block's end is reached only when all lookups succeed, so leaving the block
    // without returning always means a view was missing.
    missingId: {
      // id is assigned before each search, so after a break it still holds the ID that failed.
      // findViewById searches rootView and all its descendants; if an ID occurs more than once,
      // only the first match found is bound.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing view in that order is named. A
      // layout lacking several of these IDs reports them one at a time, one run per fix.
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout8a;
      LinearLayout linearLayout8a = rootView.findViewById(id);
      if (linearLayout8a == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = rootView.findViewById(id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_8;
      LinearLayout ll8 = rootView.findViewById(id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.ll_9;
      LinearLayout ll9 = rootView.findViewById(id);
      if (ll9 == null) {
        break missingId;
      }

      id = R.id.ll_alm;
      LinearLayout llAlm = rootView.findViewById(id);
      if (llAlm == null) {
        break missingId;
      }

      id = R.id.ll_ast;
      LinearLayout llAst = rootView.findViewById(id);
      if (llAst == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = rootView.findViewById(id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = rootView.findViewById(id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      // The assignment casts the result to ModeOperativeView. A view of another type under
      // mov_view raises ClassCastException here, and the missing-ID message does not cover that
      // case.
      id = R.id.mov_view;
      ModeOperativeView movView = rootView.findViewById(id);
      if (movView == null) {
        break missingId;
      }

      // The same type rule holds for SpinKitView: only a null result is reported by ID, while a
      // wrong type fails with the cast.
      id = R.id.progressBar2;
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_info_call;
      RelativeLayout rlInfoCall = rootView.findViewById(id);
      if (rlInfoCall == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView15a;
      TextView textView15a = rootView.findViewById(id);
      if (textView15a == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView16a;
      TextView textView16a = rootView.findViewById(id);
      if (textView16a == null) {
        break missingId;
      }

      // tv_0 to tv_9 are searched in digit order after textView16a. Reordering these blocks
      // changes only which missing ID is reported first, not what gets bound.
      id = R.id.tv_0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      TextView tv9 = rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_alm;
      TextView tvAlm = rootView.findViewById(id);
      if (tvAlm == null) {
        break missingId;
      }

      id = R.id.tv_ast;
      TextView tvAst = rootView.findViewById(id);
      if (tvAst == null) {
        break missingId;
      }

      id = R.id.tv_country_prefix;
      TextView tvCountryPrefix = rootView.findViewById(id);
      if (tvCountryPrefix == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Each tv_sec_N block uses its own ID constant and its own variable. A copied block that
      // changes only one of the two would bind the wrong view, or the same view twice, without any
      // error.
      id = R.id.tv_sec_0;
      TextView tvSec0 = rootView.findViewById(id);
      if (tvSec0 == null) {
        break missingId;
      }

      id = R.id.tv_sec_1;
      TextView tvSec1 = rootView.findViewById(id);
      if (tvSec1 == null) {
        break missingId;
      }

      id = R.id.tv_sec_2;
      TextView tvSec2 = rootView.findViewById(id);
      if (tvSec2 == null) {
        break missingId;
      }

      id = R.id.tv_sec_3;
      TextView tvSec3 = rootView.findViewById(id);
      if (tvSec3 == null) {
        break missingId;
      }

      id = R.id.tv_sec_4;
      TextView tvSec4 = rootView.findViewById(id);
      if (tvSec4 == null) {
        break missingId;
      }

      id = R.id.tv_sec_5;
      TextView tvSec5 = rootView.findViewById(id);
      if (tvSec5 == null) {
        break missingId;
      }

      id = R.id.tv_sec_6;
      TextView tvSec6 = rootView.findViewById(id);
      if (tvSec6 == null) {
        break missingId;
      }

      id = R.id.tv_sec_7;
      TextView tvSec7 = rootView.findViewById(id);
      if (tvSec7 == null) {
        break missingId;
      }

      id = R.id.tv_sec_8;
      TextView tvSec8 = rootView.findViewById(id);
      if (tvSec8 == null) {
        break missingId;
      }

      id = R.id.tv_sec_9;
      TextView tvSec9 = rootView.findViewById(id);
      if (tvSec9 == null) {
        break missingId;
      }

      id = R.id.tv_sec_alm;
      TextView tvSecAlm = rootView.findViewById(id);
      if (tvSecAlm == null) {
        break missingId;
      }

      // This is the last of the 55 lookups; reaching the return below means every required view
      // was found.
      id = R.id.tv_sec_ast;
      TextView tvSecAst = rootView.findViewById(id);
      if (tvSecAst == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error, even when every child was found.
      return new FragmentDialPadBinding((FrameLayout) rootView, imageView, ivDelete, linearLayout8,
          linearLayout8a, ll0, ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, llAlm, llAst, llCall,
          llKeyboard, llSms, movView, progressBar2, rlContent, rlInfoCall, rlLoading, textView15,
          textView15a, textView16, textView16a, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
          tvAlm, tvAst, tvCountryPrefix, tvNumber, tvPrefix, tvSec0, tvSec1, tvSec2, tvSec3, tvSec4,
          tvSec5, tvSec6, tvSec7, tvSec8, tvSec9, tvSecAlm, tvSecAst);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing ll_5 yields "Missing required view with ID: " followed by
    // that package and id/ll_5.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a checked exception, so code that wants to
    // handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
