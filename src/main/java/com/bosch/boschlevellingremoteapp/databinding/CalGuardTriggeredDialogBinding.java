/*
 * Binds the cal_guard_triggered_dialog layout, a LinearLayout root with header and body text, two
 * buttons and an image, to public final fields. inflate creates the view tree, optionally adds it
 * to a parent and calls bind. bind looks the five children up in a fixed order and returns the
 * holder only when all are found; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class CalGuardTriggeredDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoDialogHeader;

  @NonNull
  public final TextView triggeredDialogBody;

  @NonNull
  public final Button triggeredDialogCalGuardButton;

  @NonNull
  public final Button triggeredDialogIgnoreButton;

  @NonNull
  public final ImageView triggeredDialogImageView;

  /**
   * Private, so every instance comes from bind with all five children already checked non-null.
   */
  private CalGuardTriggeredDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoDialogHeader, @NonNull TextView triggeredDialogBody,
      @NonNull Button triggeredDialogCalGuardButton, @NonNull Button triggeredDialogIgnoreButton,
      @NonNull ImageView triggeredDialogImageView) {
    this.rootView = rootView;
    this.infoDialogHeader = infoDialogHeader;
    this.triggeredDialogBody = triggeredDialogBody;
    this.triggeredDialogCalGuardButton = triggeredDialogCalGuardButton;
    this.triggeredDialogIgnoreButton = triggeredDialogIgnoreButton;
    this.triggeredDialogImageView = triggeredDialogImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalGuardTriggeredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalGuardTriggeredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the tree; a given parent only supplies layout params, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.cal_guard_triggered_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalGuardTriggeredDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    // Order is header, body, CalGuard button, ignore button, image; id always holds the id of the
    // lookup that just ran, so a break reports that view.
    missingId: {
      id = R.id.info_dialog_header;
      TextView infoDialogHeader = rootView.findViewById(id);
      if (infoDialogHeader == null) {
        break missingId;
      }

      id = R.id.triggered_dialog_body;
      TextView triggeredDialogBody = rootView.findViewById(id);
      if (triggeredDialogBody == null) {
        break missingId;
      }

      id = R.id.triggered_dialog_cal_guard_button;
      Button triggeredDialogCalGuardButton = rootView.findViewById(id);
      if (triggeredDialogCalGuardButton == null) {
        break missingId;
      }

      id = R.id.triggered_dialog_ignore_button;
      Button triggeredDialogIgnoreButton = rootView.findViewById(id);
      if (triggeredDialogIgnoreButton == null) {
        break missingId;
      }

      id = R.id.triggered_dialog_image_view;
      ImageView triggeredDialogImageView = rootView.findViewById(id);
      if (triggeredDialogImageView == null) {
        break missingId;
      }

      // The root is cast, not searched for; a non-LinearLayout root throws ClassCastException only
      // after all five lookups succeed.
      return new CalGuardTriggeredDialogBinding((LinearLayout) rootView, infoDialogHeader,
          triggeredDialogBody, triggeredDialogCalGuardButton, triggeredDialogIgnoreButton,
          triggeredDialogImageView);
    }
    // Example: with the body text missing, the block breaks at the second lookup and the message
    // names triggered_dialog_body, while the last three views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
