/*
 * Binds the views of the activity_registration layout to typed final fields so callers can use
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds all 22 child views by ID and passes them, with the root, to the private
 * constructor. A binding therefore exists only when every required view was found; otherwise bind
 * throws before any object is made. getRoot returns that root for the caller to display or attach.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Final and with a private constructor, so instances come only from bind or the inflate methods
 * that end in bind.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; typed RelativeLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activatedCuponLayout;

  @NonNull
  public final Button bAddcoupon;

  @NonNull
  public final ImageButton bBack;

  @NonNull
  public final Button bNext;

  @NonNull
  public final CheckBox checkDetails;

  @NonNull
  public final EditText etNewEmail;

  @NonNull
  public final EditText etNewName;

  @NonNull
  public final ImageView imageView;

  /**
   * Held as a LinearLayout, so the layout must declare a LinearLayout or subclass under
   * imageViewDelete; any other class fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout imageViewDelete;

  /**
   * CircleImageView comes from the circleimageview library, so the layout must use that class for
   * iv_country.
   */
  @NonNull
  public final CircleImageView ivCountry;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llPickCountry;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout relativeButtons;

  @NonNull
  public final TextView textViewCuponSelected;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final View vSeparator;

  /**
   * Only stores references and does no checks of its own; its arguments are non-null because bind
   * reaches this call only after every lookup succeeded.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activatedCuponLayout, @NonNull Button bAddcoupon,
      @NonNull ImageButton bBack, @NonNull Button bNext, @NonNull CheckBox checkDetails,
      @NonNull EditText etNewEmail, @NonNull EditText etNewName, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewDelete, @NonNull CircleImageView ivCountry,
      @NonNull LinearLayout ll0, @NonNull RelativeLayout ll1, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llPickCountry, @NonNull LinearLayout llText,
      @NonNull RelativeLayout relativeButtons, @NonNull TextView textViewCuponSelected,
      @NonNull TextView tvConditions, @NonNull TextView tvDetails, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPrefix, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.activatedCuponLayout = activatedCuponLayout;
    this.bAddcoupon = bAddcoupon;
    this.bBack = bBack;
    this.bNext = bNext;
    this.checkDetails = checkDetails;
    this.etNewEmail = etNewEmail;
    this.etNewName = etNewName;
    this.imageView = imageView;
    this.imageViewDelete = imageViewDelete;
    this.ivCountry = ivCountry;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.llButtons = llButtons;
    this.llPickCountry = llPickCountry;
    this.llText = llText;
    this.relativeButtons = relativeButtons;
    this.textViewCuponSelected = textViewCuponSelected;
    this.tvConditions = tvConditions;
    this.tvDetails = tvDetails;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrefix = tvPrefix;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed lookup leave by break with id still holding the ID it
    // searched for; only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.activated_cupon_layout;
      // findViewById searches rootView and its descendants and returns the first match; its
      // generic result is cast to the declared type, so a view with this ID but of another class
      // raises ClassCastException rather than the missing-view error.
      RelativeLayout activatedCuponLayout = rootView.findViewById(id);
      if (activatedCuponLayout == null) {
        break missingId;
      }

      // Example: if activated_cupon_layout is found but b_addcoupon is not, break leaves id equal
      // to R.id.b_addcoupon and the message names that resource.
      id = R.id.b_addcoupon;
      Button bAddcoupon = rootView.findViewById(id);
      if (bAddcoupon == null) {
        break missingId;
      }

      id = R.id.b_back;
      ImageButton bBack = rootView.findViewById(id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.b_next;
      Button bNext = rootView.findViewById(id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.check_details;
      CheckBox checkDetails = rootView.findViewById(id);
      if (checkDetails == null) {
        break missingId;
      }

      id = R.id.et_new_email;
      EditText etNewEmail = rootView.findViewById(id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.et_new_name;
      EditText etNewName = rootView.findViewById(id);
      if (etNewName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      LinearLayout imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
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

      id = R.id.ll_1;
      RelativeLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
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

      id = R.id.relative_buttons;
      RelativeLayout relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }

      id = R.id.textViewCuponSelected;
      TextView textViewCuponSelected = rootView.findViewById(id);
      if (textViewCuponSelected == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = rootView.findViewById(id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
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

      id = R.id.v_separator;
      View vSeparator = rootView.findViewById(id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; another root class fails here
      // with ClassCastException after all lookups passed.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, activatedCuponLayout,
          bAddcoupon, bBack, bNext, checkDetails, etNewEmail, etNewName, imageView,
          imageViewDelete, ivCountry, ll0, ll1, llButtons, llPickCountry, llText, relativeButtons,
          textViewCuponSelected, tvConditions, tvDetails, tvPhoneNumber, tvPrefix, vSeparator);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message; an
    // ID these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; callers that want to handle a missing view must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
