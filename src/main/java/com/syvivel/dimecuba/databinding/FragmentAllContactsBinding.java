/*
 * Binds the fragment_all_contacts layout, whose root must be a RelativeLayout. The layout holds
 * three required children: the contact list, a progress bar and an empty-state text. Construction
 * goes through inflate, then bind, then the private constructor, and a missing child stops bind
 * with a NullPointerException naming its id.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentAllContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView lvContacts;

  @NonNull
  public final ProgressBar progressContacts;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Called only by bind, after all three lookups succeed.
   */
  private FragmentAllContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView lvContacts, @NonNull ProgressBar progressContacts,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lvContacts = lvContacts;
    this.progressContacts = progressContacts;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root. A non-null parent only
    // supplies its LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllContactsBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.lv_contacts;
      ExpandableListView lvContacts = rootView.findViewById(id);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.progressContacts;
      ProgressBar progressContacts = rootView.findViewById(id);
      if (progressContacts == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // An ExpandableListView sits at lv_contacts, so a plain ListView there would fail the typed
      // assignment above. The RelativeLayout cast on the root is applied last.
      return new FragmentAllContactsBinding((RelativeLayout) rootView, lvContacts, progressContacts,
          tvEmpty);
    }
    // getResourceName resolves the id stored before the failed lookup, and it throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
