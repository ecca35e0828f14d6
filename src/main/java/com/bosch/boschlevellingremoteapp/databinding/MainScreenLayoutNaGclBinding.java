/*
 * Wraps the main_screen_layout_na_gcl resource the same way MainScreenLayoutBinding wraps its
 * layout, exposing eighteen child views as final fields. The inflate overloads share one path:
 * inflate the layout without attaching, add it to the parent only on request, then pass it to
 * bind. bind checks each child in turn and calls the private constructor only after all are found,
 * so a binding is never partly filled. Compared with that class it has no rotational laser views.
 * It binds two help groups, one with GclNa and one with Extra in their names.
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

public final class MainScreenLayoutNaGclBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to LinearLayout; getRoot returns it, so the layout's top
   * element has to be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and filled by the constructor with the view found under the
   * matching id, so it is non-null for the life of the binding.
   */
  @NonNull
  public final ImageView helpImageExtra;

  @NonNull
  public final ImageView helpImageGclNa;

  @NonNull
  public final TextView helpTextExtra;

  @NonNull
  public final TextView helpTextGclNa;

  /**
   * Held as a LinearLayout, as are the five GclNa containers; bind requires all six to be present.
   */
  @NonNull
  public final LinearLayout layoutHelpExtraHide;

  @NonNull
  public final LinearLayout layoutHelpGclNa;

  @NonNull
  public final LinearLayout layoutLinearLaserGclNa;

  @NonNull
  public final LinearLayout layoutPowerProfileGclNa;

  @NonNull
  public final LinearLayout layoutProductVideoGclNa;

  @NonNull
  public final LinearLayout layoutSettingsGclNa;

  @NonNull
  public final ImageView linearLaserImageGclNa;

  @NonNull
  public final TextView linearLaserTextGclNa;

  @NonNull
  public final ImageView powerProfileImageGclNa;

  @NonNull
  public final TextView powerProfileTextGclNa;

  @NonNull
  public final ImageView productVideoImageGclNa;

  @NonNull
  public final TextView productVideoTextGclNa;

  @NonNull
  public final ImageView settingsImageGclNa;

  @NonNull
  public final TextView settingsTextGclNa;

  private MainScreenLayoutNaGclBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpImageExtra, @NonNull ImageView helpImageGclNa,
      @NonNull TextView helpTextExtra, @NonNull TextView helpTextGclNa,
      @NonNull LinearLayout layoutHelpExtraHide, @NonNull LinearLayout layoutHelpGclNa,
      @NonNull LinearLayout layoutLinearLaserGclNa, @NonNull LinearLayout layoutPowerProfileGclNa,
      @NonNull LinearLayout layoutProductVideoGclNa, @NonNull LinearLayout layoutSettingsGclNa,
      @NonNull ImageView linearLaserImageGclNa, @NonNull TextView linearLaserTextGclNa,
      @NonNull ImageView powerProfileImageGclNa, @NonNull TextView powerProfileTextGclNa,
      @NonNull ImageView productVideoImageGclNa, @NonNull TextView productVideoTextGclNa,
      @NonNull ImageView settingsImageGclNa, @NonNull TextView settingsTextGclNa) {
    this.rootView = rootView;
    this.helpImageExtra = helpImageExtra;
    this.helpImageGclNa = helpImageGclNa;
    this.helpTextExtra = helpTextExtra;
    this.helpTextGclNa = helpTextGclNa;
    this.layoutHelpExtraHide = layoutHelpExtraHide;
    this.layoutHelpGclNa = layoutHelpGclNa;
    this.layoutLinearLaserGclNa = layoutLinearLaserGclNa;
    this.layoutPowerProfileGclNa = layoutPowerProfileGclNa;
    this.layoutProductVideoGclNa = layoutProductVideoGclNa;
    this.layoutSettingsGclNa = layoutSettingsGclNa;
    this.linearLaserImageGclNa = linearLaserImageGclNa;
    this.linearLaserTextGclNa = linearLaserTextGclNa;
    this.powerProfileImageGclNa = powerProfileImageGclNa;
    this.powerProfileTextGclNa = powerProfileTextGclNa;
    this.productVideoImageGclNa = productVideoImageGclNa;
    this.productVideoTextGclNa = productVideoTextGclNa;
    this.settingsImageGclNa = settingsImageGclNa;
    this.settingsTextGclNa = settingsTextGclNa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenLayoutNaGclBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenLayoutNaGclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent and bind would search the wrong root. The parent is still used to build layout
    // parameters for the new top element.
    View root = inflater.inflate(R.layout.main_screen_layout_na_gcl, parent, false);
    // A caller asking to attach must pass a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenLayoutNaGclBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a check breaks out it names the view that
      // was absent. Lookups follow alphabetical field order, starting with help_image_extra.
      id = R.id.help_image_extra;
      // Typed assignment: if help_image_extra names a view that is not an ImageView, a
      // ClassCastException is thrown here instead of reaching the null check.
      ImageView helpImageExtra = rootView.findViewById(id);
      if (helpImageExtra == null) {
        break missingId;
      }

      id = R.id.help_image_gcl_na;
      ImageView helpImageGclNa = rootView.findViewById(id);
      if (helpImageGclNa == null) {
        break missingId;
      }

      id = R.id.help_text_extra;
      TextView helpTextExtra = rootView.findViewById(id);
      if (helpTextExtra == null) {
        break missingId;
      }

      id = R.id.help_text_gcl_na;
      TextView helpTextGclNa = rootView.findViewById(id);
      if (helpTextGclNa == null) {
        break missingId;
      }

      // If the layout has both help images and both help texts but lacks this container, the fifth
      // check breaks with id equal to R.id.layout_help_extra_hide.
      id = R.id.layout_help_extra_hide;
      LinearLayout layoutHelpExtraHide = rootView.findViewById(id);
      if (layoutHelpExtraHide == null) {
        break missingId;
      }

      id = R.id.layout_help_gcl_na;
      LinearLayout layoutHelpGclNa = rootView.findViewById(id);
      if (layoutHelpGclNa == null) {
        break missingId;
      }

      id = R.id.layout_linear_laser_gcl_na;
      LinearLayout layoutLinearLaserGclNa = rootView.findViewById(id);
      if (layoutLinearLaserGclNa == null) {
        break missingId;
      }

      id = R.id.layout_power_profile_gcl_na;
      LinearLayout layoutPowerProfileGclNa = rootView.findViewById(id);
      if (layoutPowerProfileGclNa == null) {
        break missingId;
      }

      id = R.id.layout_product_video_gcl_na;
      LinearLayout layoutProductVideoGclNa = rootView.findViewById(id);
      if (layoutProductVideoGclNa == null) {
        break missingId;
      }

      id = R.id.layout_settings_gcl_na;
      LinearLayout layoutSettingsGclNa = rootView.findViewById(id);
      if (layoutSettingsGclNa == null) {
        break missingId;
      }

      id = R.id.linear_laser_image_gcl_na;
      ImageView linearLaserImageGclNa = rootView.findViewById(id);
      if (linearLaserImageGclNa == null) {
        break missingId;
      }

      id = R.id.linear_laser_text_gcl_na;
      TextView linearLaserTextGclNa = rootView.findViewById(id);
      if (linearLaserTextGclNa == null) {
        break missingId;
      }

      id = R.id.power_profile_image_gcl_na;
      ImageView powerProfileImageGclNa = rootView.findViewById(id);
      if (powerProfileImageGclNa == null) {
        break missingId;
      }

      id = R.id.power_profile_text_gcl_na;
      TextView powerProfileTextGclNa = rootView.findViewById(id);
      if (powerProfileTextGclNa == null) {
        break missingId;
      }

      id = R.id.product_video_image_gcl_na;
      ImageView productVideoImageGclNa = rootView.findViewById(id);
      if (productVideoImageGclNa == null) {
        break missingId;
      }

      id = R.id.product_video_text_gcl_na;
      TextView productVideoTextGclNa = rootView.findViewById(id);
      if (productVideoTextGclNa == null) {
        break missingId;
      }

      id = R.id.settings_image_gcl_na;
      ImageView settingsImageGclNa = rootView.findViewById(id);
      if (settingsImageGclNa == null) {
        break missingId;
      }

      id = R.id.settings_text_gcl_na;
      TextView settingsTextGclNa = rootView.findViewById(id);
      if (settingsTextGclNa == null) {
        break missingId;
      }

      // Only reached once all eighteen views are found; the root cast happens last, after every
      // child lookup.
      return new MainScreenLayoutNaGclBinding((LinearLayout) rootView, helpImageExtra,
          helpImageGclNa, helpTextExtra, helpTextGclNa, layoutHelpExtraHide, layoutHelpGclNa,
          layoutLinearLaserGclNa, layoutPowerProfileGclNa, layoutProductVideoGclNa,
          layoutSettingsGclNa, linearLaserImageGclNa, linearLaserTextGclNa, powerProfileImageGclNa,
          powerProfileTextGclNa, productVideoImageGclNa, productVideoTextGclNa, settingsImageGclNa,
          settingsTextGclNa);
    }
    // The numeric id is turned into its package:type/entry name, so the earlier example yields a
    // message ending in id/layout_help_extra_hide.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any later absent ids surface one at a time on
    // following runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
