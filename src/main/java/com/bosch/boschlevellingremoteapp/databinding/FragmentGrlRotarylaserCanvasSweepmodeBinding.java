/*
 * Binds the canvas sweep-mode layout to typed fields. These are an apply button, left and right
 * angle-move image buttons, five sweep buttons whose ids end in 0, 10, 25, 50 and off, the
 * MaskModeView with its label, a heading block with a sub-heading, and the ConstraintLayout
 * holding the sweep buttons. Both inflate overloads end in bind. bind resolves all fourteen
 * children under the given root in declaration order. It either returns a fully populated binding
 * or throws for the first id it cannot find.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.MaskModeView;

public final class FragmentGrlRotarylaserCanvasSweepmodeBinding implements ViewBinding {
  /**
   * This is the view that bind received, exposed through getRoot as the view to place on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageButton btnMoveAngleLeft;

  @NonNull
  public final ImageButton btnMoveAngleRight;

  @NonNull
  public final Button buttonSweepValue0;

  @NonNull
  public final Button buttonSweepValue10;

  @NonNull
  public final Button buttonSweepValue25;

  @NonNull
  public final Button buttonSweepValue50;

  @NonNull
  public final Button buttonSweepValueOff;

  @NonNull
  public final MaskModeView maskModeView;

  @NonNull
  public final TextView maskmodeText;

  @NonNull
  public final TextView sweepAngleHeading;

  @NonNull
  public final RelativeLayout sweepAngleHeadingRel;

  @NonNull
  public final TextView sweepAngleSubHeading;

  @NonNull
  public final ConstraintLayout sweepButtons;

  /**
   * Private, so every instance passes through bind's null checks; all fifteen arguments are stored
   * unchanged.
   */
  private FragmentGrlRotarylaserCanvasSweepmodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApply, @NonNull ImageButton btnMoveAngleLeft,
      @NonNull ImageButton btnMoveAngleRight, @NonNull Button buttonSweepValue0,
      @NonNull Button buttonSweepValue10, @NonNull Button buttonSweepValue25,
      @NonNull Button buttonSweepValue50, @NonNull Button buttonSweepValueOff,
      @NonNull MaskModeView maskModeView, @NonNull TextView maskmodeText,
      @NonNull TextView sweepAngleHeading, @NonNull RelativeLayout sweepAngleHeadingRel,
      @NonNull TextView sweepAngleSubHeading, @NonNull ConstraintLayout sweepButtons) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnMoveAngleLeft = btnMoveAngleLeft;
    this.btnMoveAngleRight = btnMoveAngleRight;
    this.buttonSweepValue0 = buttonSweepValue0;
    this.buttonSweepValue10 = buttonSweepValue10;
    this.buttonSweepValue25 = buttonSweepValue25;
    this.buttonSweepValue50 = buttonSweepValue50;
    this.buttonSweepValueOff = buttonSweepValueOff;
    this.maskModeView = maskModeView;
    this.maskmodeText = maskmodeText;
    this.sweepAngleHeading = sweepAngleHeading;
    this.sweepAngleHeadingRel = sweepAngleHeadingRel;
    this.sweepAngleSubHeading = sweepAngleSubHeading;
    this.sweepButtons = sweepButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasSweepmodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and is never
    // attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasSweepmodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater size the root for that
    // container without adding it. The explicit addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_grl_rotarylaser_canvas_sweepmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasSweepmodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, instead
    // of nesting fourteen ifs. The block never completes normally, because it ends in a return.
    missingId: {
      id = R.id.btn_Apply;
      Button btnApply = rootView.findViewById(R.id.btn_Apply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_move_angle_left;
      // The angle-move controls are ImageButtons. A view of a different class under this id fails
      // the assignment cast with ClassCastException instead of being reported as missing.
      ImageButton btnMoveAngleLeft = rootView.findViewById(R.id.btn_move_angle_left);
      if (btnMoveAngleLeft == null) {
        break missingId;
      }

      id = R.id.btn_move_angle_right;
      ImageButton btnMoveAngleRight = rootView.findViewById(R.id.btn_move_angle_right);
      if (btnMoveAngleRight == null) {
        break missingId;
      }

      id = R.id.button_sweep_value_0;
      // The five sweep buttons are looked up one by one. The lookup order only decides which id is
      // reported when several are absent.
      Button buttonSweepValue0 = rootView.findViewById(R.id.button_sweep_value_0);
      if (buttonSweepValue0 == null) {
        break missingId;
      }

      id = R.id.button_sweep_value_10;
      Button buttonSweepValue10 = rootView.findViewById(R.id.button_sweep_value_10);
      if (buttonSweepValue10 == null) {
        break missingId;
      }

      id = R.id.button_sweep_value_25;
      Button buttonSweepValue25 = rootView.findViewById(R.id.button_sweep_value_25);
      if (buttonSweepValue25 == null) {
        break missingId;
      }

      id = R.id.button_sweep_value_50;
      Button buttonSweepValue50 = rootView.findViewById(R.id.button_sweep_value_50);
      if (buttonSweepValue50 == null) {
        break missingId;
      }

      id = R.id.button_sweep_value_off;
      Button buttonSweepValueOff = rootView.findViewById(R.id.button_sweep_value_off);
      if (buttonSweepValueOff == null) {
        break missingId;
      }

      id = R.id.mask_mode_view;
      MaskModeView maskModeView = rootView.findViewById(R.id.mask_mode_view);
      if (maskModeView == null) {
        break missingId;
      }

      id = R.id.maskmode_text;
      TextView maskmodeText = rootView.findViewById(R.id.maskmode_text);
      if (maskmodeText == null) {
        break missingId;
      }

      id = R.id.sweep_angle_heading;
      TextView sweepAngleHeading = rootView.findViewById(R.id.sweep_angle_heading);
      if (sweepAngleHeading == null) {
        break missingId;
      }

      id = R.id.sweep_angle_heading_rel;
      // Both container views, the heading block and the sweep button ConstraintLayout, are
      // required too. A layout lacking either one fails to bind even when every leaf view exists.
      RelativeLayout sweepAngleHeadingRel = rootView.findViewById(R.id.sweep_angle_heading_rel);
      if (sweepAngleHeadingRel == null) {
        break missingId;
      }

      id = R.id.sweep_angle_sub_heading;
      TextView sweepAngleSubHeading = rootView.findViewById(R.id.sweep_angle_sub_heading);
      if (sweepAngleSubHeading == null) {
        break missingId;
      }

      id = R.id.sweep_buttons;
      ConstraintLayout sweepButtons = rootView.findViewById(R.id.sweep_buttons);
      if (sweepButtons == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all children were found. A wrong root
      // type therefore surfaces as ClassCastException, not as the missing-view message.
      return new FragmentGrlRotarylaserCanvasSweepmodeBinding((RelativeLayout) rootView, btnApply,
          btnMoveAngleLeft, btnMoveAngleRight, buttonSweepValue0, buttonSweepValue10,
          buttonSweepValue25, buttonSweepValue50, buttonSweepValueOff, maskModeView, maskmodeText,
          sweepAngleHeading, sweepAngleHeadingRel, sweepAngleSubHeading, sweepButtons);
    }
    // This is reached only through a break, and id names the first lookup that returned null. For
    // example, if sweep_buttons is missing after the other thirteen succeed, that id is used, and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
