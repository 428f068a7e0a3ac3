/*
 * Binds the activity_set_phone2 layout, whose root is a ScrollView, to fourteen required child
 * views. These cover buttons, a phone number input, a country image, several LinearLayout groups,
 * three RelativeLayout containers, a prefix text and a separator. inflate builds the view tree and
 * forwards it to bind. bind resolves every id in alphabetical order of id name and stops with an
 * exception at the first absent one, so the private constructor only ever receives non-null views.
 * References are final and never reassigned.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySetPhone2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bNext;

  @NonNull
  public final Button bRecoverPin;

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

  /**
   * Typed RelativeLayout, so the lookup in bind requires a RelativeLayout, or a subclass, under
   * this id.
   */
  @NonNull
  public final RelativeLayout signInAppleButton;

  @NonNull
  public final RelativeLayout signInFacebookButton;

  @NonNull
  public final RelativeLayout signInGoogleButton;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final View vSeparator3;

  /**
   * Private; bind is the only caller and passes views it has already checked non-null.
   */
  private ActivitySetPhone2Binding(@NonNull ScrollView rootView, @NonNull Button bNext,
      @NonNull Button bRecoverPin, @NonNull EditText etPhoneNumber, @NonNull ImageView imageView,
      @NonNull CircleImageView ivCountry, @NonNull LinearLayout ll0,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llPickCountry,
      @NonNull LinearLayout llText, @NonNull RelativeLayout signInAppleButton,
      @NonNull RelativeLayout signInFacebookButton, @NonNull RelativeLayout signInGoogleButton,
      @NonNull TextView tvPrefix, @NonNull View vSeparator3) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.bRecoverPin = bRecoverPin;
    this.etPhoneNumber = etPhoneNumber;
    this.imageView = imageView;
    this.ivCountry = ivCountry;
    this.ll0 = ll0;
    this.llButtons = llButtons;
    this.llPickCountry = llPickCountry;
    this.llText = llText;
    this.signInAppleButton = signInAppleButton;
    this.signInFacebookButton = signInFacebookButton;
    this.signInGoogleButton = signInGoogleButton;
    this.tvPrefix = tvPrefix;
    this.vSeparator3 = vSeparator3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation never attaches; the addView below does it once. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPhone2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.b_next;
      // findViewById searches rootView and its descendants, so a match on the root itself also
      // counts.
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

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_country;
      // The typed assignment is where a wrong widget class under iv_country surfaces as
      // ClassCastException.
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

      id = R.id.sign_in_apple_button;
      // The three RelativeLayout lookups run consecutively. If two of them are missing, only the
      // first in lookup order is named in the exception.
      RelativeLayout signInAppleButton = rootView.findViewById(id);
      if (signInAppleButton == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_button;
      RelativeLayout signInFacebookButton = rootView.findViewById(id);
      if (signInFacebookButton == null) {
        break missingId;
      }

      id = R.id.sign_in_google_button;
      RelativeLayout signInGoogleButton = rootView.findViewById(id);
      if (signInGoogleButton == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = rootView.findViewById(id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.v_separator3;
      // Last lookup. Reaching it means the thirteen earlier views were all found.
      View vSeparator3 = rootView.findViewById(id);
      if (vSeparator3 == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; any other root type throws ClassCastException
      // here, after all fourteen lookups pass.
      return new ActivitySetPhone2Binding((ScrollView) rootView, bNext, bRecoverPin, etPhoneNumber,
          imageView, ivCountry, ll0, llButtons, llPickCountry, llText, signInAppleButton,
          signInFacebookButton, signInGoogleButton, tvPrefix, vSeparator3);
    }
    // Reports the resource name in package:id/entry form, e.g.
    // "com.syvivel.dimecuba:id/sign_in_apple_button".
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message from the resource name and the fixed prefix;
    // getResourceName runs only on this failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
