/*
 * Binds the views of the fragment_chat layout to typed final fields, so a fragment can reach its
 * chat list, text box, recording controls and price labels without doing its own lookups. Data
 * flows one way: inflate builds the view tree from R.layout.fragment_chat, optionally adds it to a
 * parent, and hands the root to bind. bind looks up 33 child ids in a fixed order and stops at the
 * first one that is absent, so any instance it returns has every field set. The root must be a
 * RelativeLayout; it is returned by getRoot and is also exposed as container.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ModeOperativeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds no state beyond the references captured when it is built; all fields are final and point
 * into the one view tree passed to bind.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after a cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not found by id: bind casts the root view itself to RelativeLayout, so container and getRoot()
   * are the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etToSend;

  @NonNull
  public final ImageButton ibMic;

  @NonNull
  public final ImageButton ibRecMic;

  @NonNull
  public final ImageButton ibSend;

  @NonNull
  public final ImageButton ibStopRec;

  @NonNull
  public final ImageButton ibTel;

  @NonNull
  public final ImageView ivIndicateRecorder;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llSaveMic;

  @NonNull
  public final LinearLayout llSendMic;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final LinearLayout llToSend;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final ModeOperativeView movView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlBarRecorder;

  @NonNull
  public final RelativeLayout rlBlock;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlInfoSms;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMic;

  @NonNull
  public final RelativeLayout rlRecorder;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNumCaracters;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAudio;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so bind is the only way to build an instance; by the time it runs, bind has already
   * checked every argument for null.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout container, @NonNull EditText etToSend, @NonNull ImageButton ibMic,
      @NonNull ImageButton ibRecMic, @NonNull ImageButton ibSend, @NonNull ImageButton ibStopRec,
      @NonNull ImageButton ibTel, @NonNull ImageView ivIndicateRecorder,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llMic, @NonNull LinearLayout llSaveMic, @NonNull LinearLayout llSendMic,
      @NonNull LinearLayout llTel, @NonNull LinearLayout llToSend, @NonNull ListView lvMessages,
      @NonNull ModeOperativeView movView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAudio, @NonNull RelativeLayout rlBarRecorder,
      @NonNull RelativeLayout rlBlock, @NonNull RelativeLayout rlChat,
      @NonNull RelativeLayout rlInfoSms, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlMic, @NonNull RelativeLayout rlRecorder,
      @NonNull RelativeLayout rlText, @NonNull Toolbar toolbar, @NonNull TextView tvNumCaracters,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceAudio, @NonNull TextView tvTime,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.etToSend = etToSend;
    this.ibMic = ibMic;
    this.ibRecMic = ibRecMic;
    this.ibSend = ibSend;
    this.ibStopRec = ibStopRec;
    this.ibTel = ibTel;
    this.ivIndicateRecorder = ivIndicateRecorder;
    this.linearLayout4 = linearLayout4;
    this.llAudio = llAudio;
    this.llMic = llMic;
    this.llSaveMic = llSaveMic;
    this.llSendMic = llSendMic;
    this.llTel = llTel;
    this.llToSend = llToSend;
    this.lvMessages = lvMessages;
    this.movView = movView;
    this.progressBar = progressBar;
    this.rlAudio = rlAudio;
    this.rlBarRecorder = rlBarRecorder;
    this.rlBlock = rlBlock;
    this.rlChat = rlChat;
    this.rlInfoSms = rlInfoSms;
    this.rlLoading = rlLoading;
    this.rlMic = rlMic;
    this.rlRecorder = rlRecorder;
    this.rlText = rlText;
    this.toolbar = toolbar;
    this.tvNumCaracters = tvNumCaracters;
    this.tvPrice = tvPrice;
    this.tvPriceAudio = tvPriceAudio;
    this.tvTime = tvTime;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the root of the bound tree, which callers usually hand back as the fragment's content
   * view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching; the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the chat layout and binds it; when attachToParent is true the root is added to parent
   * as its last child before binding.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when the caller wants to attach; parent is still used so the root
    // gets layout params that fit it, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; the view passed in must be the layout's root, since it is cast
   * to RelativeLayout, and every required id must be found at or below it.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup fails and the block is left, id still
    // holds the id that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast runs right after the first lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.et_to_send;
      // findViewById is generic, so a view that exists under this id but has a different class
      // fails with ClassCastException on assignment, not with the missing-id error.
      EditText etToSend = rootView.findViewById(id);
      if (etToSend == null) {
        break missingId;
      }

      id = R.id.ib_mic;
      ImageButton ibMic = rootView.findViewById(id);
      if (ibMic == null) {
        break missingId;
      }

      id = R.id.ib_rec_mic;
      ImageButton ibRecMic = rootView.findViewById(id);
      if (ibRecMic == null) {
        break missingId;
      }

      id = R.id.ib_send;
      ImageButton ibSend = rootView.findViewById(id);
      if (ibSend == null) {
        break missingId;
      }

      id = R.id.ib_stop_rec;
      ImageButton ibStopRec = rootView.findViewById(id);
      if (ibStopRec == null) {
        break missingId;
      }

      id = R.id.ib_tel;
      ImageButton ibTel = rootView.findViewById(id);
      if (ibTel == null) {
        break missingId;
      }

      id = R.id.iv_indicate_recorder;
      ImageView ivIndicateRecorder = rootView.findViewById(id);
      if (ivIndicateRecorder == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_mic;
      LinearLayout llMic = rootView.findViewById(id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.ll_save_mic;
      LinearLayout llSaveMic = rootView.findViewById(id);
      if (llSaveMic == null) {
        break missingId;
      }

      id = R.id.ll_send_mic;
      LinearLayout llSendMic = rootView.findViewById(id);
      if (llSendMic == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = rootView.findViewById(id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.ll_to_send;
      LinearLayout llToSend = rootView.findViewById(id);
      if (llToSend == null) {
        break missingId;
      }

      id = R.id.lv_messages;
      ListView lvMessages = rootView.findViewById(id);
      if (lvMessages == null) {
        break missingId;
      }

      // The ModeOperativeView field is required just like the platform widgets; a layout variant
      // without mov_view fails here.
      id = R.id.mov_view;
      ModeOperativeView movView = rootView.findViewById(id);
      if (movView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = rootView.findViewById(id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_bar_recorder;
      RelativeLayout rlBarRecorder = rootView.findViewById(id);
      if (rlBarRecorder == null) {
        break missingId;
      }

      id = R.id.rl_block;
      RelativeLayout rlBlock = rootView.findViewById(id);
      if (rlBlock == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = rootView.findViewById(id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_info_sms;
      RelativeLayout rlInfoSms = rootView.findViewById(id);
      if (rlInfoSms == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_mic;
      RelativeLayout rlMic = rootView.findViewById(id);
      if (rlMic == null) {
        break missingId;
      }

      id = R.id.rl_recorder;
      RelativeLayout rlRecorder = rootView.findViewById(id);
      if (rlRecorder == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = rootView.findViewById(id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_num_caracters;
      TextView tvNumCaracters = rootView.findViewById(id);
      if (tvNumCaracters == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_audio;
      TextView tvPriceAudio = rootView.findViewById(id);
      if (tvPriceAudio == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = rootView.findViewById(id);
      if (vSeparator == null) {
        break missingId;
      }

      // Only reached when all 33 lookups succeeded, so no argument passed here is null.
      return new FragmentChatBinding((RelativeLayout) rootView, appBarLayout, container, etToSend,
          ibMic, ibRecMic, ibSend, ibStopRec, ibTel, ivIndicateRecorder, linearLayout4, llAudio,
          llMic, llSaveMic, llSendMic, llTel, llToSend, lvMessages, movView, progressBar, rlAudio,
          rlBarRecorder, rlBlock, rlChat, rlInfoSms, rlLoading, rlMic, rlRecorder, rlText, toolbar,
          tvNumCaracters, tvPrice, tvPriceAudio, tvTime, vSeparator);
    }
    // Example: if the layout has no ib_send, the first four lookups succeed, ib_send returns null,
    // id is left at R.id.ib_send and the resource name becomes the full package:id/ib_send entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
