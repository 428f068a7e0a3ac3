/*
 * Binds the activity_set_phone_step2 layout, rooted at a ScrollView, to thirteen required views.
 * These include two buttons, a PIN input, an ImageView, a CircleImageView, four LinearLayout
 * groups, three TextViews and a separator. inflate creates the view tree and calls bind. bind
 * resolves each id in alphabetical order of name and throws at the first absent one, so the
 * private constructor only ever receives non-null views. All references are final and fixed for
 * the life of the binding.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySetPhoneStep2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  @NonNull
  public final View vSeparator1;

  /**
   * Private; bind is the only caller and passes views it has already checked non-null.
   */
  private ActivitySetPhoneStep2Binding(@NonNull ScrollView rootView, @NonNull Button bNext,
      @NonNull Button bRecoverPin, @NonNull EditText etPin, @NonNull ImageView imageView,
      @NonNull CircleImageView ivCountry, @NonNull LinearLayout ll0,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llPickCountry,
      @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPrefix, @NonNull View vSeparator1) {
    this.rootView = rootView;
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPhoneStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never attaches; the addView below does it once.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_phone_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPhoneStep2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.b_next;
      // findViewById searches rootView and its descendants, so the root itself would match this id
      // too.
      Button bNext = rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.b_recover_pin;
      Button bRecoverPin = rootView.findViewById(id);
      if (bRecoverPin == null) {
        break missingId;
      }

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
      // A non-CircleImageView view under iv_country fails at this typed assignment with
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

      id = R.id.tv_message;
      // If several views share an id, findViewById returns one match and the others stay unbound.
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
      // Last lookup. Reaching it means the twelve earlier views were all found.
      View vSeparator1 = rootView.findViewById(id);
      if (vSeparator1 == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView, or this cast throws ClassCastException after
      // every lookup has passed.
      return new ActivitySetPhoneStep2Binding((ScrollView) rootView, bNext, bRecoverPin, etPin,
          imageView, ivCountry, ll0, llButtons, llPickCountry, llText, tvMessage, tvPhoneNumber,
          tvPrefix, vSeparator1);
    }
    // Resolves the failing id to its package:id/entry name, e.g.
    // "com.syvivel.dimecuba:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    // If two views are missing, only the earlier one in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
