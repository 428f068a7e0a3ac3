/*
 * Binds the fragment_history_filter layout to final fields: a LinearLayout root with two
 * ImageViews (check and home), a ListView named lvFilter and a title TextView. inflate creates the
 * tree and passes it to bind. bind looks up the four views in that order and returns an instance
 * only if all are present.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ListView lvFilter;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentHistoryFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull ImageView home, @NonNull ListView lvFilter, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.home = home;
    this.lvFilter = lvFilter;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root, which bind expects. Attaching, when
    // asked for, is done separately through addView.
    View root = inflater.inflate(R.layout.fragment_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Ids are tried in the order check, home, lvFilter, title. If home and lvFilter are both
    // absent, only home is reported, because the break leaves the block before lvFilter is looked
    // up.
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.lvFilter;
      ListView lvFilter = rootView.findViewById(id);
      if (lvFilter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentHistoryFilterBinding((LinearLayout) rootView, check, home, lvFilter, title);
    }
    // Reached only by a break. getResourceName turns the failed id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
