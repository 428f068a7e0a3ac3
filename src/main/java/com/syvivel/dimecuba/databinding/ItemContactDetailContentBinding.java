/*
 * Holds typed references to the views of the item_contact_detail_content layout, a LinearLayout
 * root with thirty views below it: icons, text labels and containers for the call, audio, SMS,
 * recarga and send rows and the entrante/saliente labels. Either inflate overload builds the view
 * tree from that layout and passes its root to bind. bind looks up every view by id and hands them
 * all to the private constructor; callers that already inflated the tree can call bind directly.
 * Every field is final and non-null, so callers use the views without further lookups or null
 * checks. A tree that lacks any of the ids, or whose root is not a LinearLayout, fails inside bind
 * rather than later.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

/**
 * Instances come only from bind because the constructor is private, and each one keeps the same
 * view references for its whole life.
 */
public final class ItemContactDetailContentBinding implements ViewBinding {
  /**
   * This is the View that was passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is the same one ItemContactDetailHeaderBinding uses for its favorite icon. Each binding
   * searches only its own root, so the two fields point to different views when the bindings wrap
   * separate trees.
   */
  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFavorite;

  @NonNull
  public final ImageView ivAudioContact;

  @NonNull
  public final ImageView ivCallContact;

  @NonNull
  public final ImageView ivRecargaContact;

  @NonNull
  public final ImageView ivSendContact;

  @NonNull
  public final ImageView ivSmsContact;

  @NonNull
  public final LinearLayout llAudioContact;

  @NonNull
  public final LinearLayout llCallContact;

  @NonNull
  public final LinearLayout llRecargaContact;

  @NonNull
  public final LinearLayout llSmsContact;

  @NonNull
  public final RelativeLayout rlAudioContact;

  @NonNull
  public final RelativeLayout rlCallContact;

  @NonNull
  public final RelativeLayout rlRatesAudio;

  @NonNull
  public final RelativeLayout rlRatesCall;

  @NonNull
  public final RelativeLayout rlRatesSms;

  @NonNull
  public final RelativeLayout rlRecargaContact;

  @NonNull
  public final RelativeLayout rlSendContact;

  @NonNull
  public final RelativeLayout rlSmsContact;

  @NonNull
  public final TextView tvAudioContact;

  @NonNull
  public final TextView tvCallContact;

  @NonNull
  public final TextView tvEntrante;

  @NonNull
  public final TextView tvEntranteAudio;

  @NonNull
  public final TextView tvEntranteSms;

  @NonNull
  public final TextView tvRecargaContact;

  @NonNull
  public final TextView tvSaliente;

  @NonNull
  public final TextView tvSalienteAudio;

  @NonNull
  public final TextView tvSalienteSms;

  @NonNull
  public final TextView tvSendContact;

  @NonNull
  public final TextView tvSmsContact;

  @NonNull
  public final TextView tvTextoRecarga;

