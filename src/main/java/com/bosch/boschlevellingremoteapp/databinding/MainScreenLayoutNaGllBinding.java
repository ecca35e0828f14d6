/*
 * Wraps the main_screen_layout_na_gll resource, giving typed access to eighteen child views held
 * in final fields. Calls flow from either inflate overload into the three-argument one, which
 * inflates without attaching, adds the view to the parent if asked, and hands it to bind. bind
 * looks up all children and throws on the first one missing. Otherwise it builds the binding
 * through the private constructor. It follows the same scheme as the other two bindings but
 * carries a calGuard group and a single help group, and no rotational laser views.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class MainScreenLayoutNaGllBinding implements ViewBinding {
  /**
   * The top element given to bind, stored after a cast to LinearLayout and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView even though its name lacks Image; calGuardTextGllNa is the TextView
   * bound right after it in the lookup sequence.
   */
  @NonNull
  public final ImageView calGuardGllNa;

  @NonNull
  public final TextView calGuardTextGllNa;

  /**
   * Every public field, this one included, is final and assigned once by the constructor, so after
   * bind returns it can be used without a null check.
   */
  @NonNull
  public final ImageView helpImageGllNa;

  @NonNull
  public final TextView helpTextGllNa;

  /**
   * Six LinearLayout containers are bound, from layoutCalGuardGllNa to layoutSettingsGllNa; bind
   * fails if any is absent.
   */
  @NonNull
  public final LinearLayout layoutCalGuardGllNa;

  @NonNull
  public final LinearLayout layoutHelpGllNa;

  @NonNull
  public final LinearLayout layoutLinearLaserGllNa;

  @NonNull
  public final LinearLayout layoutPowerProfileGllNa;

  @NonNull
  public final LinearLayout layoutProductVideoGllNa;

  @NonNull
  public final LinearLayout layoutSettingsGllNa;

  @NonNull
  public final ImageView linearLaserImageGllNa;

  @NonNull
  public final TextView linearLaserTextGllNa;

  @NonNull
  public final ImageView powerProfileImageGllNa;

  @NonNull
  public final TextView powerProfileTextGllNa;

  @NonNull
  public final ImageView productVideoImageGllNa;

  @NonNull
  public final TextView productVideoTextGllNa;

  @NonNull
  public final ImageView settingsImageGllNa;

  @NonNull
  public final TextView settingsTextGllNa;

  /**
   * Private, so instances only come from bind after its checks; the constructor itself only stores
   * references and checks nothing.
   */
  private MainScreenLayoutNaGllBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calGuardGllNa, @NonNull TextView calGuardTextGllNa,
      @NonNull ImageView helpImageGllNa, @NonNull TextView helpTextGllNa,
      @NonNull LinearLayout layoutCalGuardGllNa, @NonNull LinearLayout layoutHelpGllNa,
      @NonNull LinearLayout layoutLinearLaserGllNa, @NonNull LinearLayout layoutPowerProfileGllNa,
      @NonNull LinearLayout layoutProductVideoGllNa, @NonNull LinearLayout layoutSettingsGllNa,
      @NonNull ImageView linearLaserImageGllNa, @NonNull TextView linearLaserTextGllNa,
      @NonNull ImageView powerProfileImageGllNa, @NonNull TextView powerProfileTextGllNa,
      @NonNull ImageView productVideoImageGllNa, @NonNull TextView productVideoTextGllNa,
      @NonNull ImageView settingsImageGllNa, @NonNull TextView settingsTextGllNa) {
    this.rootView = rootView;
    this.calGuardGllNa = calGuardGllNa;
    this.calGuardTextGllNa = calGuardTextGllNa;
    this.helpImageGllNa = helpImageGllNa;
    this.helpTextGllNa = helpTextGllNa;
    this.layoutCalGuardGllNa = layoutCalGuardGllNa;
    this.layoutHelpGllNa = layoutHelpGllNa;
    this.layoutLinearLaserGllNa = layoutLinearLaserGllNa;
    this.layoutPowerProfileGllNa = layoutPowerProfileGllNa;
    this.layoutProductVideoGllNa = layoutProductVideoGllNa;
    this.layoutSettingsGllNa = layoutSettingsGllNa;
    this.linearLaserImageGllNa = linearLaserImageGllNa;
    this.linearLaserTextGllNa = linearLaserTextGllNa;
    this.powerProfileImageGllNa = powerProfileImageGllNa;
    this.powerProfileTextGllNa = powerProfileTextGllNa;
    this.productVideoImageGllNa = productVideoImageGllNa;
    this.productVideoTextGllNa = productVideoTextGllNa;
    this.settingsImageGllNa = settingsImageGllNa;
    this.settingsTextGllNa = settingsTextGllNa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenLayoutNaGllBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // parameters and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenLayoutNaGllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: inflating with attach would return the
    // parent, not the layout's top element that bind must receive. The parent, when given, still
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.main_screen_layout_na_gll, parent, false);
    // Attaching is done by hand; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenLayoutNaGllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Because id is set before every lookup, a break leaves it on the absent view. Lookups start
      // with cal_guard_gll_na and follow alphabetical field order.
      id = R.id.cal_guard_gll_na;
      // If cal_guard_gll_na names a view of another type, this assignment throws
      // ClassCastException before the null check runs.
      ImageView calGuardGllNa = rootView.findViewById(id);
      if (calGuardGllNa == null) {
        break missingId;
      }

      id = R.id.cal_guard_text_gll_na;
      TextView calGuardTextGllNa = rootView.findViewById(id);
      if (calGuardTextGllNa == null) {
        break missingId;
      }

      id = R.id.help_image_gll_na;
      ImageView helpImageGllNa = rootView.findViewById(id);
      if (helpImageGllNa == null) {
        break missingId;
      }

      id = R.id.help_text_gll_na;
      TextView helpTextGllNa = rootView.findViewById(id);
      if (helpTextGllNa == null) {
        break missingId;
      }

      // Example: with the two calGuard views and both help views present but no
      // layout_cal_guard_gll_na, the fifth check breaks with id equal to
      // R.id.layout_cal_guard_gll_na.
      id = R.id.layout_cal_guard_gll_na;
      LinearLayout layoutCalGuardGllNa = rootView.findViewById(id);
      if (layoutCalGuardGllNa == null) {
        break missingId;
      }

      id = R.id.layout_help_gll_na;
      LinearLayout layoutHelpGllNa = rootView.findViewById(id);
      if (layoutHelpGllNa == null) {
        break missingId;
      }

      id = R.id.layout_linear_laser_gll_na;
      LinearLayout layoutLinearLaserGllNa = rootView.findViewById(id);
      if (layoutLinearLaserGllNa == null) {
        break missingId;
      }

      id = R.id.layout_power_profile_gll_na;
      LinearLayout layoutPowerProfileGllNa = rootView.findViewById(id);
      if (layoutPowerProfileGllNa == null) {
        break missingId;
      }

      id = R.id.layout_product_video_gll_na;
      LinearLayout layoutProductVideoGllNa = rootView.findViewById(id);
      if (layoutProductVideoGllNa == null) {
        break missingId;
      }

      id = R.id.layout_settings_gll_na;
      LinearLayout layoutSettingsGllNa = rootView.findViewById(id);
      if (layoutSettingsGllNa == null) {
        break missingId;
      }

      id = R.id.linear_laser_image_gll_na;
      ImageView linearLaserImageGllNa = rootView.findViewById(id);
      if (linearLaserImageGllNa == null) {
        break missingId;
      }

      id = R.id.linear_laser_text_gll_na;
      TextView linearLaserTextGllNa = rootView.findViewById(id);
      if (linearLaserTextGllNa == null) {
        break missingId;
      }

      id = R.id.power_profile_image_gll_na;
      ImageView powerProfileImageGllNa = rootView.findViewById(id);
      if (powerProfileImageGllNa == null) {
        break missingId;
      }

      id = R.id.power_profile_text_gll_na;
      TextView powerProfileTextGllNa = rootView.findViewById(id);
      if (powerProfileTextGllNa == null) {
        break missingId;
      }

      id = R.id.product_video_image_gll_na;
      ImageView productVideoImageGllNa = rootView.findViewById(id);
      if (productVideoImageGllNa == null) {
        break missingId;
      }

      id = R.id.product_video_text_gll_na;
      TextView productVideoTextGllNa = rootView.findViewById(id);
      if (productVideoTextGllNa == null) {
        break missingId;
      }

      id = R.id.settings_image_gll_na;
      ImageView settingsImageGllNa = rootView.findViewById(id);
      if (settingsImageGllNa == null) {
        break missingId;
      }

      id = R.id.settings_text_gll_na;
      TextView settingsTextGllNa = rootView.findViewById(id);
      if (settingsTextGllNa == null) {
        break missingId;
      }

      // Every one of the eighteen lookups succeeded if control gets here; the cast of rootView to
      // LinearLayout is the last step that can still fail.
      return new MainScreenLayoutNaGllBinding((LinearLayout) rootView, calGuardGllNa,
          calGuardTextGllNa, helpImageGllNa, helpTextGllNa, layoutCalGuardGllNa, layoutHelpGllNa,
          layoutLinearLaserGllNa, layoutPowerProfileGllNa, layoutProductVideoGllNa,
          layoutSettingsGllNa, linearLaserImageGllNa, linearLaserTextGllNa, powerProfileImageGllNa,
          powerProfileTextGllNa, productVideoImageGllNa, productVideoTextGllNa, settingsImageGllNa,
          settingsTextGllNa);
    }
    // getResourceName gives the id as package:type/entry, so the example above produces a message
    // ending in id/layout_cal_guard_gll_na.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore receive either a binding with all fields set or this exception, never a
    // partial result; only the first missing id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
