/*
 * Holds direct references to the 33 child views of the item_contact_details layout and to its
 * LinearLayout root, so callers reach each view through a field instead of searching the tree
 * again. The inflate overloads build the layout from R.layout.item_contact_details and pass the
 * new view to bind. bind looks up every child by id, stops at the first one it cannot find, and
 * only after all succeed calls the private constructor. Because bind is the only way to get an
 * instance, every public field of a returned binding refers to a view that was found under the
 * root it was given.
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

public final class ItemContactDetailsBinding implements ViewBinding {
  /**
   * The root view given to bind. The cast in bind means it must be a LinearLayout, and getRoot
   * hands this same object back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header views come first in bind's lookup order. A layout that lacks one of them is
   * reported before any of the iv, ll, rl or tv views are checked.
   */
  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFavorite;

  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFlag;

  @NonNull
  public final TextView itemContactDetailHeaderTextviewPhone;

  @NonNull
  public final RelativeLayout itemContactHeader;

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
   * Private, so an instance can only come from bind after every lookup has succeeded. The
   * parameters follow the field order. Swapping two of the same type would still compile but would
   * bind the wrong views.
   */
  private ItemContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemContactDetailHeaderImageviewFavorite,
      @NonNull ImageView itemContactDetailHeaderImageviewFlag,
      @NonNull TextView itemContactDetailHeaderTextviewPhone,
      @NonNull RelativeLayout itemContactHeader, @NonNull ImageView ivAudioContact,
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
    this.rootView = rootView;
    this.itemContactDetailHeaderImageviewFavorite = itemContactDetailHeaderImageviewFavorite;
    this.itemContactDetailHeaderImageviewFlag = itemContactDetailHeaderImageviewFlag;
    this.itemContactDetailHeaderTextviewPhone = itemContactDetailHeaderTextviewPhone;
    this.itemContactHeader = itemContactHeader;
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
   * Returns the root exactly as it was given to bind, which after inflate is the newly inflated
   * view. This is the view to place in a parent or window.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes get no layout
   * params from a container. Use the three-argument form when the view will live inside a known
   * ViewGroup.
   */
  @NonNull
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   * When attachToParent is false, parent may be null and only shapes the layout params.
   */
  @NonNull
  public static ItemContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned value as the inflated root
    // itself. LayoutInflater.inflate with true would return the parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree for each required id in a fixed order and stops at the first id
   * findViewById cannot find, throwing a NullPointerException that names it. Each lookup walks the
   * tree, so calling bind again on the same view repeats all 33 searches; keep the returned
   * binding instead. If two views in the layout share an id, the one findViewById reaches first is
   * the one bound.
   */
  @NonNull
  public static ItemContactDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below with id
    // still set to the id being searched for. A successful pass returns from inside the block and
    // never reaches that path.
    missingId: {
      // Each step writes id before calling findViewById, so the error message names the lookup
      // that failed and not an earlier one.
      id = R.id.item_contact_detail_header_imageview_favorite;
      ImageView itemContactDetailHeaderImageviewFavorite = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFavorite == null) {
        break missingId;
      }

      id = R.id.item_contact_detail_header_imageview_flag;
      ImageView itemContactDetailHeaderImageviewFlag = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFlag == null) {
        break missingId;
      }

      id = R.id.item_contact_detail_header_textview_phone;
      TextView itemContactDetailHeaderTextviewPhone = rootView.findViewById(id);
      if (itemContactDetailHeaderTextviewPhone == null) {
        break missingId;
      }

      id = R.id.item_contact_header;
      RelativeLayout itemContactHeader = rootView.findViewById(id);
      if (itemContactHeader == null) {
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

      // Example: if the layout has every view up to tv_call_contact but no tv_entrante, the break
      // here leaves id equal to R.id.tv_entrante. The exception message then ends with a name of
      // the form package:id/tv_entrante, and views after this point are not searched.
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

      // The cast requires the root itself to be a LinearLayout. Any other root type fails here
      // with ClassCastException, after all 33 children were found, rather than with the missing-id
      // message.
      return new ItemContactDetailsBinding((LinearLayout) rootView,
          itemContactDetailHeaderImageviewFavorite, itemContactDetailHeaderImageviewFlag,
          itemContactDetailHeaderTextviewPhone, itemContactHeader, ivAudioContact, ivCallContact,
          ivRecargaContact, ivSendContact, ivSmsContact, llAudioContact, llCallContact,
          llRecargaContact, llSmsContact, rlAudioContact, rlCallContact, rlRatesAudio, rlRatesCall,
          rlRatesSms, rlRecargaContact, rlSendContact, rlSmsContact, tvAudioContact, tvCallContact,
          tvEntrante, tvEntranteAudio, tvEntranteSms, tvRecargaContact, tvSaliente,
          tvSalienteAudio, tvSalienteSms, tvSendContact, tvSmsContact, tvTextoRecarga);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
