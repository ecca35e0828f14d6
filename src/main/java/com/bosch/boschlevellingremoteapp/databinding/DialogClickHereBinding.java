/*
 * Binds the dialog_click_here layout, a LinearLayout with a text view and a don't-show-again check
 * box, to two typed fields. Both inflate overloads end in bind, which checks the text view first
 * and then the check box.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogClickHereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogClickHereTv;

  @NonNull
  public final CheckBox warningCheckboxDontShowAgain;

  private DialogClickHereBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogClickHereTv, @NonNull CheckBox warningCheckboxDontShowAgain) {
    this.rootView = rootView;
    this.dialogClickHereTv = dialogClickHereTv;
    this.warningCheckboxDontShowAgain = warningCheckboxDontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickHereBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; attaching here would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.dialog_click_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickHereBinding bind(@NonNull View rootView) {
    int id;
    // Example: when only warning_checkbox_dont_show_again is missing, the first lookup succeeds,
    // id is then set to the check box id, the break fires, and the exception names that id.
    missingId: {
      id = R.id.dialog_click_here_tv;
      TextView dialogClickHereTv = (TextView) rootView.findViewById(id);
      if (dialogClickHereTv == null) {
        break missingId;
      }

      id = R.id.warning_checkbox_dont_show_again;
      CheckBox warningCheckboxDontShowAgain = (CheckBox) rootView.findViewById(id);
      if (warningCheckboxDontShowAgain == null) {
        break missingId;
      }

      return new DialogClickHereBinding((LinearLayout) rootView, dialogClickHereTv,
          warningCheckboxDontShowAgain);
    }
    // Only reached by a break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
