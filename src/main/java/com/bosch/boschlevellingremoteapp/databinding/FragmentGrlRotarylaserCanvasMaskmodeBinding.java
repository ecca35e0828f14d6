/*
 * Gives typed access to the views of the canvas mask-mode layout: a RelativeLayout root holding an
 * apply button, a button container, a rotate image, a MaskModeView, a label, a SwitchCompat toggle
 * and a rotate-by text. Both inflate overloads end in bind, which can also be called on a view
 * that is already inflated. bind looks up all seven children by id and builds the object only when
 * every one is found. Otherwise it throws, naming the first id that is missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.MaskModeView;

public final class FragmentGrlRotarylaserCanvasMaskmodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final MaskModeView maskModeView;

  @NonNull
  public final TextView maskmodeText;

  @NonNull
  public final SwitchCompat switchMaskmode;

  @NonNull
  public final TextView textRotateby;

  /**
   * Private, so instances only come from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentGrlRotarylaserCanvasMaskmodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApply, @NonNull RelativeLayout btnLayout, @NonNull ImageView imageRotate,
      @NonNull MaskModeView maskModeView, @NonNull TextView maskmodeText,
      @NonNull SwitchCompat switchMaskmode, @NonNull TextView textRotateby) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnLayout = btnLayout;
    this.imageRotate = imageRotate;
    this.maskModeView = maskModeView;
    this.maskmodeText = maskmodeText;
    this.switchMaskmode = switchMaskmode;
    this.textRotateby = textRotateby;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasMaskmodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasMaskmodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to that container, while attaching
    // stays false here and is done by addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_grl_rotarylaser_canvas_maskmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrlRotarylaserCanvasMaskmodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_Apply;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type. A view of another class under this id therefore throws ClassCastException
      // instead of reaching the null check.
      Button btnApply = rootView.findViewById(R.id.btn_Apply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(R.id.btn_layout);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.image_rotate;
      ImageView imageRotate = rootView.findViewById(R.id.image_rotate);
      if (imageRotate == null) {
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

      id = R.id.switch_maskmode;
      SwitchCompat switchMaskmode = rootView.findViewById(R.id.switch_maskmode);
      if (switchMaskmode == null) {
        break missingId;
      }

      id = R.id.text_rotateby;
      TextView textRotateby = rootView.findViewById(R.id.text_rotateby);
      if (textRotateby == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentGrlRotarylaserCanvasMaskmodeBinding((RelativeLayout) rootView, btnApply,
          btnLayout, imageRotate, maskModeView, maskmodeText, switchMaskmode, textRotateby);
    }
    // id still holds the value set just before the break, which is the first failed lookup. For
    // example, if image_rotate is absent, btn_Apply and btn_layout are found, id becomes
    // image_rotate, and getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
