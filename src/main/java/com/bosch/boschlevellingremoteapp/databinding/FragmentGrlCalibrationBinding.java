/*
 * Builds a typed handle on one calibration screen layout whose RelativeLayout root holds sixteen
 * required views: five TextViews, five LinearLayouts, two Buttons, two ImageViews, a nested
 * RelativeLayout and a ProgressBar. inflate creates the hierarchy and forwards its root to bind.
 * bind resolves each id in a fixed order and throws on the first absent one, so the private
 * constructor only ever receives non-null views. The object keeps the root for getRoot and exposes
 * the other views as public final fields.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance.
 */
public final class FragmentGrlCalibrationBinding implements ViewBinding {
  /**
   * The root handed to bind, stored as a RelativeLayout after the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every other view field, assigned once from a lookup bind has already checked, so it is
   * non-null for the binding's lifetime.
   */
  @NonNull
  public final TextView accuracySubheaderOne;

  @NonNull
  public final TextView accuracySubheaderTwo;

  @NonNull
  public final TextView accuracyTitleOne;

  @NonNull
  public final TextView accuracyTitleTwo;

  @NonNull
  public final LinearLayout calGrlBtnLayout;

  @NonNull
  public final Button calGrlCancelButton;

  @NonNull
  public final Button calGrlConfirmButton;

  @NonNull
  public final LinearLayout calGrlImgLayout;

  @NonNull
  public final TextView calGrlLongDescription;

  @NonNull
  public final ImageView calGrlLowerImg;

  /**
   * Kept separate from rootView although both are RelativeLayouts. If the root itself carried this
   * id, findViewById would return the root, and both fields would point at the same view.
   */
  @NonNull
  public final RelativeLayout calGrlMainContainer;

  @NonNull
  public final ProgressBar calGrlProgressBar;

  @NonNull
  public final ImageView calGrlUpperImg;

  @NonNull
  public final LinearLayout calibrationAccuracyLong;

  @NonNull
  public final LinearLayout calibrationAccuracyShort;

  @NonNull
  public final LinearLayout distanceInstructionsTextLyt;

