/*
 * Wraps the main_screen_layout resource so callers reach its eighteen child views through typed
 * fields instead of repeated findViewById calls. Both inflate overloads lead into the
 * three-argument one, which inflates the layout, adds it to a parent if asked, and hands the new
 * view to bind. bind looks up every child and calls the private constructor only if all of them
 * are present. The constructor stores the views in final fields, so a binding never changes after
 * creation. A layout missing any of the views makes bind throw rather than return.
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

public final class MainScreenLayoutBinding implements ViewBinding {
  /**
   * Top element of the layout as given to bind and returned by getRoot; bind casts it to
   * LinearLayout, so a layout whose top element is another view type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, set once by the constructor from the view bind found under the
   * matching id, so none is null once a binding exists.
   */
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutLinearLaser;

  @NonNull
  public final LinearLayout layoutPowerProfile;

  @NonNull
  public final LinearLayout layoutProductVideo;

  @NonNull
  public final LinearLayout layoutRotationalLaser;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final ImageView linearLaserImage;

  @NonNull
  public final TextView linearLaserText;

  @NonNull
  public final ImageView powerProfileImage;

  @NonNull
  public final TextView powerProfileText;

  @NonNull
  public final ImageView productVideoImage;

  @NonNull
  public final TextView productVideoText;

  @NonNull
  public final ImageView rotationLaserImage;

  @NonNull
  public final TextView rotationLaserText;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView settingsText;

  /**
   * Private so that bind, which has already rejected any null lookup, is the only place a binding
   * is built.
   */
  private MainScreenLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpImage,
      @NonNull TextView helpText, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutLinearLaser, @NonNull LinearLayout layoutPowerProfile,
      @NonNull LinearLayout layoutProductVideo, @NonNull LinearLayout layoutRotationalLaser,
      @NonNull LinearLayout layoutSettings, @NonNull ImageView linearLaserImage,
      @NonNull TextView linearLaserText, @NonNull ImageView powerProfileImage,
      @NonNull TextView powerProfileText, @NonNull ImageView productVideoImage,
      @NonNull TextView productVideoText, @NonNull ImageView rotationLaserImage,
      @NonNull TextView rotationLaserText, @NonNull ImageView settingsImage,
      @NonNull TextView settingsText) {
    this.rootView = rootView;
    this.helpImage = helpImage;
    this.helpText = helpText;
    this.layoutHelp = layoutHelp;
    this.layoutLinearLaser = layoutLinearLaser;
    this.layoutPowerProfile = layoutPowerProfile;
    this.layoutProductVideo = layoutProductVideo;
    this.layoutRotationalLaser = layoutRotationalLaser;
    this.layoutSettings = layoutSettings;
    this.linearLaserImage = linearLaserImage;
    this.linearLaserText = linearLaserText;
    this.powerProfileImage = powerProfileImage;
    this.powerProfileText = powerProfileText;
    this.productVideoImage = productVideoImage;
    this.productVideoText = productVideoText;
    this.rotationLaserImage = rotationLaserImage;
    this.rotationLaserText = rotationLaserText;
    this.settingsImage = settingsImage;
    this.settingsText = settingsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the top element is inflated without layout parameters from any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with true it would return the parent instead of
    // the new view, and bind needs the layout's own top element. A non-null parent still supplies
    // layout parameters for that element.
    View root = inflater.inflate(R.layout.main_screen_layout, parent, false);
    // Attaching is done here instead; passing true together with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical field order and id is overwritten before each one, so after a
      // break it holds the id that failed. For example, if help_image exists but help_text does
      // not, the block is left at the second check with id equal to R.id.help_text.
      id = R.id.help_image;
      // findViewById also matches rootView itself; if the id belongs to a view that is not an
      // ImageView, the assignment throws ClassCastException rather than yielding null.
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_linear_laser;
      LinearLayout layoutLinearLaser = rootView.findViewById(id);
      if (layoutLinearLaser == null) {
        break missingId;
      }

      id = R.id.layout_power_profile;
      LinearLayout layoutPowerProfile = rootView.findViewById(id);
      if (layoutPowerProfile == null) {
        break missingId;
      }

      id = R.id.layout_product_video;
      LinearLayout layoutProductVideo = rootView.findViewById(id);
      if (layoutProductVideo == null) {
        break missingId;
      }

      id = R.id.layout_rotational_laser;
      LinearLayout layoutRotationalLaser = rootView.findViewById(id);
      if (layoutRotationalLaser == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      LinearLayout layoutSettings = rootView.findViewById(id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.linear_laser_image;
      ImageView linearLaserImage = rootView.findViewById(id);
      if (linearLaserImage == null) {
        break missingId;
      }

      id = R.id.linear_laser_text;
      TextView linearLaserText = rootView.findViewById(id);
      if (linearLaserText == null) {
        break missingId;
      }

      id = R.id.power_profile_image;
      ImageView powerProfileImage = rootView.findViewById(id);
      if (powerProfileImage == null) {
        break missingId;
      }

      id = R.id.power_profile_text;
      TextView powerProfileText = rootView.findViewById(id);
      if (powerProfileText == null) {
        break missingId;
      }

      id = R.id.product_video_image;
      ImageView productVideoImage = rootView.findViewById(id);
      if (productVideoImage == null) {
        break missingId;
      }

      id = R.id.product_video_text;
      TextView productVideoText = rootView.findViewById(id);
      if (productVideoText == null) {
        break missingId;
      }

      id = R.id.rotation_laser_image;
      ImageView rotationLaserImage = rootView.findViewById(id);
      if (rotationLaserImage == null) {
        break missingId;
      }

      id = R.id.rotation_laser_text;
      TextView rotationLaserText = rootView.findViewById(id);
      if (rotationLaserText == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.settings_text;
      TextView settingsText = rootView.findViewById(id);
      if (settingsText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new MainScreenLayoutBinding((LinearLayout) rootView, helpImage, helpText, layoutHelp,
          layoutLinearLaser, layoutPowerProfile, layoutProductVideo, layoutRotationalLaser,
          layoutSettings, linearLaserImage, linearLaserText, powerProfileImage, powerProfileText,
          productVideoImage, productVideoText, rotationLaserImage, rotationLaserText, settingsImage,
          settingsText);
    }
    // getResourceName gives the id in package:type/entry form, so the message for the example
    // above ends in id/help_text. Only the first missing view is reported, so fixing it may expose
    // the next one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get a binding with every field filled or no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
