/*
 * Binds search_autocomplete_text, a LinearLayout root with one AutoCompleteTextView. inflate
 * builds the views, and bind returns a binding only if that view is found under the root.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class SearchAutocompleteTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once built, because bind checks it before calling the constructor.
   */
  @NonNull
  public final AutoCompleteTextView actvSearch;

  private SearchAutocompleteTextBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView actvSearch) {
    this.rootView = rootView;
    this.actvSearch = actvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAutocompleteTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAutocompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.search_autocomplete_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAutocompleteTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID to the error below.
    int id;
    // With a single lookup, a break can only mean actv_search was not found.
    missingId: {
      id = R.id.actv_search;
      AutoCompleteTextView actvSearch = (AutoCompleteTextView) rootView.findViewById(id);
      if (actvSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SearchAutocompleteTextBinding((LinearLayout) rootView, actvSearch);
    }
    // Reports the ID in package:id/name form, such as ...:id/actv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
