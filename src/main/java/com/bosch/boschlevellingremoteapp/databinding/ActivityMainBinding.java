/*
 * Binds the activity_main layout to typed fields: inflate creates the view tree unattached,
 * optionally adds it to a parent and passes its root to bind, which finds each required child by
 * id and builds the holder. The bluetooth_toolbar and custom_actionbar includes are wrapped in
 * their own bindings, so their inner views must exist too. The LinearLayout root is exposed by
 * getRoot and again as mainLinearLayout. A missing view makes bind throw a NullPointerException
 * naming that view's resource, and no binding is returned.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object that bind also stores in mainLinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the bluetooth_toolbar view; its children are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarLayoutBinding bluetoothToolbar;

  @NonNull
  public final Button btnCancelBothAxis;

  @NonNull
  public final Button btnCancelXAxis;

  @NonNull
  public final Button btnCancelYAxis;

  @NonNull
  public final RelativeLayout centerLockLayout;

  /**
   * Nested binding whose bind needs the included root to be a Toolbar holding its five id'd
   * children, so a faulty include fails while this class is being bound.
   */
  @NonNull
  public final CustomActionbarLayoutBinding customActionbar;

  @NonNull
  public final ImageView imageCenterlock;

  @NonNull
  public final ImageView imageviewCenterlockError;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * The root view itself, cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextView textInfoCenterLock1;

  @NonNull
  public final TextView textInfoCenterLockHeading;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding bluetoothToolbar, @NonNull Button btnCancelBothAxis,
      @NonNull Button btnCancelXAxis, @NonNull Button btnCancelYAxis,
      @NonNull RelativeLayout centerLockLayout, @NonNull CustomActionbarLayoutBinding customActionbar,
      @NonNull ImageView imageCenterlock, @NonNull ImageView imageviewCenterlockError,
      @NonNull FrameLayout mainContainer, @NonNull LinearLayout mainLinearLayout,
      @NonNull TextView textInfoCenterLock1, @NonNull TextView textInfoCenterLockHeading) {
    this.rootView = rootView;
    this.bluetoothToolbar = bluetoothToolbar;
    this.btnCancelBothAxis = btnCancelBothAxis;
    this.btnCancelXAxis = btnCancelXAxis;
    this.btnCancelYAxis = btnCancelYAxis;
    this.centerLockLayout = centerLockLayout;
    this.customActionbar = customActionbar;
    this.imageCenterlock = imageCenterlock;
    this.imageviewCenterlockError = imageviewCenterlockError;
    this.mainContainer = mainContainer;
    this.mainLinearLayout = mainLinearLayout;
    this.textInfoCenterLock1 = textInfoCenterLock1;
    this.textInfoCenterLockHeading = textInfoCenterLockHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the parent only supplies layout params; attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the missing view;
    // lookups stop at the first missing one, so only that view is reported.
    missingId: {
      id = R.id.bluetooth_toolbar;
      View bluetoothToolbar = rootView.findViewById(id);
      if (bluetoothToolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding bluetoothToolbarBinding = ToolbarLayoutBinding.bind(bluetoothToolbar);

      id = R.id.btn_cancel_both_axis;
      Button btnCancelBothAxis = rootView.findViewById(id);
      if (btnCancelBothAxis == null) {
        break missingId;
      }

      id = R.id.btn_cancel_X_axis;
      Button btnCancelXAxis = rootView.findViewById(id);
      if (btnCancelXAxis == null) {
        break missingId;
      }

      id = R.id.btn_cancel_Y_axis;
      Button btnCancelYAxis = rootView.findViewById(id);
      if (btnCancelYAxis == null) {
        break missingId;
      }

      id = R.id.center_lock_layout;
      RelativeLayout centerLockLayout = rootView.findViewById(id);
      if (centerLockLayout == null) {
        break missingId;
      }

      id = R.id.custom_actionbar;
      View customActionbar = rootView.findViewById(id);
      if (customActionbar == null) {
        break missingId;
      }
      CustomActionbarLayoutBinding customActionbarBinding = CustomActionbarLayoutBinding.bind(customActionbar);

      id = R.id.image_centerlock;
      ImageView imageCenterlock = rootView.findViewById(id);
      if (imageCenterlock == null) {
        break missingId;
      }

      id = R.id.imageview_centerlock_error;
      ImageView imageviewCenterlockError = rootView.findViewById(id);
      if (imageviewCenterlockError == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // Cast, not looked up, so id is unchanged; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.text_info_center_lock_1;
      TextView textInfoCenterLock1 = rootView.findViewById(id);
      if (textInfoCenterLock1 == null) {
        break missingId;
      }

      id = R.id.text_info_center_lock_heading;
      TextView textInfoCenterLockHeading = rootView.findViewById(id);
      if (textInfoCenterLockHeading == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bluetoothToolbarBinding,
          btnCancelBothAxis, btnCancelXAxis, btnCancelYAxis, centerLockLayout,
          customActionbarBinding, imageCenterlock, imageviewCenterlockError, mainContainer,
          mainLinearLayout, textInfoCenterLock1, textInfoCenterLockHeading);
    }
    // Reached only by a break. If btn_cancel_X_axis is absent, id still holds
    // R.id.btn_cancel_X_axis and the message ends in id/btn_cancel_X_axis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
