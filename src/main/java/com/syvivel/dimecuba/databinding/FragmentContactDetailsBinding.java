/*
 * Binds the views of the fragment_contact_details layout, a variant that lists contact data in a
 * RecyclerView under a toolbar, to typed final fields. inflate builds the tree from
 * R.layout.fragment_contact_details, optionally adds it to a parent, and passes the root to bind.
 * bind looks up 9 ids in a fixed order and throws on the first one missing, so a returned instance
 * has every field set. The root must be a RelativeLayout, and getRoot returns it.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.ModeOperativeView;
import com.syvivel.dimecuba.utils.widgets.SpamView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Shares most of its ids with FragmentContactDetailBinding, but each class looks them up only in
 * the layout it inflates.
 */
public final class FragmentContactDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final LinearLayout fragmentContactDetailLayoutBottom;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final ModeOperativeView movView;

  @NonNull
  public final LinearLayout rlContactName;

  @NonNull
  public final SpamView svSpam;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactName;

  private FragmentContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnInvite,
      @NonNull LinearLayout fragmentContactDetailLayoutBottom, @NonNull RecyclerView mRecycler,
      @NonNull ModeOperativeView movView, @NonNull LinearLayout rlContactName,
      @NonNull SpamView svSpam, @NonNull Toolbar toolbar, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnInvite = btnInvite;
    this.fragmentContactDetailLayoutBottom = fragmentContactDetailLayoutBottom;
    this.mRecycler = mRecycler;
    this.movView = movView;
    this.rlContactName = rlContactName;
    this.svSpam = svSpam;
    this.toolbar = toolbar;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; the root is added to parent only when
   * attachToParent is true, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of an inflated fragment_contact_details tree; finding the ids is not enough,
   * because the root must also be a RelativeLayout or the cast at the return fails.
   */
  @NonNull
  public static FragmentContactDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the id of the last lookup tried, which is the missing one when the block is left
    // early.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.fragment_contact_detail_layout_bottom;
      LinearLayout fragmentContactDetailLayoutBottom = rootView.findViewById(id);
      if (fragmentContactDetailLayoutBottom == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView mRecycler = rootView.findViewById(id);
      if (mRecycler == null) {
        break missingId;
      }

      id = R.id.mov_view;
      ModeOperativeView movView = rootView.findViewById(id);
      if (movView == null) {
        break missingId;
      }

      id = R.id.rl_contact_name;
      LinearLayout rlContactName = rootView.findViewById(id);
      if (rlContactName == null) {
        break missingId;
      }

      id = R.id.sv_spam;
      SpamView svSpam = rootView.findViewById(id);
      if (svSpam == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      // Runs only after all 9 views were found, so every field of the new instance is non-null.
      return new FragmentContactDetailsBinding((RelativeLayout) rootView, appBarLayout, btnInvite,
          fragmentContactDetailLayoutBottom, mRecycler, movView, rlContactName, svSpam, toolbar,
          tvContactName);
    }
    // Example: if mRecycler is absent, appBarLayout, btn_invite and the bottom layout are found
    // first, id stays R.id.mRecycler, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
