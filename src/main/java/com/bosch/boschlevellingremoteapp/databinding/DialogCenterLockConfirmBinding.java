/*
 * Binds the dialog_center_lock_confirm layout, a RelativeLayout holding a don't-show-again check
 * box, no and yes buttons and an info text, to typed final fields. Callers either inflate the
 * layout, which then calls bind, or pass an existing root straight to bind. bind looks each child
 * up in a fixed order and throws on the first one absent, so a returned binding has every field
 * set.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogCenterLockConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxTmtDontShowAgain;

  @NonNull
  public final Button dialogCenterLockNoButton;

  @NonNull
  public final Button dialogCenterLockYesButton;

  @NonNull
  public final TextView tmtDialogInfoText;

  private DialogCenterLockConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxTmtDontShowAgain, @NonNull Button dialogCenterLockNoButton,
      @NonNull Button dialogCenterLockYesButton, @NonNull TextView tmtDialogInfoText) {
    this.rootView = rootView;
    this.checkboxTmtDontShowAgain = checkboxTmtDontShowAgain;
    this.dialogCenterLockNoButton = dialogCenterLockNoButton;
    this.dialogCenterLockYesButton = dialogCenterLockYesButton;
    this.tmtDialogInfoText = tmtDialogInfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterLockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterLockConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and addView below does any attaching, so here parent
    // only supplies layout parameters; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_center_lock_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterLockConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, so the code after the block can
    // name it.
    missingId: {
      id = R.id.checkbox_tmt_dont_show_again;
      CheckBox checkboxTmtDontShowAgain = (CheckBox) rootView.findViewById(id);
      if (checkboxTmtDontShowAgain == null) {
        break missingId;
      }

      id = R.id.dialog_center_lock_no_button;
      Button dialogCenterLockNoButton = (Button) rootView.findViewById(id);
      // Example: if the no button is absent, the break here leaves id at
      // R.id.dialog_center_lock_no_button, the yes button and info text are never looked up, and
      // the message names the no button.
      if (dialogCenterLockNoButton == null) {
        break missingId;
      }

      id = R.id.dialog_center_lock_yes_button;
      Button dialogCenterLockYesButton = (Button) rootView.findViewById(id);
      if (dialogCenterLockYesButton == null) {
        break missingId;
      }

      id = R.id.tmt_dialog_info_text;
      TextView tmtDialogInfoText = (TextView) rootView.findViewById(id);
      if (tmtDialogInfoText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogCenterLockConfirmBinding((RelativeLayout) rootView,
          checkboxTmtDontShowAgain, dialogCenterLockNoButton, dialogCenterLockYesButton,
          tmtDialogInfoText);
    }
    // Reached only through a break; getResourceName supplies the full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
