/*
 * Gives typed access to the fragment_notifications layout: a RelativeLayout root holding an
 * empty-state text, a ListView and a loading overlay with a SpinKitView. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves the four ids in order
 * and throws with the resource name of the first one not found. Only a fully resolved tree yields
 * an instance.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentNotificationsTextviewEmpty;

  @NonNull
  public final ListView lvNotifications;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentNotificationsTextviewEmpty, @NonNull ListView lvNotifications,
      @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlLoading) {
    this.rootView = rootView;
    this.fragmentNotificationsTextviewEmpty = fragmentNotificationsTextviewEmpty;
    this.lvNotifications = lvNotifications;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to produce
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so addView is the only attach path. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.fragment_notifications_textview_empty;
      TextView fragmentNotificationsTextviewEmpty = rootView.findViewById(id);
      if (fragmentNotificationsTextviewEmpty == null) {
        break missingId;
      }

      id = R.id.lv_notifications;
      ListView lvNotifications = rootView.findViewById(id);
      if (lvNotifications == null) {
        break missingId;
      }

      // progressBar2 and rl_loading are ids shared with other layouts. The lookup is limited to
      // this tree, so each binding gets its own views.
      id = R.id.progressBar2;
      SpinKitView progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      // The fields point at the live views, so toggling the visibility of the list, the empty text
      // or the overlay acts directly on screen.
      return new FragmentNotificationsBinding((RelativeLayout) rootView,
          fragmentNotificationsTextviewEmpty, lvNotifications, progressBar2, rlLoading);
    }
    // id holds the failed lookup, e.g. "com.syvivel.dimecuba:id/lv_notifications" if the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
