/*
 * Binds the six child views of the dialog_save_changes layout under a FrameLayout root. The views
 * are two Buttons, an EditText, a header TextView and two LinearLayouts. The ids it looks up are
 * the same as in dialog_profile_name, except that the buttons are cancel and ok_action. inflate
 * builds the tree and passes it to bind, which fails with a NullPointerException naming the first
 * missing id.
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

public final class DialogSaveChangesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cancel and okAction are the layout's two Buttons. No listeners are set here.
   */
  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogHeaderText;

  @NonNull
  public final LinearLayout linearLayoutPlanNameEditText;

  @NonNull
  public final Button okAction;

  /**
   * The EditText found under profile_name_text. This class neither reads nor sets its text.
   */
  @NonNull
  public final EditText profileNameText;

  private DialogSaveChangesBinding(@NonNull FrameLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout dialogContent, @NonNull TextView dialogHeaderText,
      @NonNull LinearLayout linearLayoutPlanNameEditText, @NonNull Button okAction,
      @NonNull EditText profileNameText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dialogContent = dialogContent;
    this.dialogHeaderText = dialogHeaderText;
    this.linearLayoutPlanNameEditText = linearLayoutPlanNameEditText;
    this.okAction = okAction;
    this.profileNameText = profileNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveChangesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups start with cancel, so a layout missing every id reports cancel.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.ok_action;
      Button okAction = rootView.findViewById(id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.profile_name_text;
      EditText profileNameText = rootView.findViewById(id);
      if (profileNameText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new DialogSaveChangesBinding((FrameLayout) rootView, cancel, dialogContent,
          dialogHeaderText, linearLayoutPlanNameEditText, okAction, profileNameText);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
