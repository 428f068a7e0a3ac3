/*
 * Wraps the fragment_phone_numbers layout in an object that keeps typed, non-null references to
 * its root LinearLayout and ten child views. Callers start at either inflate overload or at bind.
 * The one-argument inflate delegates with no parent, and the three-argument one inflates and may
 * attach the root. Both end in bind, which looks each child up by id and only then calls the
 * private constructor. Once built, the instance holds no other state, since every field is final
 * and set once.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentPhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ListView lvPhoneNumbers;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolBarContainer;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private FragmentPhoneNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonsContainer, @NonNull ImageView add,
      @NonNull ImageView close, @NonNull ImageView delete, @NonNull ImageView home,
      @NonNull ListView lvPhoneNumbers, @NonNull SpinKitView progressBar,
      @NonNull RelativeLayout rlLoading, @NonNull TextView title,
      @NonNull RelativeLayout toolBarContainer) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.add = add;
    this.close = close;
    this.delete = delete;
    this.home = home;
    this.lvPhoneNumbers = lvPhoneNumbers;
    this.progressBar = progressBar;
    this.rlLoading = rlLoading;
    this.title = title;
    this.toolBarContainer = toolBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build the root's layout parameters for it, but
    // attach stays false so that addView below does the attaching. With attachToParent true,
    // parent must be non-null, or the addView call is made on null.
    View root = inflater.inflate(R.layout.fragment_phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumbersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found. Example: if actionButtonsContainer, add and close are found but delete is not, the
    // break leaves id equal to R.id.delete.
    missingId: {
      id = R.id.actionButtonsContainer;
      LinearLayout actionButtonsContainer = rootView.findViewById(id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      // If several views are missing, only the first in this lookup order is reported.
      id = R.id.lvPhoneNumbers;
      ListView lvPhoneNumbers = rootView.findViewById(id);
      if (lvPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SpinKitView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBarContainer;
      RelativeLayout toolBarContainer = rootView.findViewById(id);
      if (toolBarContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      return new FragmentPhoneNumbersBinding((LinearLayout) rootView, actionButtonsContainer, add,
          close, delete, home, lvPhoneNumbers, progressBar, rlLoading, title, toolBarContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
