/*
 * Holds references to the six child views of the dialog_profile_name layout, whose root is a
 * FrameLayout. The inflate overloads build the layout and pass its root to bind. bind looks up
 * each id in field order and builds the object only if all six are present. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogProfileNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogHeaderText;

  @NonNull
  public final LinearLayout linearLayoutPlanNameEditText;

  /**
   * profileNameCancel and saveProfile are the layout's two Buttons. This class only exposes them
   * and attaches no click handling.
   */
  @NonNull
  public final Button profileNameCancel;

  @NonNull
  public final EditText profileNameText;

  @NonNull
  public final Button saveProfile;

  private DialogProfileNameBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dialogContent, @NonNull TextView dialogHeaderText,
      @NonNull LinearLayout linearLayoutPlanNameEditText, @NonNull Button profileNameCancel,
      @NonNull EditText profileNameText, @NonNull Button saveProfile) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogHeaderText = dialogHeaderText;
    this.linearLayoutPlanNameEditText = linearLayoutPlanNameEditText;
    this.profileNameCancel = profileNameCancel;
    this.profileNameText = profileNameText;
    this.saveProfile = saveProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout given to bind, returned unchanged.
    return rootView;
  }

  @NonNull
  public static DialogProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. Attaching is done separately below,
    // and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileNameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id always holds the id being looked up, so a break leaves the id of the first missing view
    // for the message after the block.
    missingId: {
      id = R.id.dialog_content;
      LinearLayout dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_header_text;
      TextView dialogHeaderText = rootView.findViewById(id);
      if (dialogHeaderText == null) {
        break missingId;
      }

      id = R.id.linearLayoutPlanNameEditText;
      LinearLayout linearLayoutPlanNameEditText = rootView.findViewById(id);
      if (linearLayoutPlanNameEditText == null) {
        break missingId;
      }

      id = R.id.profile_name_cancel;
      Button profileNameCancel = rootView.findViewById(id);
      if (profileNameCancel == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      EditText profileNameText = rootView.findViewById(id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.save_profile;
      Button saveProfile = rootView.findViewById(id);
      if (saveProfile == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new DialogProfileNameBinding((FrameLayout) rootView, dialogContent, dialogHeaderText,
          linearLayoutPlanNameEditText, profileNameCancel, profileNameText, saveProfile);
    }
    // Failure path: converts the numeric id to its resource name and reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
