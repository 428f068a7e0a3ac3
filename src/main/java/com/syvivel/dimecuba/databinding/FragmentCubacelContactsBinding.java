/*
 * Wraps the fragment_cubacel_contacts layout in eight typed view fields: an inner
 * ConstraintLayout, an EditText, two ImageViews, a RecyclerView, a SpinKitView, a RelativeLayout
 * and a TextView. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves each id in a fixed order and builds the object only after all eight are found. The
 * first missing id stops the search and is reported by name in a NullPointerException; a root that
 * is not a ConstraintLayout fails the cast instead.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentCubacelContactsBinding implements ViewBinding {
  /**
   * Separate from the constraintLayout field: findViewById also matches the root itself, so if the
   * root carries R.id.constraintLayout both fields refer to one view; otherwise that field is a
   * descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editCell;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imagenNext;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView textView14;

  private FragmentCubacelContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editCell,
      @NonNull ImageView imageView5, @NonNull ImageView imagenNext,
      @NonNull RecyclerView mRecycler, @NonNull SpinKitView progressBar2,
      @NonNull RelativeLayout rlLoading, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editCell = editCell;
    this.imageView5 = imageView5;
    this.imagenNext = imagenNext;
    this.mRecycler = mRecycler;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCubacelContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params come from no parent; the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCubacelContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens through the addView call
    // below, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_cubacel_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCubacelContactsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id holding the lookup that failed and skips the return, falling to the
    // throw after the block. Lookups run in this order, so with, say, edit_cell and textView14
    // both absent, only edit_cell is reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edit_cell;
      EditText editCell = rootView.findViewById(id);
      if (editCell == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imagen_next;
      ImageView imagenNext = rootView.findViewById(id);
      if (imagenNext == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView mRecycler = rootView.findViewById(id);
      if (mRecycler == null) {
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

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here,
      // only after all eight lookups succeed.
      return new FragmentCubacelContactsBinding((ConstraintLayout) rootView, constraintLayout,
          editCell, imageView5, imagenNext, mRecycler, progressBar2, rlLoading, textView14);
    }
    // getResourceName yields the package:type/entry form, so the exception text names the id
    // rather than printing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
