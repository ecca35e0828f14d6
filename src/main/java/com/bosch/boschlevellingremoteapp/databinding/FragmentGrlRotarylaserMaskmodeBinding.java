/*
 * Binds the mask-mode layout to typed fields so callers can work with its views without repeated
 * lookups. The fields are an apply button, eight direction-named mask buttons, a rotate image,
 * seven LinearLayouts for the std and 45 settings rows, a Switch toggle and five text views. The
 * two inflate overloads feed bind, which requires all twenty-three children to exist under the
 * root and fails fast on the first absent id. Here switch_maskmode is a framework Switch, whereas
 * the canvas mask-mode binding expects a SwitchCompat under the same id.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentGrlRotarylaserMaskmodeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same view object that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  /**
   * The eight direction buttons (N, NE, E, SE, S, SW, W, NW) are separate fields, each with its
   * own lookup, so any single absent id makes the whole bind fail.
   */
  @NonNull
  public final Button buttonMaskE;

  @NonNull
  public final Button buttonMaskN;

  @NonNull
  public final Button buttonMaskNe;

  @NonNull
  public final Button buttonMaskNw;

  @NonNull
  public final Button buttonMaskS;

  @NonNull
  public final Button buttonMaskSe;

  @NonNull
  public final Button buttonMaskSw;

  @NonNull
  public final Button buttonMaskW;

  @NonNull
  public final ImageView imageRotate;

  /**
   * These seven LinearLayouts, three 45 rows, two std rows and the two settings groups, are stored
   * as containers. bind demands each one even though no child reference is taken through them.
   */
  @NonNull
  public final LinearLayout layoutMask45Down;

  @NonNull
  public final LinearLayout layoutMask45Mid;

  @NonNull
  public final LinearLayout layoutMask45Up;

  @NonNull
  public final LinearLayout layoutMaskSettings45;

  @NonNull
  public final LinearLayout layoutMaskSettingsStd;

  @NonNull
  public final LinearLayout layoutMaskStdDown;

  @NonNull
  public final LinearLayout layoutMaskStdUp;

  @NonNull
  public final TextView maskmodeText;

  /**
   * This is android.widget.Switch, not SwitchCompat. Code that handles both mask-mode bindings
   * must treat their switchMaskmode fields as different types.
   */
  @NonNull
  public final Switch switchMaskmode;

  @NonNull
  public final TextView textAngle45;

  @NonNull
  public final TextView textRotateby;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so construction only happens in bind once all twenty-four references are known to be
   * non-null.
   */
  private FragmentGrlRotarylaserMaskmodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApply, @NonNull Button buttonMaskE, @NonNull Button buttonMaskN,
      @NonNull Button buttonMaskNe, @NonNull Button buttonMaskNw, @NonNull Button buttonMaskS,
      @NonNull Button buttonMaskSe, @NonNull Button buttonMaskSw, @NonNull Button buttonMaskW,
      @NonNull ImageView imageRotate, @NonNull LinearLayout layoutMask45Down,
      @NonNull LinearLayout layoutMask45Mid, @NonNull LinearLayout layoutMask45Up,
      @NonNull LinearLayout layoutMaskSettings45, @NonNull LinearLayout layoutMaskSettingsStd,
      @NonNull LinearLayout layoutMaskStdDown, @NonNull LinearLayout layoutMaskStdUp,
      @NonNull TextView maskmodeText, @NonNull Switch switchMaskmode,
      @NonNull TextView textAngle45, @NonNull TextView textRotateby, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.buttonMaskE = buttonMaskE;
    this.buttonMaskN = buttonMaskN;
    this.buttonMaskNe = buttonMaskNe;
    this.buttonMaskNw = buttonMaskNw;
    this.buttonMaskS = buttonMaskS;
    this.buttonMaskSe = buttonMaskSe;
    this.buttonMaskSw = buttonMaskSw;
    this.buttonMaskW = buttonMaskW;
    this.imageRotate = imageRotate;
    this.layoutMask45Down = layoutMask45Down;
    this.layoutMask45Mid = layoutMask45Mid;
    this.layoutMask45Up = layoutMask45Up;
    this.layoutMaskSettings45 = layoutMaskSettings45;
    this.layoutMaskSettingsStd = layoutMaskSettingsStd;
    this.layoutMaskStdDown = layoutMaskStdDown;
    this.layoutMaskStdUp = layoutMaskStdUp;
    this.maskmodeText = maskmodeText;
    this.switchMaskmode = switchMaskmode;
    this.textAngle45 = textAngle45;
    this.textRotateby = textRotateby;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrlRotarylaserMaskmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller is responsible for attaching getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrlRotarylaserMaskmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that bind always receives the inflated root itself. With true,
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_grl_rotarylaser_maskmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrlRotarylaserMaskmodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each check breaks out of this labeled block on null. The code after the block then reports
    // whichever id was assigned last.
    missingId: {
      id = R.id.btn_Apply;
      Button btnApply = rootView.findViewById(R.id.btn_Apply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.button_mask_e;
      Button buttonMaskE = rootView.findViewById(R.id.button_mask_e);
      if (buttonMaskE == null) {
        break missingId;
      }

      id = R.id.button_mask_n;
      Button buttonMaskN = rootView.findViewById(R.id.button_mask_n);
      if (buttonMaskN == null) {
        break missingId;
      }

      id = R.id.button_mask_ne;
      Button buttonMaskNe = rootView.findViewById(R.id.button_mask_ne);
      if (buttonMaskNe == null) {
        break missingId;
      }

      id = R.id.button_mask_nw;
      Button buttonMaskNw = rootView.findViewById(R.id.button_mask_nw);
      if (buttonMaskNw == null) {
        break missingId;
      }

      id = R.id.button_mask_s;
      Button buttonMaskS = rootView.findViewById(R.id.button_mask_s);
      if (buttonMaskS == null) {
        break missingId;
      }

      id = R.id.button_mask_se;
      Button buttonMaskSe = rootView.findViewById(R.id.button_mask_se);
      if (buttonMaskSe == null) {
        break missingId;
      }

      id = R.id.button_mask_sw;
      Button buttonMaskSw = rootView.findViewById(R.id.button_mask_sw);
      if (buttonMaskSw == null) {
        break missingId;
      }

      id = R.id.button_mask_w;
      Button buttonMaskW = rootView.findViewById(R.id.button_mask_w);
      if (buttonMaskW == null) {
        break missingId;
      }

      id = R.id.image_rotate;
      ImageView imageRotate = rootView.findViewById(R.id.image_rotate);
      if (imageRotate == null) {
        break missingId;
      }

      id = R.id.layout_mask_45_down;
      LinearLayout layoutMask45Down = rootView.findViewById(R.id.layout_mask_45_down);
      if (layoutMask45Down == null) {
        break missingId;
      }

      id = R.id.layout_mask_45_mid;
      LinearLayout layoutMask45Mid = rootView.findViewById(R.id.layout_mask_45_mid);
      if (layoutMask45Mid == null) {
        break missingId;
      }

      id = R.id.layout_mask_45_up;
      LinearLayout layoutMask45Up = rootView.findViewById(R.id.layout_mask_45_up);
      if (layoutMask45Up == null) {
        break missingId;
      }

      id = R.id.layout_mask_settings_45;
      LinearLayout layoutMaskSettings45 = rootView.findViewById(R.id.layout_mask_settings_45);
      if (layoutMaskSettings45 == null) {
        break missingId;
      }

      id = R.id.layout_mask_settings_std;
      LinearLayout layoutMaskSettingsStd = rootView.findViewById(R.id.layout_mask_settings_std);
      if (layoutMaskSettingsStd == null) {
        break missingId;
      }

      id = R.id.layout_mask_std_down;
      LinearLayout layoutMaskStdDown = rootView.findViewById(R.id.layout_mask_std_down);
      if (layoutMaskStdDown == null) {
        break missingId;
      }

      id = R.id.layout_mask_std_up;
      LinearLayout layoutMaskStdUp = rootView.findViewById(R.id.layout_mask_std_up);
      if (layoutMaskStdUp == null) {
        break missingId;
      }

      id = R.id.maskmode_text;
      TextView maskmodeText = rootView.findViewById(R.id.maskmode_text);
      if (maskmodeText == null) {
        break missingId;
      }

      id = R.id.switch_maskmode;
      // The assignment casts to Switch. A SwitchCompat or other class under this id throws
      // ClassCastException here rather than being reported as missing.
      Switch switchMaskmode = rootView.findViewById(R.id.switch_maskmode);
      if (switchMaskmode == null) {
        break missingId;
      }

      id = R.id.text_angle45;
      TextView textAngle45 = rootView.findViewById(R.id.text_angle45);
      if (textAngle45 == null) {
        break missingId;
      }

      id = R.id.text_rotateby;
      TextView textRotateby = rootView.findViewById(R.id.text_rotateby);
      if (textRotateby == null) {
        break missingId;
      }

      // textView3 and textView4 are named as in the layout, and their ids are checked just like
      // the others.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The cast to RelativeLayout
      // here throws if the layout's root is another type.
      return new FragmentGrlRotarylaserMaskmodeBinding((RelativeLayout) rootView, btnApply,
          buttonMaskE, buttonMaskN, buttonMaskNe, buttonMaskNw, buttonMaskS, buttonMaskSe,
          buttonMaskSw, buttonMaskW, imageRotate, layoutMask45Down, layoutMask45Mid, layoutMask45Up,
          layoutMaskSettings45, layoutMaskSettingsStd, layoutMaskStdDown, layoutMaskStdUp,
          maskmodeText, switchMaskmode, textAngle45, textRotateby, textView3, textView4);
    }
    // For example, if layout_mask_std_up is missing, the sixteen lookups before it succeed, id is
    // left at layout_mask_std_up, and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
