/*
 * Binds the fragment_special layout to typed fields. Either inflate overload inflates the layout
 * detached, adds it to the parent on request, and passes the root to bind. bind looks up the three
 * children in a fixed order and builds the holder only when all of them are found. The first id
 * that findViewById cannot resolve is turned into its resource name and thrown as a
 * NullPointerException, so a layout that drops or renames a view fails at bind time rather than
 * later in the screen.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.widgets.SpamView;

/**
 * Holds the views of fragment_special. Every field is non-null once bind returns.
 */
public final class FragmentSpecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bGetPack;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final SpamView svSpam;

  private FragmentSpecialBinding(@NonNull RelativeLayout rootView, @NonNull Button bGetPack, @NonNull LinearLayout llInfo, @NonNull SpamView svSpam) {
    this.rootView = rootView;
    this.bGetPack = bGetPack;
    this.llInfo = llInfo;
    this.svSpam = svSpam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout parameters from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bGetPack;
      Button bGetPack = rootView.findViewById(id);
      if (bGetPack == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.svSpam;
      SpamView svSpam = rootView.findViewById(id);
      if (svSpam == null) {
        break missingId;
      }

      // The root cast is unchecked: a layout whose root is not a RelativeLayout passes every
      // lookup and then throws ClassCastException here.
      return new FragmentSpecialBinding((RelativeLayout) rootView, bGetPack, llInfo, svSpam);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, a missing llInfo reports llInfo even though bGetPack was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
