/*
 * Binds the activity_notification_setting layout: a ConstraintLayout root holding an app bar and
 * toolbar, a loading overlay with a spinner, a master switch, title texts and three ItemConfigView
 * rows. inflate always routes through bind, which fills the thirteen child fields by id lookup. A
 * binding therefore exists only when all thirteen views are present. The fields are final, so the
 * binding keeps exactly the views found when bind ran for as long as it lives. Callers work with
 * the views directly through these fields, and getRoot hands the root to setContentView or a
 * parent.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ItemConfigView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SwitchCompat swSwitchAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAceptNotify;

  @NonNull
  public final TextView tvTitileAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ItemConfigView viewCorreo;

  @NonNull
  public final ItemConfigView viewPush;

  @NonNull
  public final ItemConfigView viewSms;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeed. It stores the
   * references without further checks.
   */
  private ActivityNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout ly,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull SwitchCompat swSwitchAll, @NonNull Toolbar toolbar, @NonNull TextView tvAceptNotify,
      @NonNull TextView tvTitileAll, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull ItemConfigView viewCorreo, @NonNull ItemConfigView viewPush,
      @NonNull ItemConfigView viewSms) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ly = ly;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.swSwitchAll = swSwitchAll;
    this.toolbar = toolbar;
    this.tvAceptNotify = tvAceptNotify;
    this.tvTitileAll = tvTitileAll;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.viewCorreo = viewCorreo;
    this.viewPush = viewPush;
    this.viewSms = viewSms;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params at this point. Attaching happens on the next
    // lines, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, and the first miss leaves the block. For example, if both
    // rl_loading and toolbar are absent, the exception names rl_loading, because it is checked
    // fourth and toolbar sixth.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = rootView.findViewById(id);
      if (ly == null) {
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

      id = R.id.sw_switch_All;
      SwitchCompat swSwitchAll = rootView.findViewById(id);
      if (swSwitchAll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_aceptNotify;
      TextView tvAceptNotify = rootView.findViewById(id);
      if (tvAceptNotify == null) {
        break missingId;
      }

      id = R.id.tv_titile_all;
      TextView tvTitileAll = rootView.findViewById(id);
      if (tvTitileAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.view_correo;
      // All three ItemConfigView rows must resolve to ItemConfigView. Each assignment casts, so a
      // plain view with one of these ids throws ClassCastException.
      ItemConfigView viewCorreo = rootView.findViewById(id);
      if (viewCorreo == null) {
        break missingId;
      }

      id = R.id.view_push;
      ItemConfigView viewPush = rootView.findViewById(id);
      if (viewPush == null) {
        break missingId;
      }

      id = R.id.view_sms;
      ItemConfigView viewSms = rootView.findViewById(id);
      if (viewSms == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout. Otherwise it throws
      // ClassCastException before any binding is built.
      return new ActivityNotificationSettingBinding((ConstraintLayout) rootView, appBarLayout, ly,
          progressBar2, rlLoading, swSwitchAll, toolbar, tvAceptNotify, tvTitileAll, tvTitle,
          tvTitle1, viewCorreo, viewPush, viewSms);
    }
    // Reached only through a break, so id names the first view that was not found. getResourceName
    // turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
