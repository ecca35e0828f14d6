/*
 * Binds the custom_callibration_error_dialog layout, a LinearLayout root holding an OK button, a
 * content text and an image, to typed fields. inflate creates the view tree and optionally
 * attaches it, then bind finds the three children by id in order and either builds the holder or
 * throws a NullPointerException naming the first one missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class CustomCallibrationErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmOk;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView greenOrEndErrorDialog;

  private CustomCallibrationErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmOk, @NonNull TextView dialogContent,
      @NonNull ImageView greenOrEndErrorDialog) {
    this.rootView = rootView;
    this.confirmOk = confirmOk;
    this.dialogContent = dialogContent;
    this.greenOrEndErrorDialog = greenOrEndErrorDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCallibrationErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCallibrationErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate from attaching, so addView below is the only attach
    // and runs just when requested.
    View root = inflater.inflate(R.layout.custom_callibration_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCallibrationErrorDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.confirm_ok;
      Button confirmOk = rootView.findViewById(id);
      if (confirmOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.green_or_end_error_dialog;
      ImageView greenOrEndErrorDialog = rootView.findViewById(id);
      if (greenOrEndErrorDialog == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout with another root type throws ClassCastException
      // rather than the missing-view error.
      return new CustomCallibrationErrorDialogBinding((LinearLayout) rootView, confirmOk,
          dialogContent, greenOrEndErrorDialog);
    }
    // If dialog_content is missing, id holds R.id.dialog_content and the message ends in
    // id/dialog_content; the image is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
