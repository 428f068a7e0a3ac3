/*
 * Binds the free_credit_list_item layout, a LinearLayout root with three required TextViews, to
 * final fields. inflate builds the item and hands its root to bind, which looks up tv_name,
 * tv_price_from and tv_price_to in order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FreeCreditListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceFrom;

  @NonNull
  public final TextView tvPriceTo;

  private FreeCreditListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPriceFrom, @NonNull TextView tvPriceTo) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPriceFrom = tvPriceFrom;
    this.tvPriceTo = tvPriceTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCreditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCreditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the root gets layout params built from it but stays detached unless
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.free_credit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCreditListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      // The three lookups run in this order, so with tv_name and tv_price_to both absent the
      // exception names only tv_name.
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_from;
      TextView tvPriceFrom = rootView.findViewById(id);
      if (tvPriceFrom == null) {
        break missingId;
      }

      id = R.id.tv_price_to;
      TextView tvPriceTo = rootView.findViewById(id);
      if (tvPriceTo == null) {
        break missingId;
      }

      // The LinearLayout cast requires bind's argument to be the item's root; passing a child such
      // as the tv_name TextView finds that view itself, then fails at the tv_price_from lookup.
      return new FreeCreditListItemBinding((LinearLayout) rootView, tvName, tvPriceFrom, tvPriceTo);
    }
    // For example, if tv_price_to is absent, the message reads "Missing required view with ID:
    // com.syvivel.dimecuba:id/tv_price_to".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
