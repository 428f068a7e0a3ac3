/*
 * Binds search_num_text, a LinearLayout root holding one EditText. bind must find it under the
 * root before the private constructor runs.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class SearchNumTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so text editing methods are available directly.
   */
  @NonNull
  public final EditText actvSearchNum;

  private SearchNumTextBinding(@NonNull LinearLayout rootView, @NonNull EditText actvSearchNum) {
    this.rootView = rootView;
    this.actvSearchNum = actvSearchNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNumTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNumTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent for LayoutParams. addView below attaches and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.search_num_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNumTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID to the error below.
    int id;
    // id keeps actv_search_num after a break so the message can name it.
    missingId: {
      id = R.id.actv_search_num;
      EditText actvSearchNum = (EditText) rootView.findViewById(id);
      if (actvSearchNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SearchNumTextBinding((LinearLayout) rootView, actvSearchNum);
    }
    // getResourceName yields ...:id/actv_search_num for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
