/*
 * Wraps the fragment_contacts_all layout in typed final fields so callers reach its button, inner
 * container, spinner, list, loading layout and text view without repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up all six ids in a fixed
 * order and builds the object only when every view is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentContactsAllBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout; getRoot returns it, and every
   * public field was found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPermitir;

  @NonNull
  public final ConstraintLayout defaultContainer;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView txtPermiso;

  private FragmentContactsAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPermitir, @NonNull ConstraintLayout defaultContainer,
      @NonNull SpinKitView progressBar2, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlLoading, @NonNull TextView txtPermiso) {
    this.rootView = rootView;
    this.btnPermitir = btnPermitir;
    this.defaultContainer = defaultContainer;
    this.progressBar2 = progressBar2;
    this.recycler = recycler;
    this.rlLoading = rlLoading;
    this.txtPermiso = txtPermiso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent but return
    // the inflated root rather than the parent. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_contacts_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsAllBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any break leaves id at the failed lookup and skips the return, so control falls to the
    // throw; with two views absent, only the earlier one in this order is reported.
    missingId: {
      id = R.id.btnPermitir;
      Button btnPermitir = rootView.findViewById(id);
      if (btnPermitir == null) {
        break missingId;
      }

      id = R.id.defaultContainer;
      ConstraintLayout defaultContainer = rootView.findViewById(id);
      if (defaultContainer == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.txtPermiso;
      TextView txtPermiso = rootView.findViewById(id);
      if (txtPermiso == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentContactsAllBinding((ConstraintLayout) rootView, btnPermitir,
          defaultContainer, progressBar2, recycler, rlLoading, txtPermiso);
    }
    // getResourceName returns the full package:type/entry form, so the message shows the id's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
