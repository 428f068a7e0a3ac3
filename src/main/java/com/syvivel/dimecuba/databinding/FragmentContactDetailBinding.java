/*
 * Binds the views of the fragment_contact_detail layout, whose contact data sits in an
 * ExpandableListView, to typed final fields. inflate builds the tree from
 * R.layout.fragment_contact_detail, optionally adds it to a parent, and passes the root to bind.
 * bind looks up 10 ids in a fixed order and throws on the first missing one, so a returned
 * instance has every field set. The root must be a RelativeLayout, and getRoot returns it.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ModeOperativeView;
import com.syvivel.dimecuba.utils.widgets.SpamView;

public final class FragmentContactDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; the 10 public fields all point into the tree
   * below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final LinearLayout fragmentContactDetailLayoutBottom;

  @NonNull
  public final ExpandableListView fragmentContactDetailListview;

  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFavorite;

  @NonNull
  public final ModeOperativeView movView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout rlContactName;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SpamView svSpam;

  @NonNull
  public final TextView tvContactName;

  /**
   * Private; bind calls it only after checking every view for null.
   */
  private FragmentContactDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInvite,
      @NonNull LinearLayout fragmentContactDetailLayoutBottom,
      @NonNull ExpandableListView fragmentContactDetailListview,
      @NonNull ImageView itemContactDetailHeaderImageviewFavorite,
      @NonNull ModeOperativeView movView, @NonNull ProgressBar progressBar2,
      @NonNull LinearLayout rlContactName, @NonNull RelativeLayout rlLoading,
      @NonNull SpamView svSpam, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.fragmentContactDetailLayoutBottom = fragmentContactDetailLayoutBottom;
    this.fragmentContactDetailListview = fragmentContactDetailListview;
    this.itemContactDetailHeaderImageviewFavorite = itemContactDetailHeaderImageviewFavorite;
    this.movView = movView;
    this.progressBar2 = progressBar2;
    this.rlContactName = rlContactName;
    this.rlLoading = rlLoading;
    this.svSpam = svSpam;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then calls addView itself when attachToParent is true; a
   * null parent in that case throws NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the chat binding, the root is only cast to RelativeLayout at the return, after all
   * lookups, so a missing id is reported before a wrong root type is.
   */
  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btn_invite;
      // A view found under this id but of another class throws ClassCastException here instead of
      // the missing-id error.
      Button btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.fragment_contact_detail_layout_bottom;
      LinearLayout fragmentContactDetailLayoutBottom = rootView.findViewById(id);
      if (fragmentContactDetailLayoutBottom == null) {
        break missingId;
      }

      id = R.id.fragment_contact_detail_listview;
      ExpandableListView fragmentContactDetailListview = rootView.findViewById(id);
      if (fragmentContactDetailListview == null) {
        break missingId;
      }

      id = R.id.item_contact_detail_header_imageview_favorite;
      ImageView itemContactDetailHeaderImageviewFavorite = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFavorite == null) {
        break missingId;
      }

      id = R.id.mov_view;
      ModeOperativeView movView = rootView.findViewById(id);
      if (movView == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_contact_name;
      LinearLayout rlContactName = rootView.findViewById(id);
      if (rlContactName == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.sv_spam;
      SpamView svSpam = rootView.findViewById(id);
      if (svSpam == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      // Reached only when all 10 lookups found a view; the cast of the root can still fail here.
      return new FragmentContactDetailBinding((RelativeLayout) rootView, btnInvite,
          fragmentContactDetailLayoutBottom, fragmentContactDetailListview,
          itemContactDetailHeaderImageviewFavorite, movView, progressBar2, rlContactName, rlLoading,
          svSpam, tvContactName);
    }
    // Example: with no sv_spam in the layout, the first eight lookups succeed, id stays
    // R.id.sv_spam, and the message ends with its full package:id/sv_spam name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
