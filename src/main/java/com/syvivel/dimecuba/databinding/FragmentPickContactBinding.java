/*
 * Wraps the fragment_pick_contact layout, rooted in a LinearLayout, in an object holding typed
 * references to four child views plus pickContactContainer, which is the root itself. Either
 * inflate overload hands the inflated root to bind. bind requires each child by id before calling
 * the private constructor, and otherwise throws a NullPointerException naming the missing id. The
 * root is therefore reachable both through getRoot and as the pickContactContainer field.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvivel.dimecuba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentPickContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout pickContactContainer;

  @NonNull
  public final TabLayout tlContacts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpContacts;

  private FragmentPickContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout pickContactContainer,
      @NonNull TabLayout tlContacts, @NonNull Toolbar toolbar, @NonNull ViewPager vpContacts) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pickContactContainer = pickContactContainer;
    this.tlContacts = tlContacts;
    this.toolbar = toolbar;
    this.vpContacts = vpContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that addView below is the only place the root is attached;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup or null check and id keeps
      // R.id.appBarLayout. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups.
      LinearLayout pickContactContainer = (LinearLayout) rootView;

      id = R.id.tlContacts;
      TabLayout tlContacts = rootView.findViewById(id);
      if (tlContacts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpContacts;
      ViewPager vpContacts = rootView.findViewById(id);
      if (vpContacts == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot and pickContactContainer return
      // the same object.
      return new FragmentPickContactBinding((LinearLayout) rootView, appBarLayout,
          pickContactContainer, tlContacts, toolbar, vpContacts);
    }
    // id names the first view, in the order above, that was not found. Example: with appBarLayout
    // and tlContacts present and no toolbar, it is R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
