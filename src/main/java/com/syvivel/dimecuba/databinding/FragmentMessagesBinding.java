/*
 * Gives typed access to the nine child views of the fragment_messages layout, so callers use
 * fields instead of repeating id lookups. Both inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind looks up each child in turn. It either returns a
 * binding with every field filled or throws, naming the first id it could not find. The
 * constructor is private and is reached only from bind after every check has passed, so no
 * instance can exist with a missing view.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root to RelativeLayout, the layout's top element
   * must be a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points at the live view inside the inflated tree, so setting text,
   * visibility or an adapter on it changes what is on screen. The fields are final and are set
   * once in the constructor.
   */
  @NonNull
  public final Button bCreate;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewText;

  @NonNull
  public final ListView lvChats;

  @NonNull
  public final RelativeLayout rlMessageEmpty;

  @NonNull
  public final NestedScrollView scrollView3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentMessagesBinding(@NonNull RelativeLayout rootView, @NonNull Button bCreate,
      @NonNull ImageView imageView3, @NonNull ImageView imageViewText, @NonNull ListView lvChats,
      @NonNull RelativeLayout rlMessageEmpty, @NonNull NestedScrollView scrollView3,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bCreate = bCreate;
    this.imageView3 = imageView3;
    this.imageViewText = imageViewText;
    this.lvChats = lvChats;
    this.rlMessageEmpty = rlMessageEmpty;
    this.scrollView3 = scrollView3;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to build LayoutParams
    // from, so they are dropped. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so the parent only supplies LayoutParams here.
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // The lookups run in this fixed order, which only decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.bCreate;
      // findViewById searches rootView and its descendants. The result is assigned to the declared
      // type, so a view of another class under this id throws ClassCastException here instead of
      // returning null.
      Button bCreate = rootView.findViewById(id);
      if (bCreate == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      ImageView imageViewText = rootView.findViewById(id);
      if (imageViewText == null) {
        break missingId;
      }

      id = R.id.lvChats;
      ListView lvChats = rootView.findViewById(id);
      if (lvChats == null) {
        break missingId;
      }

      id = R.id.rlMessageEmpty;
      RelativeLayout rlMessageEmpty = rootView.findViewById(id);
      if (rlMessageEmpty == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      NestedScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the TextViews, still compiles but attaches the wrong view to a field.
      return new FragmentMessagesBinding((RelativeLayout) rootView, bCreate, imageView3,
          imageViewText, lvChats, rlMessageEmpty, scrollView3, textView, textView2, textView3);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "com.syvivel.dimecuba:id/bCreate" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
