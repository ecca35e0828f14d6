/*
 * Wraps the popover calculator keyboard layout in a ViewBinding. The root is a FrameLayout, and
 * nine required child views are held in public final fields. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated view to bind. Both paths
 * end in bind, which looks each view up by id and either builds the binding or throws. The fields
 * are set once in the private constructor, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CustomizedNumericKeyboard;

public final class PopoverCalculatorKeyboardBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to FrameLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  private final FrameLayout rootView;

  public final CustomizedNumericKeyboard calKeyboardNumeric;

  public final ImageView iconNavigationClose;

  public final LinearLayout inputContainer;

  public final LinearLayout layoutRightIcons;

  public final LinearLayout minusIcon;

  public final LinearLayout popoverRect;

  public final TextView popoverTitleText;

  public final LinearLayout remoteIcon;

  public final LinearLayout tickIcon;

  private PopoverCalculatorKeyboardBinding(FrameLayout rootView,
      CustomizedNumericKeyboard calKeyboardNumeric,
      ImageView iconNavigationClose, LinearLayout inputContainer,
      LinearLayout layoutRightIcons, LinearLayout minusIcon,
      LinearLayout popoverRect, TextView popoverTitleText,
      LinearLayout remoteIcon, LinearLayout tickIcon) {
    this.rootView = rootView;
    this.calKeyboardNumeric = calKeyboardNumeric;
    this.iconNavigationClose = iconNavigationClose;
    this.inputContainer = inputContainer;
    this.layoutRightIcons = layoutRightIcons;
    this.minusIcon = minusIcon;
    this.popoverRect = popoverRect;
    this.popoverTitleText = popoverTitleText;
    this.remoteIcon = remoteIcon;
    this.tickIcon = tickIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopoverCalculatorKeyboardBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the layout's root are not built
    // against any parent, so the caller must supply them when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  public static PopoverCalculatorKeyboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added manually below so that bind receives the
    // layout's own root rather than parent, while parent still supplies the layout parameters. If
    // attachToParent is true and parent is null, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.popover_calculator_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopoverCalculatorKeyboardBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup break to the shared error path. id is assigned
    // before each findViewById, so after a break it still holds the id that failed. Example: if
    // icon_navigation_close is absent, the block exits with id equal to
    // R.id.icon_navigation_close, and the seven views after it are never searched.
    missingId: {
      id = R.id.cal_keyboard_numeric;
      CustomizedNumericKeyboard calKeyboardNumeric = rootView.findViewById(id);
      if (calKeyboardNumeric == null) {
        break missingId;
      }

      id = R.id.icon_navigation_close;
      ImageView iconNavigationClose = rootView.findViewById(id);
      if (iconNavigationClose == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.layout_right_icons;
      LinearLayout layoutRightIcons = rootView.findViewById(id);
      if (layoutRightIcons == null) {
        break missingId;
      }

      id = R.id.minus_icon;
      LinearLayout minusIcon = rootView.findViewById(id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.popover_rect;
      LinearLayout popoverRect = rootView.findViewById(id);
      if (popoverRect == null) {
        break missingId;
      }

      id = R.id.popover_title_text;
      TextView popoverTitleText = rootView.findViewById(id);
      if (popoverTitleText == null) {
        break missingId;
      }

      id = R.id.remote_icon;
      LinearLayout remoteIcon = rootView.findViewById(id);
      if (remoteIcon == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      LinearLayout tickIcon = rootView.findViewById(id);
      if (tickIcon == null) {
        break missingId;
      }

      return new PopoverCalculatorKeyboardBinding((FrameLayout) rootView, calKeyboardNumeric,
          iconNavigationClose, inputContainer, layoutRightIcons, minusIcon, popoverRect,
          popoverTitleText, remoteIcon, tickIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
