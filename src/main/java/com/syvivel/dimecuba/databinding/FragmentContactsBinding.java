/*
 * Wraps the fragment_contacts layout, whose LinearLayout root holds a TabLayout and a ViewPager,
 * in typed fields. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the tab layout and then the pager by id, and throws a NullPointerException naming whichever
 * one is missing first.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvivel.dimecuba.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout generalContactsContainer;

  @NonNull
  public final TabLayout tabhostContacts;

  @NonNull
  public final ViewPager vpContacts;

  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout generalContactsContainer, @NonNull TabLayout tabhostContacts,
      @NonNull ViewPager vpContacts) {
    this.rootView = rootView;
    this.generalContactsContainer = generalContactsContainer;
    this.tabhostContacts = tabhostContacts;
    this.vpContacts = vpContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still set to the lookup
    // that failed.
    missingId: {
      // The container is the root itself, cast without any id lookup, so it can never be reported
      // missing and is the same object that getRoot returns. A root that is not a LinearLayout
      // throws ClassCastException here, before any lookup runs.
      LinearLayout generalContactsContainer = (LinearLayout) rootView;

      id = R.id.tabhost_contacts;
      TabLayout tabhostContacts = rootView.findViewById(id);
      if (tabhostContacts == null) {
        break missingId;
      }

      id = R.id.vp_contacts;
      ViewPager vpContacts = rootView.findViewById(id);
      if (vpContacts == null) {
        break missingId;
      }

      return new FragmentContactsBinding((LinearLayout) rootView, generalContactsContainer,
          tabhostContacts, vpContacts);
    }
    // id can only be tabhost_contacts or vp_contacts at this point, since the container has no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
