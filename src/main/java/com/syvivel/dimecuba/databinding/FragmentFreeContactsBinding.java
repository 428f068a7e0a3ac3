/*
 * Binds the fragment_free_contacts layout to final fields: a ConstraintLayout root with a
 * SpinKitView spinner, a RecyclerView and a RelativeLayout under rl_loading. inflate creates the
 * tree and passes it to bind. bind returns an instance only when all three lookups succeed, so
 * none of its fields is null.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentFreeContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlLoading;

  private FragmentFreeContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpinKitView progressBar2, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.recycler = recycler;
    this.rlLoading = rlLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false mean the root gets no parent layout params and is left detached.
    // The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, inflate sets the root's layout params from that parent
    // without attaching it. addView below then keeps those params.
    View root = inflater.inflate(R.layout.fragment_free_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeContactsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Ids are checked in the order progressBar2, recycler, rl_loading. If recycler is absent, the
    // block breaks there and recycler is the name reported. rl_loading is never looked up in that
    // case.
    missingId: {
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

      // The cast runs only after all three children are found. A root of another type then throws
      // ClassCastException, not the missing-view error.
      return new FragmentFreeContactsBinding((ConstraintLayout) rootView, progressBar2, recycler,
          rlLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
