/*
 * Wraps one inflated layout in an object with a typed final field per view: a LinearLayout root
 * whose subtree holds six LinearLayouts, six ImageViews and six TextViews. Callers either hand a
 * LayoutInflater to inflate, which builds the hierarchy and passes its root to bind, or call bind
 * on a hierarchy they already have. bind looks up all eighteen ids under that root and calls the
 * private constructor only when every lookup succeeds; otherwise it throws. A returned object
 * therefore never holds a null view, and getRoot gives back the same root the lookups ran against.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind.
 */
public final class FragmentGllMainScreenLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as LinearLayout so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once from a lookup that bind has already checked for
   * null, so readers need no null checks while holding the binding.
   */
  @NonNull
  public final ImageView calGuardGll;

  @NonNull
  public final TextView calGuardTextGll;

  @NonNull
  public final ImageView helpImageGll;

  @NonNull
  public final TextView helpTextGll;

  @NonNull
  public final LinearLayout layoutCalGuardGll;

  @NonNull
  public final LinearLayout layoutHelpGll;

  @NonNull
  public final LinearLayout layoutLinearLaserGll;

  @NonNull
  public final LinearLayout layoutPowerProfileGll;

  @NonNull
  public final LinearLayout layoutRotationalLaserGll;

  @NonNull
  public final LinearLayout layoutSettingsGll;

  @NonNull
  public final ImageView linearLaserImageGll;

  @NonNull
  public final TextView linearLaserTextGll;

  @NonNull
  public final ImageView powerProfileImageGll;

  @NonNull
  public final TextView powerProfileTextGll;

  @NonNull
  public final ImageView rotationLaserImageGll;

  @NonNull
  public final TextView rotationLaserTextGll;

  @NonNull
  public final ImageView settingsImageGll;

  @NonNull
  public final TextView settingsTextGll;

  /**
   * Takes the views in the same order bind collects them and stores them unchecked, relying on
   * bind to have rejected nulls.
   */
  private FragmentGllMainScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView calGuardGll, @NonNull TextView calGuardTextGll,
      @NonNull ImageView helpImageGll, @NonNull TextView helpTextGll,
      @NonNull LinearLayout layoutCalGuardGll, @NonNull LinearLayout layoutHelpGll,
      @NonNull LinearLayout layoutLinearLaserGll, @NonNull LinearLayout layoutPowerProfileGll,
      @NonNull LinearLayout layoutRotationalLaserGll, @NonNull LinearLayout layoutSettingsGll,
      @NonNull ImageView linearLaserImageGll, @NonNull TextView linearLaserTextGll,
      @NonNull ImageView powerProfileImageGll, @NonNull TextView powerProfileTextGll,
      @NonNull ImageView rotationLaserImageGll, @NonNull TextView rotationLaserTextGll,
      @NonNull ImageView settingsImageGll, @NonNull TextView settingsTextGll) {
    this.rootView = rootView;
    this.calGuardGll = calGuardGll;
    this.calGuardTextGll = calGuardTextGll;
    this.helpImageGll = helpImageGll;
    this.helpTextGll = helpTextGll;
    this.layoutCalGuardGll = layoutCalGuardGll;
    this.layoutHelpGll = layoutHelpGll;
    this.layoutLinearLaserGll = layoutLinearLaserGll;
    this.layoutPowerProfileGll = layoutPowerProfileGll;
    this.layoutRotationalLaserGll = layoutRotationalLaserGll;
    this.layoutSettingsGll = layoutSettingsGll;
    this.linearLaserImageGll = linearLaserImageGll;
    this.linearLaserTextGll = linearLaserTextGll;
    this.powerProfileImageGll = powerProfileImageGll;
    this.powerProfileTextGll = powerProfileTextGll;
    this.rotationLaserImageGll = rotationLaserImageGll;
    this.rotationLaserTextGll = rotationLaserTextGll;
    this.settingsImageGll = settingsImageGll;
    this.settingsTextGll = settingsTextGll;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and the inflater has
   * no parent from which to build its layout params.
   */
  @NonNull
  public static FragmentGllMainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. With false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static FragmentGllMainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater builds the root's layout params from parent but
    // still returns the inflated root. Inflating with true would return parent, which bind could
    // not use as the root.
    View root = inflater.inflate(R.layout.fragment_gll_main_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if bind throws, the root stays attached to parent. Both overloads
    // end here, so a layout lacking a required id fails at inflation rather than on first use.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids, not only one from inflate, and findViewById also
   * checks rootView itself. A view found under an id but of another type throws ClassCastException
   * at the typed assignment instead of breaking out.
   */
  @NonNull
  public static FragmentGllMainScreenLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // Each failed lookup jumps to the throw below with id still holding the id that failed. If
    // several ids are missing, only the first in this order is reported.
    missingId: {
      id = R.id.cal_guard_gll;
      ImageView calGuardGll = rootView.findViewById(id);
      if (calGuardGll == null) {
        break missingId;
      }

      id = R.id.cal_guard_text_gll;
      TextView calGuardTextGll = rootView.findViewById(id);
      if (calGuardTextGll == null) {
        break missingId;
      }

      id = R.id.help_image_gll;
      ImageView helpImageGll = rootView.findViewById(id);
      if (helpImageGll == null) {
        break missingId;
      }

      id = R.id.help_text_gll;
      TextView helpTextGll = rootView.findViewById(id);
      if (helpTextGll == null) {
        break missingId;
      }

      id = R.id.layout_cal_guard_gll;
      LinearLayout layoutCalGuardGll = rootView.findViewById(id);
      if (layoutCalGuardGll == null) {
        break missingId;
      }

      id = R.id.layout_help_gll;
      LinearLayout layoutHelpGll = rootView.findViewById(id);
      if (layoutHelpGll == null) {
        break missingId;
      }

      id = R.id.layout_linear_laser_gll;
      LinearLayout layoutLinearLaserGll = rootView.findViewById(id);
      if (layoutLinearLaserGll == null) {
        break missingId;
      }

      id = R.id.layout_power_profile_gll;
      LinearLayout layoutPowerProfileGll = rootView.findViewById(id);
      if (layoutPowerProfileGll == null) {
        break missingId;
      }

      id = R.id.layout_rotational_laser_gll;
      LinearLayout layoutRotationalLaserGll = rootView.findViewById(id);
      if (layoutRotationalLaserGll == null) {
        break missingId;
      }

      id = R.id.layout_settings_gll;
      LinearLayout layoutSettingsGll = rootView.findViewById(id);
      if (layoutSettingsGll == null) {
        break missingId;
      }

      id = R.id.linear_laser_image_gll;
      ImageView linearLaserImageGll = rootView.findViewById(id);
      if (linearLaserImageGll == null) {
        break missingId;
      }

      id = R.id.linear_laser_text_gll;
      TextView linearLaserTextGll = rootView.findViewById(id);
      if (linearLaserTextGll == null) {
        break missingId;
      }

      id = R.id.power_profile_image_gll;
      ImageView powerProfileImageGll = rootView.findViewById(id);
      if (powerProfileImageGll == null) {
        break missingId;
      }

      id = R.id.power_profile_text_gll;
      TextView powerProfileTextGll = rootView.findViewById(id);
      if (powerProfileTextGll == null) {
        break missingId;
      }

      id = R.id.rotation_laser_image_gll;
      ImageView rotationLaserImageGll = rootView.findViewById(id);
      if (rotationLaserImageGll == null) {
        break missingId;
      }

      id = R.id.rotation_laser_text_gll;
      TextView rotationLaserTextGll = rootView.findViewById(id);
      if (rotationLaserTextGll == null) {
        break missingId;
      }

      id = R.id.settings_image_gll;
      ImageView settingsImageGll = rootView.findViewById(id);
      if (settingsImageGll == null) {
        break missingId;
      }

      id = R.id.settings_text_gll;
      TextView settingsTextGll = rootView.findViewById(id);
      if (settingsTextGll == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast requires rootView to be a
      // LinearLayout; any other root type throws ClassCastException.
      return new FragmentGllMainScreenLayoutBinding((LinearLayout) rootView, calGuardGll,
          calGuardTextGll, helpImageGll, helpTextGll, layoutCalGuardGll, layoutHelpGll,
          layoutLinearLaserGll, layoutPowerProfileGll, layoutRotationalLaserGll, layoutSettingsGll,
          linearLaserImageGll, linearLaserTextGll, powerProfileImageGll, powerProfileTextGll,
          rotationLaserImageGll, rotationLaserTextGll, settingsImageGll, settingsTextGll);
    }
    // Turns the failed int id into its full resource name. For example, a missing
    // cal_guard_text_gll yields a name ending in :id/cal_guard_text_gll, naming the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no catch clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
