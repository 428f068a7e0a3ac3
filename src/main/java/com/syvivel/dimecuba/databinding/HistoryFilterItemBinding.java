/*
 * Gives typed access to the history filter row: a RelativeLayout root with a tvFilter and a
 * tvSubject TextView. inflate builds the row from its layout, then bind resolves both children by
 * id and stores them in final fields. A missing child aborts binding with a NullPointerException
 * that carries the child's resource name.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class HistoryFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSubject;

  private HistoryFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFilter,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.tvFilter = tvFilter;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root; attaching is done separately below so
    // bind always gets that root.
    View root = inflater.inflate(R.layout.history_filter_item, parent, false);
    // Callers that pass true must supply a non-null parent, otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block exits early on the first null lookup, leaving id set to that view so the name
    // reported below matches it.
    missingId: {
      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Both children are known non-null here, which is what the @NonNull fields rely on.
      return new HistoryFilterItemBinding((RelativeLayout) rootView, tvFilter, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
