/*
 * Binds the dialog_generic_dialog layout to seven typed fields. The root is a RelativeLayout, and
 * the fields are its header icon, a plain view, a don't-show-again check box, a description text
 * and image, an OK button and a header text. inflate builds the tree and delegates to bind, and
 * bind may also wrap a root inflated by other code. bind runs the seven lookups in a fixed order
 * and throws on the first absent id, so any returned binding has all fields set.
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

public final class DialogGenericDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView descriptionHeaderIcon;

  /**
   * Typed only as View, so bind stores whatever view carries R.id.view without casting.
   */
  @NonNull
  public final View view;

  @NonNull
  public final CheckBox warningCheckboxDontShowAgain;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final ImageView warningDescriptionImage;

  @NonNull
  public final Button warningDialogOkButton;

  @NonNull
  public final TextView warningHeader;

  private DialogGenericDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView descriptionHeaderIcon, @NonNull View view,
      @NonNull CheckBox warningCheckboxDontShowAgain, @NonNull TextView warningDescription,
      @NonNull ImageView warningDescriptionImage, @NonNull Button warningDialogOkButton,
      @NonNull TextView warningHeader) {
    this.rootView = rootView;
    this.descriptionHeaderIcon = descriptionHeaderIcon;
    this.view = view;
    this.warningCheckboxDontShowAgain = warningCheckboxDontShowAgain;
    this.warningDescription = warningDescription;
    this.warningDescriptionImage = warningDescriptionImage;
    this.warningDialogOkButton = warningDialogOkButton;
    this.warningHeader = warningHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; with true, the
    // inflater would return parent.
    View root = inflater.inflate(R.layout.dialog_generic_dialog, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup, which lets a single throw site report any of the
    // seven ids.
    missingId: {
      id = R.id.description_header_icon;
      ImageView descriptionHeaderIcon = (ImageView) rootView.findViewById(id);
      if (descriptionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.view;
      // There is no cast here, so this lookup can only fail by returning null, never by
      // ClassCastException.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.warning_checkbox_dont_show_again;
      CheckBox warningCheckboxDontShowAgain = (CheckBox) rootView.findViewById(id);
      if (warningCheckboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.warning_description;
      TextView warningDescription = (TextView) rootView.findViewById(id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warning_description_image;
      // Example: if warning_description_image is missing, the four earlier lookups succeed, id
      // becomes that image id, and the break fires; the OK button and header are never searched.
      ImageView warningDescriptionImage = (ImageView) rootView.findViewById(id);
      if (warningDescriptionImage == null) {
        break missingId;
      }

      id = R.id.warning_dialog_ok_button;
      Button warningDialogOkButton = (Button) rootView.findViewById(id);
      if (warningDialogOkButton == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = (TextView) rootView.findViewById(id);
      if (warningHeader == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout.
      return new DialogGenericDialogBinding((RelativeLayout) rootView, descriptionHeaderIcon, view,
          warningCheckboxDontShowAgain, warningDescription, warningDescriptionImage,
          warningDialogOkButton, warningHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
