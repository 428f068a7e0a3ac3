/*
 * Binds the swipeable history list row, whose root is a SwipeRevealLayout holding an archive
 * button in its container, an icon, a row RelativeLayout and date, price and subject texts.
 * inflate builds the row and forwards its root to bind, which resolves each child by id in a fixed
 * order and stops at the first one missing. The swipeRevealLayout field is not looked up by id; it
 * is the root itself, so it always refers to the same object as getRoot(). The root must be a
 * SwipeRevealLayout, or the casts in bind fail.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.syvivel.dimecuba.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final Button buttonArchive;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout linearLayoutArchiveContainer;

  @NonNull
  public final RelativeLayout relativeLayoutHistoryItems;

  /**
   * Same object as rootView; exposed as a public field in addition to getRoot().
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubject;

  /**
   * Nine views go in, eight of them distinct, since rootView and swipeRevealLayout are passed the
   * same root by bind.
   */
  private HistoryItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull Button buttonArchive,
      @NonNull ImageView ivIcon, @NonNull LinearLayout linearLayoutArchiveContainer,
      @NonNull RelativeLayout relativeLayoutHistoryItems,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvDate,
      @NonNull TextView tvPrice, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.buttonArchive = buttonArchive;
    this.ivIcon = ivIcon;
    this.linearLayoutArchiveContainer = linearLayoutArchiveContainer;
    this.relativeLayoutHistoryItems = relativeLayoutHistoryItems;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attaching is off; attaching to parent, if asked,
    // is done by hand so bind still receives the row.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming that view; e.g. a layout lacking tv_price but
    // having all earlier views reports tv_price, and tv_subject is never searched.
    missingId: {
      id = R.id.button_archive;
      Button buttonArchive = rootView.findViewById(id);
      if (buttonArchive == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_archive_container;
      LinearLayout linearLayoutArchiveContainer = rootView.findViewById(id);
      if (linearLayoutArchiveContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_history_items;
      RelativeLayout relativeLayoutHistoryItems = rootView.findViewById(id);
      if (relativeLayoutHistoryItems == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so no id is recorded and this step cannot
      // trigger the missing-view path; a root of another type throws ClassCastException here.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root appears twice in this call, once as the binding root and once as
      // swipeRevealLayout.
      return new HistoryItemBinding((SwipeRevealLayout) rootView, buttonArchive, ivIcon,
          linearLayoutArchiveContainer, relativeLayoutHistoryItems, swipeRevealLayout, tvDate,
          tvPrice, tvSubject);
    }
    // Only reached by a break, so id is always the lookup that returned null; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
