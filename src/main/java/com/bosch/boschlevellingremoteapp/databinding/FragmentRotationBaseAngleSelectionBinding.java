/*
 * Binds the rotation base angle selection layout to typed fields: two rotation images, six layouts
 * for left and right angle steps, and an editable angle text. inflate loads the layout and passes
 * its root to bind. bind looks up all nine views by id before building the binding, and throws
 * naming the first id it cannot find. The binding only holds references and neither reads nor
 * checks what is typed in rotationalAngleText.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentRotationBaseAngleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anticlockwiseRotation;

  @NonNull
  public final ImageView clockwiseRotation;

  @NonNull
  public final LinearLayout left180Layout;

  @NonNull
  public final LinearLayout left45Layout;

  @NonNull
  public final LinearLayout left90Layout;

  @NonNull
  public final LinearLayout right180Layout;

  @NonNull
  public final LinearLayout right45Layout;

  @NonNull
  public final LinearLayout right90Layout;

  /**
   * An EditText, so the user can change its content. Nothing here reads it or limits its range.
   */
  @NonNull
  public final EditText rotationalAngleText;

  /**
   * Six of the parameters are LinearLayouts in a row, and bind passes them in field order. A
   * swapped pair would compile but bind the wrong angle step.
   */
  private FragmentRotationBaseAngleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView anticlockwiseRotation, @NonNull ImageView clockwiseRotation,
      @NonNull LinearLayout left180Layout, @NonNull LinearLayout left45Layout,
      @NonNull LinearLayout left90Layout, @NonNull LinearLayout right180Layout,
      @NonNull LinearLayout right45Layout, @NonNull LinearLayout right90Layout,
      @NonNull EditText rotationalAngleText) {
    this.rootView = rootView;
    this.anticlockwiseRotation = anticlockwiseRotation;
    this.clockwiseRotation = clockwiseRotation;
    this.left180Layout = left180Layout;
    this.left45Layout = left45Layout;
    this.left90Layout = left90Layout;
    this.right180Layout = right180Layout;
    this.right45Layout = right45Layout;
    this.right90Layout = right90Layout;
    this.rotationalAngleText = rotationalAngleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotationBaseAngleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotationBaseAngleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view. parent, if given, only lends
    // layout params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_rotation_base_angle_selection, parent, false);
    // attachToParent true with a null parent throws from addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotationBaseAngleSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, if left90_layout is
    // missing, the first four lookups succeed and id is R.id.left90_layout when the block is left.
    missingId: {
      id = R.id.anticlockwise_rotation;
      ImageView anticlockwiseRotation = rootView.findViewById(id);
      if (anticlockwiseRotation == null) {
        break missingId;
      }

      id = R.id.clockwise_rotation;
      ImageView clockwiseRotation = rootView.findViewById(id);
      if (clockwiseRotation == null) {
        break missingId;
      }

      id = R.id.left180_layout;
      LinearLayout left180Layout = rootView.findViewById(id);
      if (left180Layout == null) {
        break missingId;
      }

      id = R.id.left45_layout;
      LinearLayout left45Layout = rootView.findViewById(id);
      if (left45Layout == null) {
        break missingId;
      }

      id = R.id.left90_layout;
      LinearLayout left90Layout = rootView.findViewById(id);
      if (left90Layout == null) {
        break missingId;
      }

      id = R.id.right180_layout;
      LinearLayout right180Layout = rootView.findViewById(id);
      if (right180Layout == null) {
        break missingId;
      }

      id = R.id.right45_layout;
      LinearLayout right45Layout = rootView.findViewById(id);
      if (right45Layout == null) {
        break missingId;
      }

      id = R.id.right90_layout;
      LinearLayout right90Layout = rootView.findViewById(id);
      if (right90Layout == null) {
        break missingId;
      }

      id = R.id.rotational_angle_text;
      // The assignment narrows the found view to EditText, so a view of another class under this
      // id fails with ClassCastException.
      EditText rotationalAngleText = rootView.findViewById(id);
      if (rotationalAngleText == null) {
        break missingId;
      }

      return new FragmentRotationBaseAngleSelectionBinding((LinearLayout) rootView,
          anticlockwiseRotation, clockwiseRotation, left180Layout, left45Layout, left90Layout,
          right180Layout, right45Layout, right90Layout, rotationalAngleText);
    }
    // getResourceName gives the id's package:id/entry name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
