/*
 * Holds typed references to the views of the fragment_account layout, so callers reach them
 * through fields instead of repeating id lookups. An instance comes from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or from calling bind directly on
 * a root that is already inflated. bind looks up each of the thirty-five required views by id and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Otherwise
 * it hands every view to the private constructor, which stores them in final fields, and getRoot
 * exposes the root.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ItemConfigView;
import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are immutable after construction, because every field is final and set once by the
 * constructor. A binding stays tied to the single view hierarchy it was bound from, so binding a
 * new inflation needs a new instance.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts it to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The three Guideline fields are ConstraintLayout helpers that position other views. They are
   * still looked up as required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline gl25;

  @NonNull
  public final Guideline gl50;

  @NonNull
  public final Guideline gl75;

  /**
   * Declared as a TextView, so the element with this id must be a TextView or a subclass. Any
   * other view type makes the assignment in bind fail with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final TextView imgGk;

  @NonNull
  public final ImageView ivAccountDatosMobiles;

  @NonNull
  public final ImageView ivBiometric;

  @NonNull
  public final LinearLayout lyAccountName;

  /**
   * Typed as SpinKitView from the SpinKit library, so the layout element with this id must be that
   * view, not a platform ProgressBar.
   */
  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlAccount3g;

  @NonNull
  public final RelativeLayout rlAccountDatosMobiles;

  @NonNull
  public final RelativeLayout rlBiometricLogin;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SwitchCompat switch3g;

  @NonNull
  public final SwitchCompat switchBiometricLogin;

  @NonNull
  public final TextView tvAccount3g;

  @NonNull
  public final TextView tvAccountGnk;

  @NonNull
  public final TextView tvAccountMoney;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountPhone;

  @NonNull
  public final TextView tvAddcredit;

  @NonNull
  public final TextView tvBiometricDescription;

  @NonNull
  public final TextView tvBiometricLogin;

  @NonNull
  public final TextView tvCanjearGNK;

  /**
   * Typed only as View, so any element with this id satisfies the lookup without a narrowing cast.
   */
  @NonNull
  public final View view;

  /**
   * The ItemConfigView fields below use the app's own widget class from the utils.widgets package.
   * Each one is a required lookup in bind.
   */
  @NonNull
  public final ItemConfigView viewAccountBiometricLogin;

  @NonNull
  public final ItemConfigView viewAccountHelp;

  @NonNull
  public final ItemConfigView viewAccountLogout;

  @NonNull
  public final ItemConfigView viewAccountNotifications;

  @NonNull
  public final ItemConfigView viewAccountPassword;

  @NonNull
  public final ItemConfigView viewAccountPersonal;

  @NonNull
  public final ItemConfigView viewAccountPhoneNumbers;

  @NonNull
  public final ItemConfigView viewAccountSuscriptions;

  @NonNull
  public final ItemConfigView viewGift;

  @NonNull
  public final ItemConfigView viewMyCards;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull Guideline gl25, @NonNull Guideline gl50, @NonNull Guideline gl75,
      @NonNull TextView imgGk, @NonNull ImageView ivAccountDatosMobiles,
      @NonNull ImageView ivBiometric, @NonNull LinearLayout lyAccountName,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlAccount3g,
      @NonNull RelativeLayout rlAccountDatosMobiles, @NonNull RelativeLayout rlBiometricLogin,
      @NonNull RelativeLayout rlLoading, @NonNull SwitchCompat switch3g,
      @NonNull SwitchCompat switchBiometricLogin, @NonNull TextView tvAccount3g,
      @NonNull TextView tvAccountGnk, @NonNull TextView tvAccountMoney,
      @NonNull TextView tvAccountName, @NonNull TextView tvAccountPhone,
      @NonNull TextView tvAddcredit, @NonNull TextView tvBiometricDescription,
      @NonNull TextView tvBiometricLogin, @NonNull TextView tvCanjearGNK, @NonNull View view,
      @NonNull ItemConfigView viewAccountBiometricLogin,
      @NonNull ItemConfigView viewAccountHelp, @NonNull ItemConfigView viewAccountLogout,
      @NonNull ItemConfigView viewAccountNotifications,
      @NonNull ItemConfigView viewAccountPassword,
      @NonNull ItemConfigView viewAccountPersonal,
      @NonNull ItemConfigView viewAccountPhoneNumbers,
      @NonNull ItemConfigView viewAccountSuscriptions, @NonNull ItemConfigView viewGift,
      @NonNull ItemConfigView viewMyCards) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gl25 = gl25;
    this.gl50 = gl50;
    this.gl75 = gl75;
    this.imgGk = imgGk;
    this.ivAccountDatosMobiles = ivAccountDatosMobiles;
    this.ivBiometric = ivBiometric;
    this.lyAccountName = lyAccountName;
    this.progressBar2 = progressBar2;
    this.rlAccount3g = rlAccount3g;
    this.rlAccountDatosMobiles = rlAccountDatosMobiles;
    this.rlBiometricLogin = rlBiometricLogin;
    this.rlLoading = rlLoading;
    this.switch3g = switch3g;
    this.switchBiometricLogin = switchBiometricLogin;
    this.tvAccount3g = tvAccount3g;
    this.tvAccountGnk = tvAccountGnk;
    this.tvAccountMoney = tvAccountMoney;
    this.tvAccountName = tvAccountName;
    this.tvAccountPhone = tvAccountPhone;
    this.tvAddcredit = tvAddcredit;
    this.tvBiometricDescription = tvBiometricDescription;
    this.tvBiometricLogin = tvBiometricLogin;
    this.tvCanjearGNK = tvCanjearGNK;
    this.view = view;
    this.viewAccountBiometricLogin = viewAccountBiometricLogin;
    this.viewAccountHelp = viewAccountHelp;
    this.viewAccountLogout = viewAccountLogout;
    this.viewAccountNotifications = viewAccountNotifications;
    this.viewAccountPassword = viewAccountPassword;
    this.viewAccountPersonal = viewAccountPersonal;
    this.viewAccountPhoneNumbers = viewAccountPhoneNumbers;
    this.viewAccountSuscriptions = viewAccountSuscriptions;
    this.viewGift = viewGift;
    this.viewMyCards = viewMyCards;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The layout root then gets no LayoutParams computed from a
   * parent, and the result is not added to any hierarchy.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, not the parent.
    // The parent, when given, still supplies the LayoutParams type for that root. Attaching
    // happens in the next step instead, so the returned root is always the view that bind expects.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // Adds the root as the parent's last child, using the LayoutParams built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere, for example one passed to a fragment.
   * findViewById searches rootView and all its descendants. The lookups run in a fixed order, so
   * if several views are absent, the exception names only the first one in that order.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first one missing.
    int id;
    // A labeled block plays the role of a goto. Each break jumps to the error path below while id
    // still holds the id of the view that was just found missing.
    missingId: {
      // Each step stores the id in the shared variable before the lookup, because the error path
      // reads the last value written. Reordering those two lines would report the wrong id.
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gl25;
      Guideline gl25 = rootView.findViewById(id);
      if (gl25 == null) {
        break missingId;
      }

      id = R.id.gl50;
      Guideline gl50 = rootView.findViewById(id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.gl75;
      Guideline gl75 = rootView.findViewById(id);
      if (gl75 == null) {
        break missingId;
      }

      id = R.id.imgGk;
      TextView imgGk = rootView.findViewById(id);
      if (imgGk == null) {
        break missingId;
      }

      id = R.id.iv_account_datos_mobiles;
      ImageView ivAccountDatosMobiles = rootView.findViewById(id);
      if (ivAccountDatosMobiles == null) {
        break missingId;
      }

      id = R.id.ivBiometric;
      ImageView ivBiometric = rootView.findViewById(id);
      if (ivBiometric == null) {
        break missingId;
      }

      id = R.id.ly_account_name;
      LinearLayout lyAccountName = rootView.findViewById(id);
      if (lyAccountName == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_account_3g;
      RelativeLayout rlAccount3g = rootView.findViewById(id);
      if (rlAccount3g == null) {
        break missingId;
      }

      id = R.id.rl_account_datos_mobiles;
      RelativeLayout rlAccountDatosMobiles = rootView.findViewById(id);
      if (rlAccountDatosMobiles == null) {
        break missingId;
      }

      id = R.id.rlBiometricLogin;
      RelativeLayout rlBiometricLogin = rootView.findViewById(id);
      if (rlBiometricLogin == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.switch_3g;
      SwitchCompat switch3g = rootView.findViewById(id);
      if (switch3g == null) {
        break missingId;
      }

      id = R.id.switchBiometricLogin;
      SwitchCompat switchBiometricLogin = rootView.findViewById(id);
      if (switchBiometricLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_3g;
      TextView tvAccount3g = rootView.findViewById(id);
      if (tvAccount3g == null) {
        break missingId;
      }

      id = R.id.tv_account_gnk;
      TextView tvAccountGnk = rootView.findViewById(id);
      if (tvAccountGnk == null) {
        break missingId;
      }

      id = R.id.tv_account_money;
      TextView tvAccountMoney = rootView.findViewById(id);
      if (tvAccountMoney == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_phone;
      TextView tvAccountPhone = rootView.findViewById(id);
      if (tvAccountPhone == null) {
        break missingId;
      }

      id = R.id.tv_addcredit;
      TextView tvAddcredit = rootView.findViewById(id);
      if (tvAddcredit == null) {
        break missingId;
      }

      id = R.id.tvBiometricDescription;
      TextView tvBiometricDescription = rootView.findViewById(id);
      if (tvBiometricDescription == null) {
        break missingId;
      }

      id = R.id.tvBiometricLogin;
      TextView tvBiometricLogin = rootView.findViewById(id);
      if (tvBiometricLogin == null) {
        break missingId;
      }

      id = R.id.tv_canjearGNK;
      TextView tvCanjearGNK = rootView.findViewById(id);
      if (tvCanjearGNK == null) {
        break missingId;
      }

      // The view with id R.id.view is accepted as any View subclass.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_account_BiometricLogin;
      ItemConfigView viewAccountBiometricLogin = rootView.findViewById(id);
      if (viewAccountBiometricLogin == null) {
        break missingId;
      }

      id = R.id.view_account_help;
      ItemConfigView viewAccountHelp = rootView.findViewById(id);
      if (viewAccountHelp == null) {
        break missingId;
      }

      id = R.id.view_account_logout;
      ItemConfigView viewAccountLogout = rootView.findViewById(id);
      if (viewAccountLogout == null) {
        break missingId;
      }

      id = R.id.view_account_notifications;
      ItemConfigView viewAccountNotifications = rootView.findViewById(id);
      if (viewAccountNotifications == null) {
        break missingId;
      }

      id = R.id.view_account_password;
      ItemConfigView viewAccountPassword = rootView.findViewById(id);
      if (viewAccountPassword == null) {
        break missingId;
      }

      id = R.id.view_account_personal;
      ItemConfigView viewAccountPersonal = rootView.findViewById(id);
      if (viewAccountPersonal == null) {
        break missingId;
      }

      id = R.id.view_account_phone_numbers;
      ItemConfigView viewAccountPhoneNumbers = rootView.findViewById(id);
      if (viewAccountPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.view_account_suscriptions;
      ItemConfigView viewAccountSuscriptions = rootView.findViewById(id);
      if (viewAccountSuscriptions == null) {
        break missingId;
      }

      id = R.id.view_gift;
      ItemConfigView viewGift = rootView.findViewById(id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.view_my_cards;
      ItemConfigView viewMyCards = rootView.findViewById(id);
      if (viewMyCards == null) {
        break missingId;
      }

      // The root is cast here only after all the lookups succeed. A root that is not a
      // ConstraintLayout throws a ClassCastException at this point instead of a
      // NullPointerException.
      return new FragmentAccountBinding((ConstraintLayout) rootView, avatar, gl25, gl50, gl75,
          imgGk, ivAccountDatosMobiles, ivBiometric, lyAccountName, progressBar2, rlAccount3g,
          rlAccountDatosMobiles, rlBiometricLogin, rlLoading, switch3g, switchBiometricLogin,
          tvAccount3g, tvAccountGnk, tvAccountMoney, tvAccountName, tvAccountPhone, tvAddcredit,
          tvBiometricDescription, tvBiometricLogin, tvCanjearGNK, view, viewAccountBiometricLogin,
          viewAccountHelp, viewAccountLogout, viewAccountNotifications, viewAccountPassword,
          viewAccountPersonal, viewAccountPhoneNumbers, viewAccountSuscriptions, viewGift,
          viewMyCards);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, and it throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.syvivel.dimecuba:id/avatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
