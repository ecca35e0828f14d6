/*
 * Holds references to the six child views of the dialog_rotary_laser_progress_dialog layout under
 * a LinearLayout root. These include a GifImageView from the pl.droidsonroids.gif library and a
 * ProgressBar. Inflation and binding follow the same path as the other dialog bindings: inflate
 * builds the tree, bind looks up every id in field order, and any missing view ends in a
 * NullPointerException naming its id.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogRotaryLaserProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a plain View, so any view type under divider_view satisfies it.
   */
  @NonNull
  public final View dividerView;

  /**
   * Needs the GifImageView class at run time, since findViewById returns that widget as declared
   * in the layout.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final Button ignoreDialogOkButton;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Uses the same id name as the header in the orientation changed dialog. Lookup is scoped to
   * this root, so the two do not clash.
   */
  @NonNull
  public final TextView rotaryLaserOrientationChangedHeader;

  @NonNull
  public final TextView subtitle;

  private DialogRotaryLaserProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull GifImageView gifView,
      @NonNull Button ignoreDialogOkButton, @NonNull ProgressBar progressCircular,
      @NonNull TextView rotaryLaserOrientationChangedHeader, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.gifView = gifView;
    this.ignoreDialogOkButton = ignoreDialogOkButton;
    this.progressCircular = progressCircular;
    this.rotaryLaserOrientationChangedHeader = rotaryLaserOrientationChangedHeader;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRotaryLaserProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRotaryLaserProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rotary_laser_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRotaryLaserProgressDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step records its id before the lookup, so a break leaves the missing id for the message
    // after the block.
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.gifView;
      GifImageView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.ignore_dialog_ok_button;
      Button ignoreDialogOkButton = rootView.findViewById(id);
      if (ignoreDialogOkButton == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rotary_laser_orientation_changed_header;
      TextView rotaryLaserOrientationChangedHeader = rootView.findViewById(id);
      if (rotaryLaserOrientationChangedHeader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when all six views were found. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new DialogRotaryLaserProgressDialogBinding((LinearLayout) rootView, dividerView,
          gifView, ignoreDialogOkButton, progressCircular, rotaryLaserOrientationChangedHeader,
          subtitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