  /**
   * Only stores the references and does no lookups or checks, so bind is the one place that
   * enforces the non-null promise on the fields.
   */
  private ItemContactDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemContactDetailHeaderImageviewFavorite, @NonNull ImageView ivAudioContact,
      @NonNull ImageView ivCallContact, @NonNull ImageView ivRecargaContact,
      @NonNull ImageView ivSendContact, @NonNull ImageView ivSmsContact,
      @NonNull LinearLayout llAudioContact, @NonNull LinearLayout llCallContact,
      @NonNull LinearLayout llRecargaContact, @NonNull LinearLayout llSmsContact,
      @NonNull RelativeLayout rlAudioContact, @NonNull RelativeLayout rlCallContact,
      @NonNull RelativeLayout rlRatesAudio, @NonNull RelativeLayout rlRatesCall,
      @NonNull RelativeLayout rlRatesSms, @NonNull RelativeLayout rlRecargaContact,
      @NonNull RelativeLayout rlSendContact, @NonNull RelativeLayout rlSmsContact,
      @NonNull TextView tvAudioContact, @NonNull TextView tvCallContact,
      @NonNull TextView tvEntrante, @NonNull TextView tvEntranteAudio,
      @NonNull TextView tvEntranteSms, @NonNull TextView tvRecargaContact,
      @NonNull TextView tvSaliente, @NonNull TextView tvSalienteAudio,
      @NonNull TextView tvSalienteSms, @NonNull TextView tvSendContact,
      @NonNull TextView tvSmsContact, @NonNull TextView tvTextoRecarga) {
    // The fields are set in parameter order. Many parameters share a type, so swapping two
    // same-typed arguments in the call at the end of bind would still compile but would bind the
    // wrong views.
    this.rootView = rootView;
    this.itemContactDetailHeaderImageviewFavorite = itemContactDetailHeaderImageviewFavorite;
    this.ivAudioContact = ivAudioContact;
    this.ivCallContact = ivCallContact;
    this.ivRecargaContact = ivRecargaContact;
    this.ivSendContact = ivSendContact;
    this.ivSmsContact = ivSmsContact;
    this.llAudioContact = llAudioContact;
    this.llCallContact = llCallContact;
    this.llRecargaContact = llRecargaContact;
    this.llSmsContact = llSmsContact;
    this.rlAudioContact = rlAudioContact;
    this.rlCallContact = rlCallContact;
    this.rlRatesAudio = rlRatesAudio;
    this.rlRatesCall = rlRatesCall;
    this.rlRatesSms = rlRatesSms;
    this.rlRecargaContact = rlRecargaContact;
    this.rlSendContact = rlSendContact;
    this.rlSmsContact = rlSmsContact;
    this.tvAudioContact = tvAudioContact;
    this.tvCallContact = tvCallContact;
    this.tvEntrante = tvEntrante;
    this.tvEntranteAudio = tvEntranteAudio;
    this.tvEntranteSms = tvEntranteSms;
    this.tvRecargaContact = tvRecargaContact;
    this.tvSaliente = tvSaliente;
    this.tvSalienteAudio = tvSalienteAudio;
    this.tvSalienteSms = tvSalienteSms;
    this.tvSendContact = tvSendContact;
    this.tvSmsContact = tvSmsContact;
    this.tvTextoRecarga = tvTextoRecarga;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
   * any container. Use the three-argument form when the future parent is known.
   */
  @NonNull
  public static ItemContactDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ItemContactDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. If the inflater attached, it would return parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_contact_detail_content, parent, false);
    if (attachToParent) {
      // Adds the root after parent's existing children, using the layout params produced during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one findViewById cannot find under
   * rootView, the root itself included. Only one missing id is ever reported: if both tv_entrante
   * and tv_saliente are absent, the message names tv_entrante because it is checked first.
   */
  @NonNull
  public static ItemContactDetailContentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_contact_detail_header_imageview_favorite;
      ImageView itemContactDetailHeaderImageviewFavorite = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFavorite == null) {
        break missingId;
      }

      id = R.id.iv_audio_contact;
      ImageView ivAudioContact = rootView.findViewById(id);
      if (ivAudioContact == null) {
        break missingId;
      }

      id = R.id.iv_call_contact;
      ImageView ivCallContact = rootView.findViewById(id);
      if (ivCallContact == null) {
        break missingId;
      }

      id = R.id.iv_recarga_contact;
      ImageView ivRecargaContact = rootView.findViewById(id);
      if (ivRecargaContact == null) {
        break missingId;
      }

      id = R.id.iv_send_contact;
      ImageView ivSendContact = rootView.findViewById(id);
      if (ivSendContact == null) {
        break missingId;
      }

      id = R.id.iv_sms_contact;
      ImageView ivSmsContact = rootView.findViewById(id);
      if (ivSmsContact == null) {
        break missingId;
      }

      id = R.id.ll_audio_contact;
      LinearLayout llAudioContact = rootView.findViewById(id);
      if (llAudioContact == null) {
        break missingId;
      }

      id = R.id.ll_call_contact;
      LinearLayout llCallContact = rootView.findViewById(id);
      if (llCallContact == null) {
        break missingId;
      }

      id = R.id.ll_recarga_contact;
      LinearLayout llRecargaContact = rootView.findViewById(id);
      if (llRecargaContact == null) {
        break missingId;
      }

      id = R.id.ll_sms_contact;
      LinearLayout llSmsContact = rootView.findViewById(id);
      if (llSmsContact == null) {
        break missingId;
      }

      id = R.id.rl_audio_contact;
      RelativeLayout rlAudioContact = rootView.findViewById(id);
      if (rlAudioContact == null) {
        break missingId;
      }

      id = R.id.rl_call_contact;
      RelativeLayout rlCallContact = rootView.findViewById(id);
      if (rlCallContact == null) {
        break missingId;
      }

      id = R.id.rl_rates_audio;
      RelativeLayout rlRatesAudio = rootView.findViewById(id);
      if (rlRatesAudio == null) {
        break missingId;
      }

      id = R.id.rl_rates_call;
      RelativeLayout rlRatesCall = rootView.findViewById(id);
      if (rlRatesCall == null) {
        break missingId;
      }

      id = R.id.rl_rates_sms;
      RelativeLayout rlRatesSms = rootView.findViewById(id);
      if (rlRatesSms == null) {
        break missingId;
      }

      id = R.id.rl_recarga_contact;
      RelativeLayout rlRecargaContact = rootView.findViewById(id);
      if (rlRecargaContact == null) {
        break missingId;
      }

      id = R.id.rl_send_contact;
      RelativeLayout rlSendContact = rootView.findViewById(id);
      if (rlSendContact == null) {
        break missingId;
      }

      id = R.id.rl_sms_contact;
      RelativeLayout rlSmsContact = rootView.findViewById(id);
      if (rlSmsContact == null) {
        break missingId;
      }

      id = R.id.tv_audio_contact;
      TextView tvAudioContact = rootView.findViewById(id);
      if (tvAudioContact == null) {
        break missingId;
      }

      id = R.id.tv_call_contact;
      TextView tvCallContact = rootView.findViewById(id);
      if (tvCallContact == null) {
        break missingId;
      }

      id = R.id.tv_entrante;
      TextView tvEntrante = rootView.findViewById(id);
      if (tvEntrante == null) {
        break missingId;
      }

      id = R.id.tv_entrante_audio;
      TextView tvEntranteAudio = rootView.findViewById(id);
      if (tvEntranteAudio == null) {
        break missingId;
      }

      id = R.id.tv_entrante_sms;
      TextView tvEntranteSms = rootView.findViewById(id);
      if (tvEntranteSms == null) {
        break missingId;
      }

      id = R.id.tv_recarga_contact;
      TextView tvRecargaContact = rootView.findViewById(id);
      if (tvRecargaContact == null) {
        break missingId;
      }

      id = R.id.tv_saliente;
      TextView tvSaliente = rootView.findViewById(id);
      if (tvSaliente == null) {
        break missingId;
      }

      id = R.id.tv_saliente_audio;
      TextView tvSalienteAudio = rootView.findViewById(id);
      if (tvSalienteAudio == null) {
        break missingId;
      }

      id = R.id.tv_saliente_sms;
      TextView tvSalienteSms = rootView.findViewById(id);
      if (tvSalienteSms == null) {
        break missingId;
      }

      id = R.id.tv_send_contact;
      TextView tvSendContact = rootView.findViewById(id);
      if (tvSendContact == null) {
        break missingId;
      }

      id = R.id.tv_sms_contact;
      TextView tvSmsContact = rootView.findViewById(id);
      if (tvSmsContact == null) {
        break missingId;
      }

      id = R.id.tv_texto_recarga;
      TextView tvTextoRecarga = rootView.findViewById(id);
      if (tvTextoRecarga == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. Even then the cast throws ClassCastException
      // if the passed root is not a LinearLayout.
      return new ItemContactDetailContentBinding((LinearLayout) rootView,
          itemContactDetailHeaderImageviewFavorite, ivAudioContact, ivCallContact, ivRecargaContact,
          ivSendContact, ivSmsContact, llAudioContact, llCallContact, llRecargaContact,
          llSmsContact, rlAudioContact, rlCallContact, rlRatesAudio, rlRatesCall, rlRatesSms,
          rlRecargaContact, rlSendContact, rlSmsContact, tvAudioContact, tvCallContact, tvEntrante,
          tvEntranteAudio, tvEntranteSms, tvRecargaContact, tvSaliente, tvSalienteAudio,
          tvSalienteSms, tvSendContact, tvSmsContact, tvTextoRecarga);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message says which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException. The local variable can share the
    // name missingId with the block label because Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
