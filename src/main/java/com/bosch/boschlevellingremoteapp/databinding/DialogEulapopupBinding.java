/*
 * Binds the dialog_eulapopup layout, a LinearLayout with an agree button, two check boxes and
 * three text views, to six typed fields. inflate creates the view tree and hands its root to bind;
 * bind can also be used alone on a tree inflated elsewhere. bind resolves all six children in
 * declaration order and either returns a complete binding or throws for the first missing id, so
 * callers never get a half-filled binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogEulapopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once bind returns, so it can be used without null
   * checks.
   */
  @NonNull
  public final Button eulaButtonIAgree;

  @NonNull
  public final CheckBox eulaCheckboxIAcknowledgeDataPrivacy;

  @NonNull
  public final CheckBox eulaCheckboxIAgreeLicenseAgreement;

  @NonNull
  public final TextView showDataPrivacy;

  @NonNull
  public final TextView showLicenseAgreement;

  @NonNull
  public final TextView warningHeader;

  private DialogEulapopupBinding(@NonNull LinearLayout rootView, @NonNull Button eulaButtonIAgree,
      @NonNull CheckBox eulaCheckboxIAcknowledgeDataPrivacy,
      @NonNull CheckBox eulaCheckboxIAgreeLicenseAgreement, @NonNull TextView showDataPrivacy,
      @NonNull TextView showLicenseAgreement, @NonNull TextView warningHeader) {
    this.rootView = rootView;
    this.eulaButtonIAgree = eulaButtonIAgree;
    this.eulaCheckboxIAcknowledgeDataPrivacy = eulaCheckboxIAcknowledgeDataPrivacy;
    this.eulaCheckboxIAgreeLicenseAgreement = eulaCheckboxIAgreeLicenseAgreement;
    this.showDataPrivacy = showDataPrivacy;
    this.showLicenseAgreement = showLicenseAgreement;
    this.warningHeader = warningHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEulapopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEulapopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eulapopup, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEulapopupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor parameters, and the first null breaks
    // out with id left at that lookup.
    missingId: {
      id = R.id.eula_button_i_agree;
      Button eulaButtonIAgree = (Button) rootView.findViewById(id);
      if (eulaButtonIAgree == null) {
        break missingId;
      }

      id = R.id.eula_checkbox_i_acknowledge_data_privacy;
      CheckBox eulaCheckboxIAcknowledgeDataPrivacy = (CheckBox) rootView.findViewById(id);
      if (eulaCheckboxIAcknowledgeDataPrivacy == null) {
        break missingId;
      }

      id = R.id.eula_checkbox_i_agree_license_agreement;
      CheckBox eulaCheckboxIAgreeLicenseAgreement = (CheckBox) rootView.findViewById(id);
      if (eulaCheckboxIAgreeLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.show_data_privacy;
      TextView showDataPrivacy = (TextView) rootView.findViewById(id);
      if (showDataPrivacy == null) {
        break missingId;
      }

      id = R.id.show_license_agreement;
      TextView showLicenseAgreement = (TextView) rootView.findViewById(id);
      if (showLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = (TextView) rootView.findViewById(id);
      // If warning_header is the only missing view, all five earlier lookups succeed and their
      // results are discarded before the exception.
      if (warningHeader == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogEulapopupBinding((LinearLayout) rootView, eulaButtonIAgree,
          eulaCheckboxIAcknowledgeDataPrivacy, eulaCheckboxIAgreeLicenseAgreement, showDataPrivacy,
          showLicenseAgreement, warningHeader);
    }
    // Reached only via a break, so id is the id of the lookup that returned null, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
