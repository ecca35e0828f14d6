/*
 * Binds the fragment_cal_guard_info_dialog layout's two texts, image and button to final fields.
 * Either inflate overload builds the tree and calls bind, which checks the four ids in
 * alphabetical order. bind either throws, naming the first absent id, or returns a binding that
 * holds the root cast to LinearLayout.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentCalGuardInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoDialogBody;

  @NonNull
  public final TextView infoDialogHeader;

  @NonNull
  public final ImageView infoDialogImageView;

  /**
   * Public and final, so callers can change the button's state but not which button the binding
   * points at; a newly inflated dialog layout needs a new binding.
   */
  @NonNull
  public final Button infoDialogOkButton;

  private FragmentCalGuardInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoDialogBody, @NonNull TextView infoDialogHeader,
      @NonNull ImageView infoDialogImageView, @NonNull Button infoDialogOkButton) {
    this.rootView = rootView;
    this.infoDialogBody = infoDialogBody;
    this.infoDialogHeader = infoDialogHeader;
    this.infoDialogImageView = infoDialogImageView;
    this.infoDialogOkButton = infoDialogOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalGuardInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's XML layout
    // parameters are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalGuardInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cal_guard_info_dialog, parent, false);
    // addView is called directly on parent, so passing attachToParent as true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalGuardInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.info_dialog_body;
      TextView infoDialogBody = rootView.findViewById(id);
      if (infoDialogBody == null) {
        break missingId;
      }

      id = R.id.info_dialog_header;
      TextView infoDialogHeader = rootView.findViewById(id);
      if (infoDialogHeader == null) {
        break missingId;
      }

      id = R.id.info_dialog_image_view;
      ImageView infoDialogImageView = rootView.findViewById(id);
      if (infoDialogImageView == null) {
        break missingId;
      }

      id = R.id.info_dialog_ok_button;
      Button infoDialogOkButton = rootView.findViewById(id);
      if (infoDialogOkButton == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view; the cast needs the layout's top element
      // to be a LinearLayout.
      return new FragmentCalGuardInfoDialogBinding((LinearLayout) rootView, infoDialogBody,
          infoDialogHeader, infoDialogImageView, infoDialogOkButton);
    }
    // If info_dialog_header were absent but info_dialog_body present, id would hold the header id
    // here, and the message would end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
