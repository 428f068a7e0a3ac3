/*
 * Gives typed, non-null references to the views of the fragment_support layout so callers need no
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind, which
 * finds every required view by id in a fixed order and only then calls the private constructor;
 * bind can also be called on a tree inflated elsewhere. If any id is absent, bind throws a
 * NullPointerException naming that id rather than returning a partly filled binding. The
 * references are final fields set once, so they keep pointing to the views of the tree the binding
 * was built from, whose root getRoot returns.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot meets the ViewBinding
 * contract through the rootView field.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts it to FrameLayout,
   * so the layout's root must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCall;

  /**
   * Declared as a TextView despite the iv prefix; bind assigns the lookup result to this type, so
   * the view with id iv_faq must be a TextView or a subclass, or binding fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView ivFaq;

  @NonNull
  public final ImageView ivImgMore2;

  @NonNull
  public final ImageView ivImgMore3;

  @NonNull
  public final ImageView ivImgMore4;

  @NonNull
  public final ImageView ivImgMore5;

  @NonNull
  public final ImageView ivImgMore6;

  @NonNull
  public final ImageView ivImgMore67;

  @NonNull
  public final ImageView ivImgMore7;

  @NonNull
  public final ImageView ivImgMore77;

  @NonNull
  public final ImageView ivImgMore8;

  @NonNull
  public final ImageView ivLiveChat;

  @NonNull
  public final ImageView ivMessenger;

  /**
   * Also a TextView, so the same type rule holds for iv_security.
   */
  @NonNull
  public final TextView ivSecurity;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTelegram;

  /**
   * A TextView too, for id iv_terms.
   */
  @NonNull
  public final TextView ivTerms;

  @NonNull
  public final ImageView ivWhastsapp;

  @NonNull
  public final ConstraintLayout llCall;

  @NonNull
  public final ConstraintLayout llFaq;

  @NonNull
  public final ConstraintLayout llLiveChat;

  @NonNull
  public final ConstraintLayout llMessenger;

  @NonNull
  public final ConstraintLayout llSecurity;

  @NonNull
  public final ConstraintLayout llSendEmail;

  @NonNull
  public final ConstraintLayout llTelegram;

  @NonNull
  public final ConstraintLayout llTerms;

  @NonNull
  public final ConstraintLayout llWhastsapp;

  /**
   * Typed as the androidx NestedScrollView, so the element with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvLiveChat;

  @NonNull
  public final TextView tvMessenger;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvWhastsapp;

  /**
   * Only stores the references and checks nothing; the non-null guarantee on the fields comes from
   * bind, which calls this only after every lookup has succeeded. Arguments must stay in exactly
   * this order, since many parameters share a type and a swap would still compile.
   */
  private FragmentSupportBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCall,
      @NonNull TextView ivFaq, @NonNull ImageView ivImgMore2, @NonNull ImageView ivImgMore3,
      @NonNull ImageView ivImgMore4, @NonNull ImageView ivImgMore5, @NonNull ImageView ivImgMore6,
      @NonNull ImageView ivImgMore67, @NonNull ImageView ivImgMore7, @NonNull ImageView ivImgMore77,
      @NonNull ImageView ivImgMore8, @NonNull ImageView ivLiveChat, @NonNull ImageView ivMessenger,
      @NonNull TextView ivSecurity, @NonNull ImageView ivSend, @NonNull ImageView ivTelegram,
      @NonNull TextView ivTerms, @NonNull ImageView ivWhastsapp, @NonNull ConstraintLayout llCall,
      @NonNull ConstraintLayout llFaq, @NonNull ConstraintLayout llLiveChat,
      @NonNull ConstraintLayout llMessenger, @NonNull ConstraintLayout llSecurity,
      @NonNull ConstraintLayout llSendEmail, @NonNull ConstraintLayout llTelegram,
      @NonNull ConstraintLayout llTerms, @NonNull ConstraintLayout llWhastsapp,
      @NonNull NestedScrollView scrollView2, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView27, @NonNull TextView textView29, @NonNull TextView textView32,
      @NonNull TextView textView35, @NonNull TextView tvCall, @NonNull TextView tvFaq,
      @NonNull TextView tvLiveChat, @NonNull TextView tvMessenger, @NonNull TextView tvSecurity,
      @NonNull TextView tvSend, @NonNull TextView tvTelegram, @NonNull TextView tvTerms,
      @NonNull TextView tvWhastsapp) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivFaq = ivFaq;
    this.ivImgMore2 = ivImgMore2;
    this.ivImgMore3 = ivImgMore3;
    this.ivImgMore4 = ivImgMore4;
    this.ivImgMore5 = ivImgMore5;
    this.ivImgMore6 = ivImgMore6;
    this.ivImgMore67 = ivImgMore67;
    this.ivImgMore7 = ivImgMore7;
    this.ivImgMore77 = ivImgMore77;
    this.ivImgMore8 = ivImgMore8;
    this.ivLiveChat = ivLiveChat;
    this.ivMessenger = ivMessenger;
    this.ivSecurity = ivSecurity;
    this.ivSend = ivSend;
    this.ivTelegram = ivTelegram;
    this.ivTerms = ivTerms;
    this.ivWhastsapp = ivWhastsapp;
    this.llCall = llCall;
    this.llFaq = llFaq;
    this.llLiveChat = llLiveChat;
    this.llMessenger = llMessenger;
    this.llSecurity = llSecurity;
    this.llSendEmail = llSendEmail;
    this.llTelegram = llTelegram;
    this.llTerms = llTerms;
    this.llWhastsapp = llWhastsapp;
    this.scrollView2 = scrollView2;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView32 = textView32;
    this.textView35 = textView35;
    this.tvCall = tvCall;
    this.tvFaq = tvFaq;
    this.tvLiveChat = tvLiveChat;
    this.tvMessenger = tvMessenger;
    this.tvSecurity = tvSecurity;
    this.tvSend = tvSend;
    this.tvTelegram = tvTelegram;
    this.tvTerms = tvTerms;
    this.tvWhastsapp = tvWhastsapp;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes get no parent
    // to build params from; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout params for the
    // root, and attaching is done below so that bind always receives the inflated root rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if a required id is missing, the view stays
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; findViewById checks the view itself and
   * then its descendants, so lookups reach views nested at any depth.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block: each break skips the return at its end and falls through to the throw
    // below, with id still holding the id just looked up. For example, if iv_call is found but
    // iv_faq is not, id equals R.id.iv_faq at the break and the exception names iv_faq.
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      // Assigning the generic findViewById result to a TextView inserts a cast, so a view of an
      // unrelated class under this id throws ClassCastException here.
      TextView ivFaq = rootView.findViewById(id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.iv_imgMore2;
      ImageView ivImgMore2 = rootView.findViewById(id);
      if (ivImgMore2 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore3;
      ImageView ivImgMore3 = rootView.findViewById(id);
      if (ivImgMore3 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore4;
      ImageView ivImgMore4 = rootView.findViewById(id);
      if (ivImgMore4 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore5;
      ImageView ivImgMore5 = rootView.findViewById(id);
      if (ivImgMore5 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore6;
      ImageView ivImgMore6 = rootView.findViewById(id);
      if (ivImgMore6 == null) {
        break missingId;
      }

      // iv_imgMore67 and iv_imgMore77 are ids distinct from iv_imgMore6 and iv_imgMore7, and each
      // one is required on its own.
      id = R.id.iv_imgMore67;
      ImageView ivImgMore67 = rootView.findViewById(id);
      if (ivImgMore67 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore7;
      ImageView ivImgMore7 = rootView.findViewById(id);
      if (ivImgMore7 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore77;
      ImageView ivImgMore77 = rootView.findViewById(id);
      if (ivImgMore77 == null) {
        break missingId;
      }

      id = R.id.iv_imgMore8;
      ImageView ivImgMore8 = rootView.findViewById(id);
      if (ivImgMore8 == null) {
        break missingId;
      }

      id = R.id.iv_live_chat;
      ImageView ivLiveChat = rootView.findViewById(id);
      if (ivLiveChat == null) {
        break missingId;
      }

      id = R.id.iv_messenger;
      ImageView ivMessenger = rootView.findViewById(id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.iv_security;
      TextView ivSecurity = rootView.findViewById(id);
      if (ivSecurity == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent: if iv_send and tv_send
      // were both missing, only iv_send would be named, because it is checked first.
      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_telegram;
      ImageView ivTelegram = rootView.findViewById(id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      TextView ivTerms = rootView.findViewById(id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.iv_whastsapp;
      ImageView ivWhastsapp = rootView.findViewById(id);
      if (ivWhastsapp == null) {
        break missingId;
      }

      // Every ll_ container is typed ConstraintLayout, so the layout must use ConstraintLayout or
      // a subclass for these ids.
      id = R.id.ll_call;
      ConstraintLayout llCall = rootView.findViewById(id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_faq;
      ConstraintLayout llFaq = rootView.findViewById(id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.ll_live_chat;
      ConstraintLayout llLiveChat = rootView.findViewById(id);
      if (llLiveChat == null) {
        break missingId;
      }

      id = R.id.ll_messenger;
      ConstraintLayout llMessenger = rootView.findViewById(id);
      if (llMessenger == null) {
        break missingId;
      }

      id = R.id.ll_security;
      ConstraintLayout llSecurity = rootView.findViewById(id);
      if (llSecurity == null) {
        break missingId;
      }

      id = R.id.ll_send_email;
      ConstraintLayout llSendEmail = rootView.findViewById(id);
      if (llSendEmail == null) {
        break missingId;
      }

      id = R.id.ll_telegram;
      ConstraintLayout llTelegram = rootView.findViewById(id);
      if (llTelegram == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      ConstraintLayout llTerms = rootView.findViewById(id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.ll_whastsapp;
      ConstraintLayout llWhastsapp = rootView.findViewById(id);
      if (llWhastsapp == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Only the listed textView ids are required; any other view in the layout is left without a
      // field and is never looked up.
      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TextView tvFaq = rootView.findViewById(id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_live_chat;
      TextView tvLiveChat = rootView.findViewById(id);
      if (tvLiveChat == null) {
        break missingId;
      }

      id = R.id.tv_messenger;
      TextView tvMessenger = rootView.findViewById(id);
      if (tvMessenger == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = rootView.findViewById(id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_telegram;
      TextView tvTelegram = rootView.findViewById(id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_whastsapp;
      TextView tvWhastsapp = rootView.findViewById(id);
      if (tvWhastsapp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the FrameLayout cast still throws
      // ClassCastException if rootView is another view type, even when all children were found.
      return new FragmentSupportBinding((FrameLayout) rootView, ivCall, ivFaq, ivImgMore2,
          ivImgMore3, ivImgMore4, ivImgMore5, ivImgMore6, ivImgMore67, ivImgMore7, ivImgMore77,
          ivImgMore8, ivLiveChat, ivMessenger, ivSecurity, ivSend, ivTelegram, ivTerms, ivWhastsapp,
          llCall, llFaq, llLiveChat, llMessenger, llSecurity, llSendEmail, llTelegram, llTerms,
          llWhastsapp, scrollView2, textView17, textView18, textView20, textView21, textView22,
          textView23, textView24, textView27, textView29, textView32, textView35, tvCall, tvFaq,
          tvLiveChat, tvMessenger, tvSecurity, tvSend, tvTelegram, tvTerms, tvWhastsapp);
    }
    // Turns the numeric id into its full package:type/entry name, so the message names the view
    // instead of an integer. For example, a missing iv_call reads
    // "com.syvivel.dimecuba:id/iv_call".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so callers never get a binding with absent views; failure
    // surfaces as this exception, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
