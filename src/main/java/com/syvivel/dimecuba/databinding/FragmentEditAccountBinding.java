/*
 * Gives typed access to the views of the fragment_edit_account layout. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, and passes the root to bind. bind looks
 * up eight views by ID and hands them to the private constructor, so it either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first ID not found.
 * The root must be a LinearLayout.
 */
package com.syvivel.dimecuba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FragmentEditAccountBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; getRoot returns it with that type, and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText etNewEmail;

  @NonNull
  public final EditText etNewName;

  @NonNull
  public final EditText etNewSurname;

  @NonNull
  public final ImageView home;

  @NonNull
  public final SpinKitView progressBar2;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView title;

  private FragmentEditAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull EditText etNewEmail, @NonNull EditText etNewName, @NonNull EditText etNewSurname,
      @NonNull ImageView home, @NonNull SpinKitView progressBar2, @NonNull RelativeLayout rlLoading,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.etNewEmail = etNewEmail;
    this.etNewName = etNewName;
    this.etNewSurname = etNewSurname;
    this.home = home;
    this.progressBar2 = progressBar2;
    this.rlLoading = rlLoading;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too, so the layout root rather than parent comes back. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The three EditText lookups rely on the cast in the assignment; an ID that names a view of
      // another type raises ClassCastException rather than the missing-ID message.
      id = R.id.et_new_email;
      EditText etNewEmail = rootView.findViewById(id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.et_new_name;
      EditText etNewName = rootView.findViewById(id);
      if (etNewName == null) {
        break missingId;
      }

      id = R.id.et_new_surname;
      EditText etNewSurname = rootView.findViewById(id);
      if (etNewSurname == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      // findViewById is scoped to rootView's tree, so IDs such as progressBar2 or rl_loading
      // resolve within this layout's root, even where another layout uses the same ID.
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type fails here with
      // ClassCastException.
      return new FragmentEditAccountBinding((LinearLayout) rootView, check, etNewEmail, etNewName,
          etNewSurname, home, progressBar2, rlLoading, title);
    }
    // A missing title, for example, yields "Missing required view with ID: " followed by the
    // package and id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
