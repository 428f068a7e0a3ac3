/*
 * Binds the activity_set_phone layout, rooted at a RelativeLayout, to eleven required views. These
 * are three buttons, two EditText fields, two LinearLayout groups, a SpinKitView, a prefix
 * TextView and two separator views. Both inflate overloads create the view tree and delegate to
 * bind. Callers holding an existing tree call bind directly. bind checks the ids in alphabetical
 * order of name and throws at the first absent one, so every constructed instance has all fields
 * non-null.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivitySetPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bCountries;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bRecoverPin;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View vSeparator1;

  /**
   * Private; instances come only from bind, after every view passed its null check.
   */
  private ActivitySetPhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button bCountries,
      @NonNull Button bNext, @NonNull Button bRecoverPin, @NonNull EditText etPhoneNumber,
      @NonNull EditText etPin, @NonNull LinearLayout llButtons, @NonNull LinearLayout llText,
      @NonNull SpinKitView progressBar2, @NonNull TextView tvPrefix, @NonNull View vSeparator,
      @NonNull View vSeparator1) {
    this.rootView = rootView;
    this.bCountries = bCountries;
    this.bNext = bNext;
    this.bRecoverPin = bRecoverPin;
    this.etPhoneNumber = etPhoneNumber;
    this.etPin = etPin;
    this.llButtons = llButtons;
    this.llText = llText;
    this.progressBar2 = progressBar2;
    this.tvPrefix = tvPrefix;
    this.vSeparator = vSeparator;
    this.vSeparator1 = vSeparator1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches; the optional addView below does it
    // once. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_set_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.b_countries;
      // findViewById also matches rootView itself, not only its descendants.
      Button bCountries = rootView.findViewById(id);
      if (bCountries == null) {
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

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_pin;
      EditText etPin = rootView.findViewById(id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      // A view found under this id that is not a SpinKitView makes the typed assignment throw
      // ClassCastException.
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = rootView.findViewById(id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = rootView.findViewById(id);
      if (vSeparator1 == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySetPhoneBinding((RelativeLayout) rootView, bCountries, bNext, bRecoverPin,
          etPhoneNumber, etPin, llButtons, llText, progressBar2, tvPrefix, vSeparator, vSeparator1);
    }
    // Example: a layout without et_pin passes the four earlier lookups, id still holds
    // R.id.et_pin, and the name reads "com.syvivel.dimecuba:id/et_pin".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. A second missing view surfaces only after the first
    // is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
