/*
 * Binds the cal_guard_ignore_dialog layout, a LinearLayout root holding a checkbox and an OK
 * button, to typed fields. inflate builds the tree and optionally attaches it; bind then looks up
 * the checkbox first and the button second, returning a holder only when both exist and otherwise
 * throwing a NullPointerException that names the missing one.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class CalGuardIgnoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxCalGuardIgnore;

  @NonNull
  public final Button ignoreDialogOkButton;

  private CalGuardIgnoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxCalGuardIgnore, @NonNull Button ignoreDialogOkButton) {
    this.rootView = rootView;
    this.checkboxCalGuardIgnore = checkboxCalGuardIgnore;
    this.ignoreDialogOkButton = ignoreDialogOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalGuardIgnoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalGuardIgnoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cal_guard_ignore_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalGuardIgnoreDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    // Lookups run checkbox then button, with id reassigned before each; if both are missing only
    // the checkbox is reported, since the first break ends the block.
    missingId: {
      id = R.id.checkbox_cal_guard_ignore;
      CheckBox checkboxCalGuardIgnore = rootView.findViewById(id);
      if (checkboxCalGuardIgnore == null) {
        break missingId;
      }

      id = R.id.ignore_dialog_ok_button;
      Button ignoreDialogOkButton = rootView.findViewById(id);
      if (ignoreDialogOkButton == null) {
        break missingId;
      }

      return new CalGuardIgnoreDialogBinding((LinearLayout) rootView, checkboxCalGuardIgnore,
          ignoreDialogOkButton);
    }
    // For a missing OK button, id holds R.id.ignore_dialog_ok_button, so the message ends in
    // id/ignore_dialog_ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
