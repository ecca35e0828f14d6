/*
 * Binds the dialog_center_lock_rotary_laser_progress_dialog layout: a LinearLayout root with a
 * divider, an animated GIF view from the pl.droidsonroids.gif library, a header and a subtitle.
 * Both inflate overloads route through bind. bind finds each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogCenterLockRotaryLaserProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type under divider_view without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final GifImageView gifViewCenterLock;

  @NonNull
  public final TextView rotaryLaserOrientationChangedHeader;

  @NonNull
  public final TextView subtitle;

  private DialogCenterLockRotaryLaserProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull GifImageView gifViewCenterLock,
      @NonNull TextView rotaryLaserOrientationChangedHeader, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.gifViewCenterLock = gifViewCenterLock;
    this.rotaryLaserOrientationChangedHeader = rotaryLaserOrientationChangedHeader;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterLockRotaryLaserProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterLockRotaryLaserProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the inflater returns the layout's own root, which
    // bind needs, rather than parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_center_lock_rotary_laser_progress_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterLockRotaryLaserProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: a break jumps straight to the error path, with
    // id still naming the failed lookup.
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.gifViewCenterLock;
      // A view found under this id but of another type throws ClassCastException instead of being
      // reported as missing.
      GifImageView gifViewCenterLock = (GifImageView) rootView.findViewById(id);
      if (gifViewCenterLock == null) {
        break missingId;
      }

      id = R.id.rotary_laser_orientation_changed_header;
      TextView rotaryLaserOrientationChangedHeader = (TextView) rootView.findViewById(id);
      if (rotaryLaserOrientationChangedHeader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DialogCenterLockRotaryLaserProgressDialogBinding((LinearLayout) rootView, dividerView,
          gifViewCenterLock, rotaryLaserOrientationChangedHeader, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
