/*
 * Binds the fragment_free_credit layout, a NestedScrollView root, to final fields. These are four
 * sections, each wrapped in its own FreeCreditListItemBinding, plus a SpamView and three
 * TextViews. inflate creates the tree and hands it to bind. For each section, bind finds the
 * section root as a plain View and passes it to FreeCreditListItemBinding.bind. It then looks up
 * the other views, and it builds the instance only once all eight lookups succeed.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.SpamView;

public final class FragmentFreeCreditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the nested binding of the section found under rl_minutes, not the view itself. That
   * section's children are reached through this binding.
   */
  @NonNull
  public final FreeCreditListItemBinding rlMinutes;

  @NonNull
  public final FreeCreditListItemBinding rlSms;

  @NonNull
  public final FreeCreditListItemBinding rlTopup;

  @NonNull
  public final FreeCreditListItemBinding rlVoiceMessages;

  @NonNull
  public final SpamView svSpam;

  @NonNull
  public final TextView tvChangeGnkk;

  @NonNull
  public final TextView tvGifts;

  @NonNull
  public final TextView tvGnkk;

  private FragmentFreeCreditBinding(@NonNull NestedScrollView rootView,
      @NonNull FreeCreditListItemBinding rlMinutes, @NonNull FreeCreditListItemBinding rlSms,
      @NonNull FreeCreditListItemBinding rlTopup,
      @NonNull FreeCreditListItemBinding rlVoiceMessages, @NonNull SpamView svSpam,
      @NonNull TextView tvChangeGnkk, @NonNull TextView tvGifts, @NonNull TextView tvGnkk) {
    this.rootView = rootView;
    this.rlMinutes = rlMinutes;
    this.rlSms = rlSms;
    this.rlTopup = rlTopup;
    this.rlVoiceMessages = rlVoiceMessages;
    this.svSpam = svSpam;
    this.tvChangeGnkk = tvChangeGnkk;
    this.tvGifts = tvGifts;
    this.tvGnkk = tvGnkk;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_free_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeCreditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Section lookups and nested binds alternate. rl_minutes is found and bound before rl_sms is
    // looked up. If rl_sms is missing, the rl_minutes binding has already been built and is
    // dropped when the exception is thrown.
    missingId: {
      id = R.id.rl_minutes;
      View rlMinutes = rootView.findViewById(id);
      if (rlMinutes == null) {
        break missingId;
      }
      // The null check above covers only the section view. The nested bind receives that section
      // view, not rootView.
      FreeCreditListItemBinding binding_rlMinutes = FreeCreditListItemBinding.bind(rlMinutes);

      id = R.id.rl_sms;
      View rlSms = rootView.findViewById(id);
      if (rlSms == null) {
        break missingId;
      }
      FreeCreditListItemBinding binding_rlSms = FreeCreditListItemBinding.bind(rlSms);

      id = R.id.rl_topup;
      View rlTopup = rootView.findViewById(id);
      if (rlTopup == null) {
        break missingId;
      }
      FreeCreditListItemBinding binding_rlTopup = FreeCreditListItemBinding.bind(rlTopup);

      id = R.id.rl_voice_messages;
      View rlVoiceMessages = rootView.findViewById(id);
      if (rlVoiceMessages == null) {
        break missingId;
      }
      FreeCreditListItemBinding binding_rlVoiceMessages = FreeCreditListItemBinding.bind(rlVoiceMessages);

      // After the four sections, the remaining lookups return the widgets directly with no nested
      // binding.
      id = R.id.sv_spam;
      SpamView svSpam = rootView.findViewById(id);
      if (svSpam == null) {
        break missingId;
      }

      id = R.id.tv_change_gnkk;
      TextView tvChangeGnkk = rootView.findViewById(id);
      if (tvChangeGnkk == null) {
        break missingId;
      }

      id = R.id.tv_gifts;
      TextView tvGifts = rootView.findViewById(id);
      if (tvGifts == null) {
        break missingId;
      }

      id = R.id.tv_gnkk;
      TextView tvGnkk = rootView.findViewById(id);
      if (tvGnkk == null) {
        break missingId;
      }

      // The cast comes after all eight lookups. A root that is not a NestedScrollView throws
      // ClassCastException only when every view was found.
      return new FragmentFreeCreditBinding((NestedScrollView) rootView, binding_rlMinutes,
          binding_rlSms, binding_rlTopup, binding_rlVoiceMessages, svSpam, tvChangeGnkk, tvGifts,
          tvGnkk);
    }
    // id still holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
