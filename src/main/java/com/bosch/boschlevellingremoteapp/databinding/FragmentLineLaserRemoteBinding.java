/*
 * Binds the line laser remote layout to typed, non-null fields. inflate loads the layout and hands
 * its root to bind. bind looks up twenty child views by id and passes them, with the root, to the
 * private constructor. Because the constructor is private, an instance can only come from inflate
 * or bind, and either path throws if any required view is absent. So no binding is ever left
 * partly filled, and every field holds a view once an instance exists.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.AutoResizeTextView;

public final class FragmentLineLaserRemoteBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot. bind casts the passed
   * view to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching id. The same object stays
   * in the field for the binding's life, so reading it costs no further lookup.
   */
  @NonNull
  public final LinearLayout laserBottomLeftLayout;

  @NonNull
  public final LinearLayout laserBottomRightLayout;

  @NonNull
  public final ImageView laserHorizontalImage;

  @NonNull
  public final ImageView laserTopDownImage;

  @NonNull
  public final LinearLayout laserTopLeftLayout;

  @NonNull
  public final LinearLayout laserTopRightLayout;

  @NonNull
  public final ImageView laserTwoDImage;

  @NonNull
  public final ImageView laserVerticalImage;

  @NonNull
  public final ImageView lineLaserOffImage;

  @NonNull
  public final LinearLayout lineLaserOffLayout;

  @NonNull
  public final AutoResizeTextView lineLaserOffText;

  @NonNull
  public final ImageView lineLaserOnImage;

  @NonNull
  public final LinearLayout lineLaserOnLayout;

  @NonNull
  public final AutoResizeTextView lineLaserOnText;

  @NonNull
  public final LinearLayout lineLaserPulseFunctionOffLayout;

  @NonNull
  public final LinearLayout lineLaserPulseFunctionOnLayout;

  @NonNull
  public final ImageView lineLaserPulseFunctionoffImage;

  @NonNull
  public final AutoResizeTextView lineLaserPulseFunctionoffText;

  @NonNull
  public final ImageView lineLaserPulseFunctiononImage;

  @NonNull
  public final AutoResizeTextView lineLaserPulseFunctiononText;

  private FragmentLineLaserRemoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout laserBottomLeftLayout, @NonNull LinearLayout laserBottomRightLayout,
      @NonNull ImageView laserHorizontalImage, @NonNull ImageView laserTopDownImage,
      @NonNull LinearLayout laserTopLeftLayout, @NonNull LinearLayout laserTopRightLayout,
      @NonNull ImageView laserTwoDImage, @NonNull ImageView laserVerticalImage,
      @NonNull ImageView lineLaserOffImage, @NonNull LinearLayout lineLaserOffLayout,
      @NonNull AutoResizeTextView lineLaserOffText, @NonNull ImageView lineLaserOnImage,
      @NonNull LinearLayout lineLaserOnLayout, @NonNull AutoResizeTextView lineLaserOnText,
      @NonNull LinearLayout lineLaserPulseFunctionOffLayout,
      @NonNull LinearLayout lineLaserPulseFunctionOnLayout,
      @NonNull ImageView lineLaserPulseFunctionoffImage,
      @NonNull AutoResizeTextView lineLaserPulseFunctionoffText,
      @NonNull ImageView lineLaserPulseFunctiononImage,
      @NonNull AutoResizeTextView lineLaserPulseFunctiononText) {
    this.rootView = rootView;
    this.laserBottomLeftLayout = laserBottomLeftLayout;
    this.laserBottomRightLayout = laserBottomRightLayout;
    this.laserHorizontalImage = laserHorizontalImage;
    this.laserTopDownImage = laserTopDownImage;
    this.laserTopLeftLayout = laserTopLeftLayout;
    this.laserTopRightLayout = laserTopRightLayout;
    this.laserTwoDImage = laserTwoDImage;
    this.laserVerticalImage = laserVerticalImage;
    this.lineLaserOffImage = lineLaserOffImage;
    this.lineLaserOffLayout = lineLaserOffLayout;
    this.lineLaserOffText = lineLaserOffText;
    this.lineLaserOnImage = lineLaserOnImage;
    this.lineLaserOnLayout = lineLaserOnLayout;
    this.lineLaserOnText = lineLaserOnText;
    this.lineLaserPulseFunctionOffLayout = lineLaserPulseFunctionOffLayout;
    this.lineLaserPulseFunctionOnLayout = lineLaserPulseFunctionOnLayout;
    this.lineLaserPulseFunctionoffImage = lineLaserPulseFunctionoffImage;
    this.lineLaserPulseFunctionoffText = lineLaserPulseFunctionoffText;
    this.lineLaserPulseFunctiononImage = lineLaserPulseFunctiononImage;
    this.lineLaserPulseFunctiononText = lineLaserPulseFunctiononText;
  }

  /**
   * Returns the same root view that bind received. It cannot be null, because bind would have
   * failed before building the instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with a null parent and attachToParent false. The root
   * comes back unattached and without layout params from any container.
   */
  @NonNull
  public static FragmentLineLaserRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentLineLaserRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself, and parent, when given,
    // only supplies layout params. Attaching is done explicitly below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_line_laser_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, possibly after the view was already
    // added to parent.
    return bind(root);
  }

  /**
   * Each assignment narrows the found view to the field's type. A view of another class under one
   * of these ids therefore throws ClassCastException instead of binding.
   */
  @NonNull
  public static FragmentLineLaserRemoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each successful lookup falls through to the next. A null result breaks out with id still
    // holding that view's id, and no later view is looked up. Example: if line_laser_off_text is
    // absent but the ten ids before it resolve, id equals R.id.line_laser_off_text when the block
    // is left.
    missingId: {
      id = R.id.laser_bottom_left_layout;
      LinearLayout laserBottomLeftLayout = rootView.findViewById(id);
      if (laserBottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.laser_bottom_right_layout;
      LinearLayout laserBottomRightLayout = rootView.findViewById(id);
      if (laserBottomRightLayout == null) {
        break missingId;
      }

      id = R.id.laser_horizontal_image;
      ImageView laserHorizontalImage = rootView.findViewById(id);
      if (laserHorizontalImage == null) {
        break missingId;
      }

      id = R.id.laser_top_down_image;
      ImageView laserTopDownImage = rootView.findViewById(id);
      if (laserTopDownImage == null) {
        break missingId;
      }

      id = R.id.laser_top_left_layout;
      LinearLayout laserTopLeftLayout = rootView.findViewById(id);
      if (laserTopLeftLayout == null) {
        break missingId;
      }

      id = R.id.laser_top_right_layout;
      LinearLayout laserTopRightLayout = rootView.findViewById(id);
      if (laserTopRightLayout == null) {
        break missingId;
      }

      id = R.id.laser_two_D_image;
      ImageView laserTwoDImage = rootView.findViewById(id);
      if (laserTwoDImage == null) {
        break missingId;
      }

      id = R.id.laser_vertical_image;
      ImageView laserVerticalImage = rootView.findViewById(id);
      if (laserVerticalImage == null) {
        break missingId;
      }

      id = R.id.line_laser_off_image;
      ImageView lineLaserOffImage = rootView.findViewById(id);
      if (lineLaserOffImage == null) {
        break missingId;
      }

      id = R.id.line_laser_off_layout;
      LinearLayout lineLaserOffLayout = rootView.findViewById(id);
      if (lineLaserOffLayout == null) {
        break missingId;
      }

      id = R.id.line_laser_off_text;
      AutoResizeTextView lineLaserOffText = rootView.findViewById(id);
      if (lineLaserOffText == null) {
        break missingId;
      }

      id = R.id.line_laser_on_image;
      ImageView lineLaserOnImage = rootView.findViewById(id);
      if (lineLaserOnImage == null) {
        break missingId;
      }

      id = R.id.line_laser_on_layout;
      LinearLayout lineLaserOnLayout = rootView.findViewById(id);
      if (lineLaserOnLayout == null) {
        break missingId;
      }

      id = R.id.line_laser_on_text;
      AutoResizeTextView lineLaserOnText = rootView.findViewById(id);
      if (lineLaserOnText == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_function_off_layout;
      LinearLayout lineLaserPulseFunctionOffLayout = rootView.findViewById(id);
      if (lineLaserPulseFunctionOffLayout == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_function_on_layout;
      LinearLayout lineLaserPulseFunctionOnLayout = rootView.findViewById(id);
      if (lineLaserPulseFunctionOnLayout == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_functionoff_image;
      ImageView lineLaserPulseFunctionoffImage = rootView.findViewById(id);
      if (lineLaserPulseFunctionoffImage == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_functionoff_text;
      AutoResizeTextView lineLaserPulseFunctionoffText = rootView.findViewById(id);
      if (lineLaserPulseFunctionoffText == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_functionon_image;
      ImageView lineLaserPulseFunctiononImage = rootView.findViewById(id);
      if (lineLaserPulseFunctiononImage == null) {
        break missingId;
      }

      id = R.id.line_laser_pulse_functionon_text;
      AutoResizeTextView lineLaserPulseFunctiononText = rootView.findViewById(id);
      if (lineLaserPulseFunctiononText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentLineLaserRemoteBinding((LinearLayout) rootView, laserBottomLeftLayout,
          laserBottomRightLayout, laserHorizontalImage, laserTopDownImage, laserTopLeftLayout,
          laserTopRightLayout, laserTwoDImage, laserVerticalImage, lineLaserOffImage,
          lineLaserOffLayout, lineLaserOffText, lineLaserOnImage, lineLaserOnLayout, lineLaserOnText,
          lineLaserPulseFunctionOffLayout, lineLaserPulseFunctionOnLayout,
          lineLaserPulseFunctionoffImage, lineLaserPulseFunctionoffText,
          lineLaserPulseFunctiononImage, lineLaserPulseFunctiononText);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
