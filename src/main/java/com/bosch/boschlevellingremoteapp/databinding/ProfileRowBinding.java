/*
 * Binds one profile row layout whose root is a support ConstraintLayout. It exposes a nested
 * ConstraintLayout, two image views, a name TextView and a plain View. The row can be inflated
 * into a parent or bound onto an existing row view. Either way, bind validates all five ids in
 * order before any field is set.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class ProfileRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraint;

  public final ImageView deleteProfile;

  public final ImageView editProfileName;

  public final TextView name;

  /**
   * Typed as a plain View, so bind accepts whatever widget class carries this id.
   */
  public final View view;

  private ProfileRowBinding(ConstraintLayout rootView,
      ConstraintLayout constraint, ImageView deleteProfile,
      ImageView editProfileName, TextView name, View view) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.deleteProfile = deleteProfile;
    this.editProfileName = editProfileName;
    this.name = name;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when not attaching, lets the root's layout parameters be built for
    // that parent's type.
    View root = inflater.inflate(R.layout.profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileRowBinding bind(View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself. So constraint is the root only if the root
      // carries this id; otherwise it is a descendant.
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.delete_profile;
      ImageView deleteProfile = rootView.findViewById(id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.edit_profile_name;
      ImageView editProfileName = rootView.findViewById(id);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ProfileRowBinding((ConstraintLayout) rootView, constraint, deleteProfile,
          editProfileName, name, view);
    }
    // Reached only through a break, with id holding the first of the five ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
