/*
 * Binds the six child views of the dialog_slope_protect layout under a LinearLayout root: two
 * TextViews, three RadioButtons and an OK Button. inflate builds the tree and hands it to bind.
 * bind looks up each id in field order and throws a NullPointerException naming the first id that
 * is absent.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class DialogSlopeProtectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsHeader;

  /**
   * The three RadioButtons come from the grl_slope_protect_2, grl_slope_protect_5 and
   * grl_slope_protect_off ids. This class only exposes them and does not read or change their
   * checked state.
   */
  @NonNull
  public final RadioButton grlSlopeProtect2;

  @NonNull
  public final RadioButton grlSlopeProtect5;

  @NonNull
  public final RadioButton grlSlopeProtectOff;

  @NonNull
  public final TextView slopeProtect;

  @NonNull
  public final Button slopeProtectOkButton;

  private DialogSlopeProtectBinding(@NonNull LinearLayout rootView, @NonNull TextView adsHeader,
      @NonNull RadioButton grlSlopeProtect2, @NonNull RadioButton grlSlopeProtect5,
      @NonNull RadioButton grlSlopeProtectOff, @NonNull TextView slopeProtect,
      @NonNull Button slopeProtectOkButton) {
    this.rootView = rootView;
    this.adsHeader = adsHeader;
    this.grlSlopeProtect2 = grlSlopeProtect2;
    this.grlSlopeProtect5 = grlSlopeProtect5;
    this.grlSlopeProtectOff = grlSlopeProtectOff;
    this.slopeProtect = slopeProtect;
    this.slopeProtectOkButton = slopeProtectOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlopeProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlopeProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params. The addView below attaches it when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_slope_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlopeProtectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress, so a break leaves the missing id for the message after the
    // block.
    missingId: {
      id = R.id.ads_header;
      TextView adsHeader = rootView.findViewById(id);
      if (adsHeader == null) {
        break missingId;
      }

      id = R.id.grl_slope_protect_2;
      RadioButton grlSlopeProtect2 = rootView.findViewById(id);
      if (grlSlopeProtect2 == null) {
        break missingId;
      }

      id = R.id.grl_slope_protect_5;
      RadioButton grlSlopeProtect5 = rootView.findViewById(id);
      if (grlSlopeProtect5 == null) {
        break missingId;
      }

      id = R.id.grl_slope_protect_off;
      RadioButton grlSlopeProtectOff = rootView.findViewById(id);
      if (grlSlopeProtectOff == null) {
        break missingId;
      }

      // The resource id carries a trailing underscore, and the layout must use exactly that name.
      id = R.id.slope_protect_;
      TextView slopeProtect = rootView.findViewById(id);
      if (slopeProtect == null) {
        break missingId;
      }

      id = R.id.slope_protect_ok_button;
      Button slopeProtectOkButton = rootView.findViewById(id);
      if (slopeProtectOkButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A non-LinearLayout root fails this cast with
      // ClassCastException.
      return new DialogSlopeProtectBinding((LinearLayout) rootView, adsHeader, grlSlopeProtect2,
          grlSlopeProtect5, grlSlopeProtectOff, slopeProtect, slopeProtectOkButton);
    }
    // Converts the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
