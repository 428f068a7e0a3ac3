/*
 * Binds the full-screen progress dialog layout to typed, final view fields. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind looks up four child
 * views by id and throws as soon as one is absent. The root must be a RelativeLayout, because bind
 * casts it. The constructor is private, so a binding can only be obtained through inflate or bind.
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

public final class FullScreenProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite holding a RelativeLayout, this is looked up under the gifIV id like any other child.
   */
  @NonNull
  public final RelativeLayout gifIV;

  @NonNull
  public final ImageView loadingPart1IV;

  @NonNull
  public final ImageView loadingPart2IV;

  @NonNull
  public final TextView progressMessage;

  private FullScreenProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gifIV, @NonNull ImageView loadingPart1IV,
      @NonNull ImageView loadingPart2IV, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.gifIV = gifIV;
    this.loadingPart1IV = loadingPart1IV;
    this.loadingPart2IV = loadingPart2IV;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets default layout params and stays detached; the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FullScreenProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.full_screen_progress_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is then appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still naming the view that failed; e.g.
    // if loadingPart1IV is absent, id is R.id.loadingPart1IV, and the gifIV already found is
    // discarded.
    missingId: {
      id = R.id.gifIV;
      RelativeLayout gifIV = rootView.findViewById(id);
      if (gifIV == null) {
        break missingId;
      }

      id = R.id.loadingPart1IV;
      ImageView loadingPart1IV = rootView.findViewById(id);
      if (loadingPart1IV == null) {
        break missingId;
      }

      id = R.id.loadingPart2IV;
      ImageView loadingPart2IV = rootView.findViewById(id);
      if (loadingPart2IV == null) {
        break missingId;
      }

      id = R.id.progressMessage;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when all four children were found.
      return new FullScreenProgressDialogLayoutBinding((RelativeLayout) rootView, gifIV,
          loadingPart1IV, loadingPart2IV, progressMessage);
    }
    // Reached only through a break; the numeric id becomes its "package:type/entry" resource name
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
