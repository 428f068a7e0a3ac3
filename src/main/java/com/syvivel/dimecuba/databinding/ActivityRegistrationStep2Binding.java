/*
 * Binds the fourteen child views of the activity_registration_step2 layout to typed final fields.
 * An inflate overload builds the tree and hands its root to bind. bind checks each view in a fixed
 * order and builds the binding only when all are present; otherwise it throws naming the first
 * missing ID. getRoot returns the root as a RelativeLayout.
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

public final class ActivityRegistrationStep2Binding implements ViewBinding {
  /**
   * Private and read through getRoot; bind casts the root to RelativeLayout before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bRecoverPin;

  @NonNull
  public final EditText etPin;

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
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Held as plain View, so any view class under v_separator1 passes bind; only its presence is
   * checked.
   */
  @NonNull
  public final View vSeparator1;

  /**
   * Stores the views found by bind; being private, the constructor lets no caller skip bind's
   * checks.
   */
  private ActivityRegistrationStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bBack, @NonNull Button bNext, @NonNull Button bRecoverPin,
      @NonNull EditText etPin, @NonNull ImageView imageView, @NonNull CircleImageView ivCountry,
      @NonNull LinearLayout ll0, @NonNull LinearLayout llButtons, @NonNull LinearLayout llPickCountry,
      @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPrefix, @NonNull View vSeparator1) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bNext = bNext;
    this.bRecoverPin = bRecoverPin;
    this.etPin = etPin;
    this.imageView = imageView;
    this.ivCountry = ivCountry;
    this.ll0 = ll0;
    this.llButtons = llButtons;
    this.llPickCountry = llPickCountry;
    this.llText = llText;
    this.tvMessage = tvMessage;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrefix = tvPrefix;
    this.vSeparator1 = vSeparator1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationStep2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id left at the ID searched for; only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.b_back;
      // findViewById searches this root and its descendants; a match of another class than the
      // declared one raises ClassCastException at this assignment.
      ImageButton bBack = rootView.findViewById(id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.b_next;
      Button bNext = rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.b_recover_pin;
      Button bRecoverPin = rootView.findViewById(id);
      if (bRecoverPin == null) {
        break missingId;
      }

      // Example: if b_back, b_next and b_recover_pin are found but et_pin is not, id is
      // R.id.et_pin at the break and the message names et_pin.
      id = R.id.et_pin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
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

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = rootView.findViewById(id);
      if (vSeparator1 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; another class fails this cast with
      // ClassCastException.
      return new ActivityRegistrationStep2Binding((RelativeLayout) rootView, bBack, bNext,
          bRecoverPin, etPin, imageView, ivCountry, ll0, llButtons, llPickCountry, llText,
          tvMessage, tvPhoneNumber, tvPrefix, vSeparator1);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message; no
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
