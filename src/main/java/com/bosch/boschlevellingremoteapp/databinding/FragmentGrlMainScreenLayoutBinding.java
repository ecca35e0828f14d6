/*
 * Gives typed access to the sixteen-view main screen layout of the Grl variant, whose root is a
 * RelativeLayout and whose subtree holds six LinearLayouts, six ImageViews and six TextViews.
 * Either inflate builds the hierarchy and passes its root to bind, or a caller binds an existing
 * hierarchy directly. bind checks the ids one by one and builds the object only when all are
 * present, throwing with the first missing id's name otherwise. Every view field is therefore
 * non-null once construction returns, and getRoot returns the root the lookups searched.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Usable wherever a ViewBinding is expected; the private constructor leaves bind as the single
 * factory.
 */
public final class FragmentGrlMainScreenLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a RelativeLayout so getRoot returns it directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are final and set once from null-checked lookups, so none can be null
   * or be reassigned.
   */
  @NonNull
  public final ImageView helpImageGrl;

  @NonNull
  public final TextView helpTextGrl;

  @NonNull
  public final ImageView keypadGrl;

  @NonNull
  public final TextView keypadTextGrl;

  @NonNull
  public final LinearLayout layoutCalGrl;

  @NonNull
  public final LinearLayout layoutHelpGrl;

  @NonNull
  public final LinearLayout layoutKeypadGrl;

  @NonNull
  public final LinearLayout layoutProductVideoGrl;

  @NonNull
  public final LinearLayout layoutRotaryLaserGrl;

  @NonNull
  public final LinearLayout layoutSettingsGrl;

  @NonNull
  public final ImageView productGrl;

  @NonNull
  public final TextView productTextGrl;

  @NonNull
  public final ImageView rotaryLaserImageGrl;

  @NonNull
  public final TextView rotaryLaserTextGrl;

  @NonNull
  public final ImageView rotationCalGrl;

  @NonNull
  public final TextView rotationCalTextGrl;

  @NonNull
  public final ImageView settingsImageGrl;

  @NonNull
  public final TextView settingsTextGrl;

  /**
   * Parameter order mirrors the lookup order in bind, and the values are stored without further
   * checks.
   */
  private FragmentGrlMainScreenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView helpImageGrl, @NonNull TextView helpTextGrl, @NonNull ImageView keypadGrl,
      @NonNull TextView keypadTextGrl, @NonNull LinearLayout layoutCalGrl,
      @NonNull LinearLayout layoutHelpGrl, @NonNull LinearLayout layoutKeypadGrl,
      @NonNull LinearLayout layoutProductVideoGrl, @NonNull LinearLayout layoutRotaryLaserGrl,
      @NonNull LinearLayout layoutSettingsGrl, @NonNull ImageView productGrl,
      @NonNull TextView productTextGrl, @NonNull ImageView rotaryLaserImageGrl,
      @NonNull TextView rotaryLaserTextGrl, @NonNull ImageView rotationCalGrl,
      @NonNull TextView rotationCalTextGrl, @NonNull ImageView settingsImageGrl,
      @NonNull TextView settingsTextGrl) {
    this.rootView = rootView;
    this.helpImageGrl = helpImageGrl;
    this.helpTextGrl = helpTextGrl;
    this.keypadGrl = keypadGrl;
    this.keypadTextGrl = keypadTextGrl;
    this.layoutCalGrl = layoutCalGrl;
    this.layoutHelpGrl = layoutHelpGrl;
    this.layoutKeypadGrl = layoutKeypadGrl;
    this.layoutProductVideoGrl = layoutProductVideoGrl;
    this.layoutRotaryLaserGrl = layoutRotaryLaserGrl;
    this.layoutSettingsGrl = layoutSettingsGrl;
    this.productGrl = productGrl;
    this.productTextGrl = productTextGrl;
    this.rotaryLaserImageGrl = rotaryLaserImageGrl;
    this.rotaryLaserTextGrl = rotaryLaserTextGrl;
    this.rotationCalGrl = rotationCalGrl;
    this.rotationCalTextGrl = rotationCalTextGrl;
    this.settingsImageGrl = settingsImageGrl;
    this.settingsTextGrl = settingsTextGrl;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower RelativeLayout return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent and no
   * parent-built layout params.
   */
  @NonNull
  public static FragmentGrlMainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentGrlMainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the call returns the layout root, which bind needs, rather
    // than parent; parent still lets the inflater create the root's layout params.
    View root = inflater.inflate(R.layout.fragment_grl_main_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened, so if bind throws, the root remains inside parent.
    return bind(root);
  }

  /**
   * Lookups cover rootView itself and its descendants. A found view of a different class throws
   * ClassCastException at its typed local, not the missing-id exception.
   */
  @NonNull
  public static FragmentGrlMainScreenLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // Breaking out of this block skips the constructor call and leaves id at the failed lookup.
    // For example, if both keypad_grl and settings_text_grl are absent, only keypad_grl is
    // reported because it is checked first.
    missingId: {
      id = R.id.help_image_grl;
      ImageView helpImageGrl = rootView.findViewById(id);
      if (helpImageGrl == null) {
        break missingId;
      }

      id = R.id.help_text_grl;
      TextView helpTextGrl = rootView.findViewById(id);
      if (helpTextGrl == null) {
        break missingId;
      }

      id = R.id.keypad_grl;
      ImageView keypadGrl = rootView.findViewById(id);
      if (keypadGrl == null) {
        break missingId;
      }

      id = R.id.keypad_text_grl;
      TextView keypadTextGrl = rootView.findViewById(id);
      if (keypadTextGrl == null) {
        break missingId;
      }

      id = R.id.layout_cal_grl;
      LinearLayout layoutCalGrl = rootView.findViewById(id);
      if (layoutCalGrl == null) {
        break missingId;
      }

      id = R.id.layout_help_grl;
      LinearLayout layoutHelpGrl = rootView.findViewById(id);
      if (layoutHelpGrl == null) {
        break missingId;
      }

      id = R.id.layout_keypad_grl;
      LinearLayout layoutKeypadGrl = rootView.findViewById(id);
      if (layoutKeypadGrl == null) {
        break missingId;
      }

      id = R.id.layout_product_video_grl;
      LinearLayout layoutProductVideoGrl = rootView.findViewById(id);
      if (layoutProductVideoGrl == null) {
        break missingId;
      }

      id = R.id.layout_rotary_laser_grl;
      LinearLayout layoutRotaryLaserGrl = rootView.findViewById(id);
      if (layoutRotaryLaserGrl == null) {
        break missingId;
      }

      id = R.id.layout_settings_grl;
      LinearLayout layoutSettingsGrl = rootView.findViewById(id);
      if (layoutSettingsGrl == null) {
        break missingId;
      }

      id = R.id.product_grl;
      ImageView productGrl = rootView.findViewById(id);
      if (productGrl == null) {
        break missingId;
      }

      id = R.id.product_text_grl;
      TextView productTextGrl = rootView.findViewById(id);
      if (productTextGrl == null) {
        break missingId;
      }

      id = R.id.rotary_laser_image_grl;
      ImageView rotaryLaserImageGrl = rootView.findViewById(id);
      if (rotaryLaserImageGrl == null) {
        break missingId;
      }

      id = R.id.rotary_laser_text_grl;
      TextView rotaryLaserTextGrl = rootView.findViewById(id);
      if (rotaryLaserTextGrl == null) {
        break missingId;
      }

      id = R.id.rotation_cal_grl;
      ImageView rotationCalGrl = rootView.findViewById(id);
      if (rotationCalGrl == null) {
        break missingId;
      }

      id = R.id.rotation_cal_text_grl;
      TextView rotationCalTextGrl = rootView.findViewById(id);
      if (rotationCalTextGrl == null) {
        break missingId;
      }

      id = R.id.settings_image_grl;
      ImageView settingsImageGrl = rootView.findViewById(id);
      if (settingsImageGrl == null) {
        break missingId;
      }

      id = R.id.settings_text_grl;
      TextView settingsTextGrl = rootView.findViewById(id);
      if (settingsTextGrl == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups returned views. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentGrlMainScreenLayoutBinding((RelativeLayout) rootView, helpImageGrl,
          helpTextGrl, keypadGrl, keypadTextGrl, layoutCalGrl, layoutHelpGrl, layoutKeypadGrl,
          layoutProductVideoGrl, layoutRotaryLaserGrl, layoutSettingsGrl, productGrl, productTextGrl,
          rotaryLaserImageGrl, rotaryLaserTextGrl, rotationCalGrl, rotationCalTextGrl,
          settingsImageGrl, settingsTextGrl);
    }
    // Resolves the int id to its full resource name, such as one ending in :id/keypad_grl, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
