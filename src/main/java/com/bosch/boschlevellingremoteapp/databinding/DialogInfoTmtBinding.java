/*
 * Binds the dialog_info_tmt layout, a RelativeLayout with a don't-show-again check box, an image,
 * an info text and an OK button, to four typed fields. Both inflate overloads end in bind, which
 * resolves the children in a fixed order and throws for the first one absent.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogInfoTmtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxTmtDontShowAgain;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView tmtDialogInfoText;

  @NonNull
  public final Button tmtDialogOkButton;

  private DialogInfoTmtBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxTmtDontShowAgain, @NonNull ImageView info,
      @NonNull TextView tmtDialogInfoText, @NonNull Button tmtDialogOkButton) {
    this.rootView = rootView;
    this.checkboxTmtDontShowAgain = checkboxTmtDontShowAgain;
    this.info = info;
    this.tmtDialogInfoText = tmtDialogInfoText;
    this.tmtDialogOkButton = tmtDialogOkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoTmtBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent until the caller adds getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoTmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done below so the result stays the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_info_tmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoTmtBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are sequential: each one runs only if every lookup before it found its view.
    missingId: {
      id = R.id.checkbox_tmt_dont_show_again;
      CheckBox checkboxTmtDontShowAgain = (CheckBox) rootView.findViewById(id);
      if (checkboxTmtDontShowAgain == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = (ImageView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tmt_dialog_info_text;
      TextView tmtDialogInfoText = (TextView) rootView.findViewById(id);
      if (tmtDialogInfoText == null) {
        break missingId;
      }

      id = R.id.tmt_dialog_ok_button;
      Button tmtDialogOkButton = (Button) rootView.findViewById(id);
      // Example: a layout lacking tmt_dialog_ok_button passes the first three lookups, then breaks
      // with id set to the button id, and the exception names it.
      if (tmtDialogOkButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogInfoTmtBinding((RelativeLayout) rootView, checkboxTmtDontShowAgain, info,
          tmtDialogInfoText, tmtDialogOkButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
