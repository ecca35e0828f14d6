/*
 * Binds the two child views of the dialog_rotary_laser_orientation_changed layout, a Button and a
 * header TextView, under a LinearLayout root. inflate builds the layout and calls bind, which
 * checks both ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogRotaryLaserOrientationChangedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rotaryLaserOrientationChangedDialogOkButton;

  @NonNull
  public final TextView rotaryLaserOrientationChangedHeader;

  private DialogRotaryLaserOrientationChangedBinding(@NonNull LinearLayout rootView,
      @NonNull Button rotaryLaserOrientationChangedDialogOkButton,
      @NonNull TextView rotaryLaserOrientationChangedHeader) {
    this.rootView = rootView;
    // Both fields are final and public and are set only here, once each.
    this.rotaryLaserOrientationChangedDialogOkButton = rotaryLaserOrientationChangedDialogOkButton;
    this.rotaryLaserOrientationChangedHeader = rotaryLaserOrientationChangedHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRotaryLaserOrientationChangedBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRotaryLaserOrientationChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout params. The addView below attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rotary_laser_orientation_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRotaryLaserOrientationChangedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The button's id is checked first, so if both views are missing, the error names
    // rotary_laser_orientation_changed_dialog_ok_button.
    missingId: {
      id = R.id.rotary_laser_orientation_changed_dialog_ok_button;
      Button rotaryLaserOrientationChangedDialogOkButton = rootView.findViewById(id);
      if (rotaryLaserOrientationChangedDialogOkButton == null) {
        break missingId;
      }

      id = R.id.rotary_laser_orientation_changed_header;
      TextView rotaryLaserOrientationChangedHeader = rootView.findViewById(id);
      if (rotaryLaserOrientationChangedHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogRotaryLaserOrientationChangedBinding((LinearLayout) rootView,
          rotaryLaserOrientationChangedDialogOkButton, rotaryLaserOrientationChangedHeader);
    }
    // Reports the failed id by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
