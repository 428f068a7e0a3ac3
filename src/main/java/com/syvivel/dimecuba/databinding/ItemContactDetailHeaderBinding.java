/*
 * Holds typed references to the three views of the item_contact_detail_header layout, whose root
 * is a RelativeLayout: a favorite icon, a flag icon and a phone text view. The inflate overloads
 * build that tree and pass its root to bind. bind finds each view by id and hands them to the
 * private constructor, throwing if any is absent, so every field is non-null once the binding
 * exists.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class ItemContactDetailHeaderBinding implements ViewBinding {
  /**
   * This is the View passed to bind, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFavorite;

  @NonNull
  public final ImageView itemContactDetailHeaderImageviewFlag;

  @NonNull
  public final TextView itemContactDetailHeaderTextviewPhone;

  private ItemContactDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemContactDetailHeaderImageviewFavorite,
      @NonNull ImageView itemContactDetailHeaderImageviewFlag,
      @NonNull TextView itemContactDetailHeaderTextviewPhone) {
    this.rootView = rootView;
    this.itemContactDetailHeaderImageviewFavorite = itemContactDetailHeaderImageviewFavorite;
    this.itemContactDetailHeaderImageviewFlag = itemContactDetailHeaderImageviewFlag;
    this.itemContactDetailHeaderTextviewPhone = itemContactDetailHeaderTextviewPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ItemContactDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand so bind always gets the layout root. If the inflater attached
    // it, inflate would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_contact_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run favorite, flag, phone, and the first one missing is the only one named in the
   * exception. A root that is not a RelativeLayout fails at the cast even when all three views
   * exist.
   */
  @NonNull
  public static ItemContactDetailHeaderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_contact_detail_header_imageview_favorite;
      ImageView itemContactDetailHeaderImageviewFavorite = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFavorite == null) {
        break missingId;
      }

      id = R.id.item_contact_detail_header_imageview_flag;
      ImageView itemContactDetailHeaderImageviewFlag = rootView.findViewById(id);
      if (itemContactDetailHeaderImageviewFlag == null) {
        break missingId;
      }

      id = R.id.item_contact_detail_header_textview_phone;
      TextView itemContactDetailHeaderTextviewPhone = rootView.findViewById(id);
      if (itemContactDetailHeaderTextviewPhone == null) {
        break missingId;
      }

      return new ItemContactDetailHeaderBinding((RelativeLayout) rootView,
          itemContactDetailHeaderImageviewFavorite, itemContactDetailHeaderImageviewFlag,
          itemContactDetailHeaderTextviewPhone);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
