/*
 * Binds rate_list_item, whose LinearLayout root carries five text views for a title and for
 * from/to prices and rates. Both inflate overloads end in bind, which looks up the five views
 * under the root one after another. Only then does bind call the private constructor, so a
 * half-filled binding is never built. The first ID not found is named in a NullPointerException.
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

public final class RateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceFrom;

  @NonNull
  public final TextView tvPriceTo;

  @NonNull
  public final TextView tvRateFrom;

  @NonNull
  public final TextView tvRateTo;

  @NonNull
  public final TextView tvTitle;

  private RateListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPriceFrom,
      @NonNull TextView tvPriceTo, @NonNull TextView tvRateFrom, @NonNull TextView tvRateTo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPriceFrom = tvPriceFrom;
    this.tvPriceTo = tvPriceTo;
    this.tvRateFrom = tvRateFrom;
    this.tvRateTo = tvRateTo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes until
   * it is added somewhere.
   */
  @NonNull
  public static RateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. attachToParent true then relies on a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.rate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID to the error below.
    int id;
    // The label block lets a failed lookup skip past the constructor call with id still set to
    // that view's ID.
    missingId: {
      id = R.id.tv_price_from;
      // findViewById searches the root and its whole subtree. A view of another class under this
      // ID throws ClassCastException.
      TextView tvPriceFrom = (TextView) rootView.findViewById(id);
      if (tvPriceFrom == null) {
        break missingId;
      }

      id = R.id.tv_price_to;
      TextView tvPriceTo = (TextView) rootView.findViewById(id);
      if (tvPriceTo == null) {
        break missingId;
      }

      id = R.id.tv_rate_from;
      TextView tvRateFrom = (TextView) rootView.findViewById(id);
      if (tvRateFrom == null) {
        break missingId;
      }

      id = R.id.tv_rate_to;
      TextView tvRateTo = (TextView) rootView.findViewById(id);
      if (tvRateTo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RateListItemBinding((LinearLayout) rootView, tvPriceFrom, tvPriceTo, tvRateFrom,
          tvRateTo, tvTitle);
    }
    // Resolves the int ID to its package:id/name form, so a missing tv_rate_to is reported as
    // ...:id/tv_rate_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