  /**
   * Stores the sixteen views plus the root without any checks of its own; bind is responsible for
   * rejecting nulls before calling it.
   */
  private FragmentGrlCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accuracySubheaderOne, @NonNull TextView accuracySubheaderTwo,
      @NonNull TextView accuracyTitleOne, @NonNull TextView accuracyTitleTwo,
      @NonNull LinearLayout calGrlBtnLayout, @NonNull Button calGrlCancelButton,
      @NonNull Button calGrlConfirmButton, @NonNull LinearLayout calGrlImgLayout,
      @NonNull TextView calGrlLongDescription, @NonNull ImageView calGrlLowerImg,
      @NonNull RelativeLayout calGrlMainContainer, @NonNull ProgressBar calGrlProgressBar,
      @NonNull ImageView calGrlUpperImg, @NonNull LinearLayout calibrationAccuracyLong,
      @NonNull LinearLayout calibrationAccuracyShort,
      @NonNull LinearLayout distanceInstructionsTextLyt) {
    this.rootView = rootView;
    this.accuracySubheaderOne = accuracySubheaderOne;
    this.accuracySubheaderTwo = accuracySubheaderTwo;
    this.accuracyTitleOne = accuracyTitleOne;
    this.accuracyTitleTwo = accuracyTitleTwo;
    this.calGrlBtnLayout = calGrlBtnLayout;
    this.calGrlCancelButton = calGrlCancelButton;
    this.calGrlConfirmButton = calGrlConfirmButton;
    this.calGrlImgLayout = calGrlImgLayout;
    this.calGrlLongDescription = calGrlLongDescription;
    this.calGrlLowerImg = calGrlLowerImg;
    this.calGrlMainContainer = calGrlMainContainer;
    this.calGrlProgressBar = calGrlProgressBar;
    this.calGrlUpperImg = calGrlUpperImg;
    this.calibrationAccuracyLong = calibrationAccuracyLong;
    this.calibrationAccuracyShort = calibrationAccuracyShort;
    this.distanceInstructionsTextLyt = distanceInstructionsTextLyt;
  }

  /**
   * Returns the RelativeLayout type rather than ViewBinding's plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached: a null parent and no attaching, so no parent layout params
   * are applied to the root.
   */
  @NonNull
  public static FragmentGrlCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the addView call below would otherwise
   * throw NullPointerException.
   */
  @NonNull
  public static FragmentGrlCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the call returns the layout root rather than
    // parent, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_grl_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent here, so a missing id makes bind
    // throw with that view still attached.
    return bind(root);
  }

  /**
   * Searches rootView and all its descendants. A found view of the wrong class fails with
   * ClassCastException at the typed local instead of the missing-id path.
   */
  @NonNull
  public static FragmentGrlCalibrationBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // The label gives every null check one shared exit to the throw, with id left at the failing
    // lookup. For example, with cal_grl_cancel_button missing, the four accuracy ids and
    // cal_grl_btn_layout pass and id stops at the cancel button.
    missingId: {
      id = R.id.accuracy_subheader_one;
      TextView accuracySubheaderOne = rootView.findViewById(id);
      if (accuracySubheaderOne == null) {
        break missingId;
      }

      id = R.id.accuracy_subheader_two;
      TextView accuracySubheaderTwo = rootView.findViewById(id);
      if (accuracySubheaderTwo == null) {
        break missingId;
      }

      id = R.id.accuracy_title_one;
      TextView accuracyTitleOne = rootView.findViewById(id);
      if (accuracyTitleOne == null) {
        break missingId;
      }

      id = R.id.accuracy_title_two;
      TextView accuracyTitleTwo = rootView.findViewById(id);
      if (accuracyTitleTwo == null) {
        break missingId;
      }

      id = R.id.cal_grl_btn_layout;
      LinearLayout calGrlBtnLayout = rootView.findViewById(id);
      if (calGrlBtnLayout == null) {
        break missingId;
      }

      id = R.id.cal_grl_cancel_button;
      Button calGrlCancelButton = rootView.findViewById(id);
      if (calGrlCancelButton == null) {
        break missingId;
      }

      id = R.id.cal_grl_confirm_button;
      Button calGrlConfirmButton = rootView.findViewById(id);
      if (calGrlConfirmButton == null) {
        break missingId;
      }

      id = R.id.cal_grl_img_layout;
      LinearLayout calGrlImgLayout = rootView.findViewById(id);
      if (calGrlImgLayout == null) {
        break missingId;
      }

      id = R.id.cal_grl_long_description;
      TextView calGrlLongDescription = rootView.findViewById(id);
      if (calGrlLongDescription == null) {
        break missingId;
      }

      id = R.id.cal_grl_lower_img;
      ImageView calGrlLowerImg = rootView.findViewById(id);
      if (calGrlLowerImg == null) {
        break missingId;
      }

      id = R.id.cal_grl_main_container;
      RelativeLayout calGrlMainContainer = rootView.findViewById(id);
      if (calGrlMainContainer == null) {
        break missingId;
      }

      id = R.id.cal_grl_progress_bar;
      ProgressBar calGrlProgressBar = rootView.findViewById(id);
      if (calGrlProgressBar == null) {
        break missingId;
      }

      id = R.id.cal_grl_upper_img;
      ImageView calGrlUpperImg = rootView.findViewById(id);
      if (calGrlUpperImg == null) {
        break missingId;
      }

      id = R.id.calibration_accuracy_long;
      LinearLayout calibrationAccuracyLong = rootView.findViewById(id);
      if (calibrationAccuracyLong == null) {
        break missingId;
      }

      id = R.id.calibration_accuracy_short;
      LinearLayout calibrationAccuracyShort = rootView.findViewById(id);
      if (calibrationAccuracyShort == null) {
        break missingId;
      }

      id = R.id.distance_instructions_text_lyt;
      LinearLayout distanceInstructionsTextLyt = rootView.findViewById(id);
      if (distanceInstructionsTextLyt == null) {
        break missingId;
      }

      // Runs only when no lookup was null. The cast throws ClassCastException unless rootView is a
      // RelativeLayout.
      return new FragmentGrlCalibrationBinding((RelativeLayout) rootView, accuracySubheaderOne,
          accuracySubheaderTwo, accuracyTitleOne, accuracyTitleTwo, calGrlBtnLayout,
          calGrlCancelButton, calGrlConfirmButton, calGrlImgLayout, calGrlLongDescription,
          calGrlLowerImg, calGrlMainContainer, calGrlProgressBar, calGrlUpperImg,
          calibrationAccuracyLong, calibrationAccuracyShort, distanceInstructionsTextLyt);
    }
    // Maps the int id back to its package:id/entry resource name so the message names the missing
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
