package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

/**
 * Holds the views of fragment_rates. Every field is non-null once bind returns.
 */
public final class FragmentRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bCountry;

  @NonNull
  public final ListView lvRates;

  private FragmentRatesBinding(@NonNull LinearLayout rootView, @NonNull Button bCountry, @NonNull ListView lvRates) {
    this.rootView = rootView;
    this.bCountry = bCountry;
    this.lvRates = lvRates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bCountry;
      Button bCountry = rootView.findViewById(id);
      if (bCountry == null) {
        break missingId;
      }

      id = R.id.lvRates;
      ListView lvRates = rootView.findViewById(id);
      if (lvRates == null) {
        break missingId;
      }

      return new FragmentRatesBinding((LinearLayout) rootView, bCountry, lvRates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
