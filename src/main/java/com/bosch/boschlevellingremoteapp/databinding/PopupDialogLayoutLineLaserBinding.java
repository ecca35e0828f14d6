/*
 * Binds the line laser popup dialog layout, whose LinearLayout root holds a checkbox, an OK button
 * and a warning header text. Callers reach these views through final fields instead of repeated
 * lookups. Both inflate overloads delegate to bind, which finds the three views by id in that
 * order and throws on the first one that is absent.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class PopupDialogLayoutLineLaserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox checkboxDontShowAgain;

  public final Button laserDialogOkButton;

  public final TextView warningHeader;

  private PopupDialogLayoutLineLaserBinding(LinearLayout rootView,
      CheckBox checkboxDontShowAgain, Button laserDialogOkButton,
      TextView warningHeader) {
    this.rootView = rootView;
    this.checkboxDontShowAgain = checkboxDontShowAgain;
    this.laserDialogOkButton = laserDialogOkButton;
    this.warningHeader = warningHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupDialogLayoutLineLaserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupDialogLayoutLineLaserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_dialog_layout_line_laser, parent, false);
    // Adding the root here, instead of passing true to inflate, keeps root as the layout's own
    // root view, which is what bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupDialogLayoutLineLaserBinding bind(View rootView) {
    int id;
    // On a break, id names the view that was not found. For instance, a layout lacking
    // laser_dialog_ok_button reports that id even though checkbox_dont_show_again was found.
    missingId: {
      id = R.id.checkbox_dont_show_again;
      CheckBox checkboxDontShowAgain = rootView.findViewById(id);
      if (checkboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.laser_dialog_ok_button;
      Button laserDialogOkButton = rootView.findViewById(id);
      if (laserDialogOkButton == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = rootView.findViewById(id);
      if (warningHeader == null) {
        break missingId;
      }

      return new PopupDialogLayoutLineLaserBinding((LinearLayout) rootView, checkboxDontShowAgain,
          laserDialogOkButton, warningHeader);
    }
    // The thrown NullPointerException carries the resource name of the missing id, not just its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
