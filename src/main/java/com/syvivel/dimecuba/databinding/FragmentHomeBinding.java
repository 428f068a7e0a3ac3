/*
 * Binds the fragment_home layout, a ConstraintLayout root, to eighteen final fields. These are a
 * CircleImageView avatar, two buttons, five TextViews, three Guidelines, two ImageViews, a
 * LinearLayout, two RecyclerViews, a SlideView and a plain View. inflate creates the tree and
 * passes it to bind. bind looks up each id in the order the fields are declared. It returns an
 * instance only when all eighteen are found, so any field read from an instance is non-null.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.home.slider.SlideView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button bChangeBalanceCoin;

  @NonNull
  public final Button bPutBalance;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceCoin;

  @NonNull
  public final TextView fullname;

  /**
   * Guideline is an invisible ConstraintLayout helper, but each of the three is still a required
   * lookup. bind fails if the layout drops one.
   */
  @NonNull
  public final Guideline gl25;

  @NonNull
  public final Guideline gl50;

  @NonNull
  public final Guideline gl75;

  @NonNull
  public final ImageView notiIcon;

  @NonNull
  public final TextView notiText;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout recentContactsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecents;

  @NonNull
  public final SlideView slider;

  @NonNull
  public final ImageView toggleMenu;

  /**
   * This field is typed only as View, so using widget-specific methods on it needs a cast.
   */
  @NonNull
  public final View view;

  /**
   * Arguments arrive in field order. Swapping two arguments of the same type, such as the two
   * RecyclerViews or the three Guidelines, would still compile but would store views in the wrong
   * fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull Button bChangeBalanceCoin, @NonNull Button bPutBalance, @NonNull TextView balance,
      @NonNull TextView balanceCoin, @NonNull TextView fullname, @NonNull Guideline gl25,
      @NonNull Guideline gl50, @NonNull Guideline gl75, @NonNull ImageView notiIcon,
      @NonNull TextView notiText, @NonNull TextView phone,
      @NonNull LinearLayout recentContactsContainer, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRecents, @NonNull SlideView slider,
      @NonNull ImageView toggleMenu, @NonNull View view) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bChangeBalanceCoin = bChangeBalanceCoin;
    this.bPutBalance = bPutBalance;
    this.balance = balance;
    this.balanceCoin = balanceCoin;
    this.fullname = fullname;
    this.gl25 = gl25;
    this.gl50 = gl50;
    this.gl75 = gl75;
    this.notiIcon = notiIcon;
    this.notiText = notiText;
    this.phone = phone;
    this.recentContactsContainer = recentContactsContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewRecents = recyclerViewRecents;
    this.slider = slider;
    this.toggleMenu = toggleMenu;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The root added here already carries
    // the layout params that inflate built from parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups follow field order, so the reported id is the earliest missing one. For example, if
    // gl50 and slider are both absent, avatar through gl25 are found and the block breaks at gl50.
    // slider is then never checked.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bChangeBalanceCoin;
      Button bChangeBalanceCoin = rootView.findViewById(id);
      if (bChangeBalanceCoin == null) {
        break missingId;
      }

      id = R.id.bPutBalance;
      Button bPutBalance = rootView.findViewById(id);
      if (bPutBalance == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceCoin;
      TextView balanceCoin = rootView.findViewById(id);
      if (balanceCoin == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = rootView.findViewById(id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.gl25;
      Guideline gl25 = rootView.findViewById(id);
      if (gl25 == null) {
        break missingId;
      }

      id = R.id.gl50;
      Guideline gl50 = rootView.findViewById(id);
      if (gl50 == null) {
        break missingId;
      }

      id = R.id.gl75;
      Guideline gl75 = rootView.findViewById(id);
      if (gl75 == null) {
        break missingId;
      }

      id = R.id.notiIcon;
      ImageView notiIcon = rootView.findViewById(id);
      if (notiIcon == null) {
        break missingId;
      }

      id = R.id.notiText;
      TextView notiText = rootView.findViewById(id);
      if (notiText == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.recentContactsContainer;
      LinearLayout recentContactsContainer = rootView.findViewById(id);
      if (recentContactsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecents;
      RecyclerView recyclerViewRecents = rootView.findViewById(id);
      if (recyclerViewRecents == null) {
        break missingId;
      }

      id = R.id.slider;
      SlideView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.toggleMenu;
      ImageView toggleMenu = rootView.findViewById(id);
      if (toggleMenu == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups. The argument order must match the
      // constructor's parameter order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, avatar, bChangeBalanceCoin,
          bPutBalance, balance, balanceCoin, fullname, gl25, gl50, gl75, notiIcon, notiText, phone,
          recentContactsContainer, recyclerView, recyclerViewRecents, slider, toggleMenu, view);
    }
    // id still holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
