/*
 * Binds the ten child views of the activity_registration_step1 layout to typed final fields. An
 * inflate overload builds the tree and passes its root to bind. bind looks each view up and calls
 * the private constructor only when all are present, so every field of a returned binding is set.
 * getRoot returns the root as a RelativeLayout.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityRegistrationStep1Binding implements ViewBinding {
  /**
   * Private and read through getRoot; its type matches the cast bind applies to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final Button bNext;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView ivCountry;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llPickCountry;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Stores what bind found; being private, it keeps construction behind bind's checks.
   */
  private ActivityRegistrationStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bBack, @NonNull Button bNext, @NonNull EditText etPhoneNumber,
      @NonNull ImageView imageView, @NonNull CircleImageView ivCountry, @NonNull LinearLayout ll0,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llPickCountry,
      @NonNull LinearLayout llText, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bNext = bNext;
    this.etPhoneNumber = etPhoneNumber;
    this.imageView = imageView;
    this.ivCountry = ivCountry;
    this.ll0 = ll0;
    this.llButtons = llButtons;
    this.llPickCountry = llPickCountry;
    this.llText = llText;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened here, so a failure in bind leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationStep1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves the block with id set to the ID just searched; falling through every check
    // reaches the return.
    missingId: {
      id = R.id.b_back;
      // The result is cast to the declared type, so a view with this ID but another class raises
      // ClassCastException.
      ImageButton bBack = rootView.findViewById(id);
      if (bBack == null) {
        break missingId;
      }

      // Example: if b_back exists but b_next does not, id is R.id.b_next at the break and the
      // exception message names b_next's resource.
      id = R.id.b_next;
      Button bNext = rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_country;
      CircleImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = rootView.findViewById(id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_pick_country;
      LinearLayout llPickCountry = rootView.findViewById(id);
      if (llPickCountry == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityRegistrationStep1Binding((RelativeLayout) rootView, bBack, bNext,
          etPhoneNumber, imageView, ivCountry, ll0, llButtons, llPickCountry, llText, tvPrefix);
    }
    // getResourceName turns the int ID into its full resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
