/*
 * Holds direct, typed references to the views of the fragment_grlrotary_laser layout, so callers
 * can reach them without repeating id searches. Either inflate overload builds the view tree from
 * that layout and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up each id under the root in a fixed order and casts each hit to its
 * field's type. It stops at the first id that yields no view and turns it into a
 * NullPointerException naming that resource. The private constructor runs only when all lookups
 * succeed, so a returned binding never holds a null view.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Instances cannot change: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class FragmentGrlrotaryLaserBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind. It is cast to NestedScrollView only after every child lookup
   * has succeeded, so a root of another type fails with ClassCastException at that late point.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound to R.id.ads_rounded_corner and kept as a plain View, so no cast can fail for it; the
   * same holds for every field declared as View.
   */
  @NonNull
  public final View adsRoundedCorner;

  @NonNull
  public final TextView adsTextGrl;

  @NonNull
  public final TextView adsValues;

  /**
   * Bound to R.id.asdGrl_image, which is spelled differently from the snake_case ids around it; a
   * rename in the layout has to match this spelling exactly.
   */
  @NonNull
  public final ImageView asdGrlImage;

  @NonNull
  public final ConstraintLayout asdGrlLayout;

  /**
   * Bound to R.id.grl_functions_container. The view is cast to ConstraintLayout, so that id must
   * sit on a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout grlFunctionsContainer;

  /**
   * Bound to R.id.guideline and cast to the constraint library's Guideline type.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Bound to R.id.img_save and cast to ImageView.
   */
  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ConstraintLayout maskModeGrl;

  @NonNull
  public final ImageView maskModeImageGrl;

  @NonNull
  public final View maskModeRoundedCorner;

  @NonNull
  public final TextView maskModeTextGrl;

  @NonNull
  public final TextView maskModeValues;

  /**
   * Bound to R.id.maskmode_sweepangle_divider, whose spelling differs from the mask_mode_ ids, and
   * kept as a plain View.
   */
  @NonNull
  public final View maskmodeSweepangleDivider;

  @NonNull
  public final ConstraintLayout plumbDownGrl;

  @NonNull
  public final ImageView plumbDownImageGrl;

  @NonNull
  public final TextView plumbDownTextGrl;

  @NonNull
  public final TextView plumbDownValues;

  @NonNull
  public final View plumbRoundedCorner;

  /**
   * Bound to R.id.profile_dropdown as a plain View, so any view type may carry that id.
   */
  @NonNull
  public final View profileDropdown;

  @NonNull
  public final TextView profileHeading;

  /**
   * Bound to R.id.profile_list_view, but cast to ImageView, so that id must sit on an ImageView or
   * a subclass of it.
   */
  @NonNull
  public final ImageView profileListView;

  @NonNull
  public final View profileView;

  @NonNull
  public final View rpmPlumbDownHorizontalDivider;

  @NonNull
  public final View rpmPlumbDownVerticalDivider;

  @NonNull
  public final View rpmRoundedCorner;

  @NonNull
  public final View rpmSlopeProtectHorizontalDivider;

  @NonNull
  public final TextView rpmValues;

  @NonNull
  public final ConstraintLayout sleepModeGrl;

  @NonNull
  public final ImageView sleepModeImageGrl;

  /**
   * Bound to R.id.sleep_mode_state and cast to SwitchCompat; it is the only field of that type.
   */
  @NonNull
  public final SwitchCompat sleepModeState;

  @NonNull
  public final TextView sleepModeTextGrl;

  @NonNull
  public final View slopeAdsHorizontalDivider;

  @NonNull
  public final View slopeAdsVerticalDivider;

  @NonNull
  public final ConstraintLayout slopeProtectGrl;

  /**
   * Bound to R.id.slope_protect_grl_text_grl, an id with the grl part repeated, so the field name
   * repeats it too.
   */
  @NonNull
  public final TextView slopeProtectGrlTextGrl;

  @NonNull
  public final ImageView slopeProtectImageGrl;

  @NonNull
  public final View slopeRoundedCorner;

  @NonNull
  public final ConstraintLayout slopeSettingsGrl;

  @NonNull
  public final ImageView slopeSettingsImageGrl;

  @NonNull
  public final TextView slopeSettingsTextGrl;

  @NonNull
  public final TextView slopeValues;

  @NonNull
  public final View smartProtectRoundedCorner;

  @NonNull
  public final TextView smartProtectValues;

  @NonNull
  public final ConstraintLayout speedGrl;

  @NonNull
  public final ImageView speedImageGrl;

  @NonNull
  public final TextView speedTextGrl;

  @NonNull
  public final ConstraintLayout sweepAngleGrl;

  @NonNull
  public final ImageView sweepAngleImageGrl;

  @NonNull
  public final TextView sweepAngleTextGrl;

  @NonNull
  public final TextView sweepAngleValues;

  /**
   * Bound to R.id.sweep_rounded_corner, the last of the 52 ids that bind looks up.
   */
  @NonNull
  public final View sweepRoundedCorner;

  /**
   * Parameters come in the order bind passes them. Many neighbouring parameters share a type, so
   * swapping two of them would still compile but would wire the wrong view to a field.
   */
  private FragmentGrlrotaryLaserBinding(@NonNull NestedScrollView rootView,
      @NonNull View adsRoundedCorner, @NonNull TextView adsTextGrl, @NonNull TextView adsValues,
      @NonNull ImageView asdGrlImage, @NonNull ConstraintLayout asdGrlLayout,
      @NonNull ConstraintLayout grlFunctionsContainer, @NonNull Guideline guideline,
      @NonNull ImageView imgSave, @NonNull ConstraintLayout maskModeGrl,
      @NonNull ImageView maskModeImageGrl, @NonNull View maskModeRoundedCorner,
      @NonNull TextView maskModeTextGrl, @NonNull TextView maskModeValues,
      @NonNull View maskmodeSweepangleDivider, @NonNull ConstraintLayout plumbDownGrl,
      @NonNull ImageView plumbDownImageGrl, @NonNull TextView plumbDownTextGrl,
      @NonNull TextView plumbDownValues, @NonNull View plumbRoundedCorner,
      @NonNull View profileDropdown, @NonNull TextView profileHeading,
      @NonNull ImageView profileListView, @NonNull View profileView,
      @NonNull View rpmPlumbDownHorizontalDivider, @NonNull View rpmPlumbDownVerticalDivider,
      @NonNull View rpmRoundedCorner, @NonNull View rpmSlopeProtectHorizontalDivider,
      @NonNull TextView rpmValues, @NonNull ConstraintLayout sleepModeGrl,
      @NonNull ImageView sleepModeImageGrl, @NonNull SwitchCompat sleepModeState,
      @NonNull TextView sleepModeTextGrl, @NonNull View slopeAdsHorizontalDivider,
      @NonNull View slopeAdsVerticalDivider, @NonNull ConstraintLayout slopeProtectGrl,
      @NonNull TextView slopeProtectGrlTextGrl, @NonNull ImageView slopeProtectImageGrl,
      @NonNull View slopeRoundedCorner, @NonNull ConstraintLayout slopeSettingsGrl,
      @NonNull ImageView slopeSettingsImageGrl, @NonNull TextView slopeSettingsTextGrl,
      @NonNull TextView slopeValues, @NonNull View smartProtectRoundedCorner,
      @NonNull TextView smartProtectValues, @NonNull ConstraintLayout speedGrl,
      @NonNull ImageView speedImageGrl, @NonNull TextView speedTextGrl,
      @NonNull ConstraintLayout sweepAngleGrl, @NonNull ImageView sweepAngleImageGrl,
      @NonNull TextView sweepAngleTextGrl, @NonNull TextView sweepAngleValues,
      @NonNull View sweepRoundedCorner) {
    this.rootView = rootView;
    this.adsRoundedCorner = adsRoundedCorner;
    this.adsTextGrl = adsTextGrl;
    this.adsValues = adsValues;
    this.asdGrlImage = asdGrlImage;
    this.asdGrlLayout = asdGrlLayout;
    this.grlFunctionsContainer = grlFunctionsContainer;
    this.guideline = guideline;
    this.imgSave = imgSave;
    this.maskModeGrl = maskModeGrl;
    this.maskModeImageGrl = maskModeImageGrl;
    this.maskModeRoundedCorner = maskModeRoundedCorner;
    this.maskModeTextGrl = maskModeTextGrl;
    this.maskModeValues = maskModeValues;
    this.maskmodeSweepangleDivider = maskmodeSweepangleDivider;
    this.plumbDownGrl = plumbDownGrl;
    this.plumbDownImageGrl = plumbDownImageGrl;
    this.plumbDownTextGrl = plumbDownTextGrl;
    this.plumbDownValues = plumbDownValues;
    this.plumbRoundedCorner = plumbRoundedCorner;
    this.profileDropdown = profileDropdown;
    this.profileHeading = profileHeading;
    this.profileListView = profileListView;
    this.profileView = profileView;
    this.rpmPlumbDownHorizontalDivider = rpmPlumbDownHorizontalDivider;
    this.rpmPlumbDownVerticalDivider = rpmPlumbDownVerticalDivider;
    this.rpmRoundedCorner = rpmRoundedCorner;
    this.rpmSlopeProtectHorizontalDivider = rpmSlopeProtectHorizontalDivider;
    this.rpmValues = rpmValues;
    this.sleepModeGrl = sleepModeGrl;
    this.sleepModeImageGrl = sleepModeImageGrl;
    this.sleepModeState = sleepModeState;
    this.sleepModeTextGrl = sleepModeTextGrl;
    this.slopeAdsHorizontalDivider = slopeAdsHorizontalDivider;
    this.slopeAdsVerticalDivider = slopeAdsVerticalDivider;
    this.slopeProtectGrl = slopeProtectGrl;
    this.slopeProtectGrlTextGrl = slopeProtectGrlTextGrl;
    this.slopeProtectImageGrl = slopeProtectImageGrl;
    this.slopeRoundedCorner = slopeRoundedCorner;
    this.slopeSettingsGrl = slopeSettingsGrl;
    this.slopeSettingsImageGrl = slopeSettingsImageGrl;
    this.slopeSettingsTextGrl = slopeSettingsTextGrl;
    this.slopeValues = slopeValues;
    this.smartProtectRoundedCorner = smartProtectRoundedCorner;
    this.smartProtectValues = smartProtectValues;
    this.speedGrl = speedGrl;
    this.speedImageGrl = speedImageGrl;
    this.speedTextGrl = speedTextGrl;
    this.sweepAngleGrl = sweepAngleGrl;
    this.sweepAngleImageGrl = sweepAngleImageGrl;
    this.sweepAngleTextGrl = sweepAngleTextGrl;
    this.sweepAngleValues = sweepAngleValues;
    this.sweepRoundedCorner = sweepRoundedCorner;
  }

  /**
   * Fulfils ViewBinding by returning the root given to bind. The covariant NestedScrollView return
   * type spares callers a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout attributes on the root element are not turned into layout
   * params and the root is left unattached.
   */
  @NonNull
  public static FragmentGrlrotaryLaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrlrotaryLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on purpose. The parent is passed only so the root gets layout params
    // from it, and attaching happens separately below so that the layout's own root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_grlrotary_laser, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a NestedScrollView and that holds every listed id. findViewById
   * searches the whole subtree, so the views need not be direct children of the root.
   */
  @NonNull
  public static FragmentGrlrotaryLaserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path after it. Normal flow
    // never falls off the block's end, because the block finishes with a return.
    missingId: {
      // The lookup order decides which id gets reported when several are missing, since only the
      // first missing one is named.
      id = R.id.ads_rounded_corner;
      View adsRoundedCorner = rootView.findViewById(id);
      if (adsRoundedCorner == null) {
        break missingId;
      }

      id = R.id.ads_text_grl;
      // The result is cast before the null check. A null casts without error, but a view of
      // another type carrying this id throws ClassCastException instead of producing the
      // missing-view message.
      TextView adsTextGrl = (TextView) rootView.findViewById(id);
      if (adsTextGrl == null) {
        break missingId;
      }

      id = R.id.ads_values;
      TextView adsValues = (TextView) rootView.findViewById(id);
      if (adsValues == null) {
        break missingId;
      }

      id = R.id.asdGrl_image;
      ImageView asdGrlImage = (ImageView) rootView.findViewById(id);
      if (asdGrlImage == null) {
        break missingId;
      }

      id = R.id.asd_grl_layout;
      ConstraintLayout asdGrlLayout = (ConstraintLayout) rootView.findViewById(id);
      if (asdGrlLayout == null) {
        break missingId;
      }

      id = R.id.grl_functions_container;
      ConstraintLayout grlFunctionsContainer = (ConstraintLayout) rootView.findViewById(id);
      if (grlFunctionsContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A plain View carrying R.id.guideline would fail this cast even though the id is present.
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = (ImageView) rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.mask_mode_grl;
      ConstraintLayout maskModeGrl = (ConstraintLayout) rootView.findViewById(id);
      if (maskModeGrl == null) {
        break missingId;
      }

      id = R.id.mask_mode_image_grl;
      ImageView maskModeImageGrl = (ImageView) rootView.findViewById(id);
      if (maskModeImageGrl == null) {
        break missingId;
      }

      id = R.id.mask_mode_rounded_corner;
      // Not cast, so any view type with this id passes, and only absence can fail here.
      View maskModeRoundedCorner = rootView.findViewById(id);
      if (maskModeRoundedCorner == null) {
        break missingId;
      }

      id = R.id.mask_mode_text_grl;
      TextView maskModeTextGrl = (TextView) rootView.findViewById(id);
      if (maskModeTextGrl == null) {
        break missingId;
      }

      id = R.id.mask_mode_values;
      TextView maskModeValues = (TextView) rootView.findViewById(id);
      if (maskModeValues == null) {
        break missingId;
      }

      id = R.id.maskmode_sweepangle_divider;
      View maskmodeSweepangleDivider = rootView.findViewById(id);
      if (maskmodeSweepangleDivider == null) {
        break missingId;
      }

      id = R.id.plumb_down_grl;
      ConstraintLayout plumbDownGrl = (ConstraintLayout) rootView.findViewById(id);
      if (plumbDownGrl == null) {
        break missingId;
      }

      id = R.id.plumb_down_image_grl;
      ImageView plumbDownImageGrl = (ImageView) rootView.findViewById(id);
      if (plumbDownImageGrl == null) {
        break missingId;
      }

      id = R.id.plumb_down_text_grl;
      TextView plumbDownTextGrl = (TextView) rootView.findViewById(id);
      if (plumbDownTextGrl == null) {
        break missingId;
      }

      id = R.id.plumb_down_values;
      TextView plumbDownValues = (TextView) rootView.findViewById(id);
      if (plumbDownValues == null) {
        break missingId;
      }

      id = R.id.plumb_rounded_corner;
      View plumbRoundedCorner = rootView.findViewById(id);
      if (plumbRoundedCorner == null) {
        break missingId;
      }

      id = R.id.profile_dropdown;
      View profileDropdown = rootView.findViewById(id);
      if (profileDropdown == null) {
        break missingId;
      }

      id = R.id.profile_heading;
      TextView profileHeading = (TextView) rootView.findViewById(id);
      if (profileHeading == null) {
        break missingId;
      }

      id = R.id.profile_list_view;
      // The field name suggests a list, but the cast demands an ImageView, and the code follows
      // the cast.
      ImageView profileListView = (ImageView) rootView.findViewById(id);
      if (profileListView == null) {
        break missingId;
      }

      id = R.id.profile_view;
      View profileView = rootView.findViewById(id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.rpm_plumb_down_horizontal_divider;
      View rpmPlumbDownHorizontalDivider = rootView.findViewById(id);
      if (rpmPlumbDownHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.rpm_plumb_down_vertical_divider;
      View rpmPlumbDownVerticalDivider = rootView.findViewById(id);
      if (rpmPlumbDownVerticalDivider == null) {
        break missingId;
      }

      id = R.id.rpm_rounded_corner;
      View rpmRoundedCorner = rootView.findViewById(id);
      if (rpmRoundedCorner == null) {
        break missingId;
      }

      id = R.id.rpm_slope_protect_horizontal_divider;
      View rpmSlopeProtectHorizontalDivider = rootView.findViewById(id);
      if (rpmSlopeProtectHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.rpm_values;
      TextView rpmValues = (TextView) rootView.findViewById(id);
      if (rpmValues == null) {
        break missingId;
      }

      id = R.id.sleep_mode_grl;
      ConstraintLayout sleepModeGrl = (ConstraintLayout) rootView.findViewById(id);
      if (sleepModeGrl == null) {
        break missingId;
      }

      id = R.id.sleep_mode_image_grl;
      ImageView sleepModeImageGrl = (ImageView) rootView.findViewById(id);
      if (sleepModeImageGrl == null) {
        break missingId;
      }

      id = R.id.sleep_mode_state;
      // Example: if the layout lacks sleep_mode_state, the 30 lookups before it succeed and id is
      // left holding R.id.sleep_mode_state. The break then skips the remaining 21 lookups, so the
      // exception names sleep_mode_state.
      SwitchCompat sleepModeState = (SwitchCompat) rootView.findViewById(id);
      if (sleepModeState == null) {
        break missingId;
      }

      id = R.id.sleep_mode_text_grl;
      TextView sleepModeTextGrl = (TextView) rootView.findViewById(id);
      if (sleepModeTextGrl == null) {
        break missingId;
      }

      id = R.id.slope_ads_horizontal_divider;
      View slopeAdsHorizontalDivider = rootView.findViewById(id);
      if (slopeAdsHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.slope_ads_vertical_divider;
      View slopeAdsVerticalDivider = rootView.findViewById(id);
      if (slopeAdsVerticalDivider == null) {
        break missingId;
      }

      id = R.id.slope_protect_grl;
      ConstraintLayout slopeProtectGrl = (ConstraintLayout) rootView.findViewById(id);
      if (slopeProtectGrl == null) {
        break missingId;
      }

      id = R.id.slope_protect_grl_text_grl;
      // This cast to TextView also accepts subclasses of TextView such as Button, because a Java
      // cast checks only assignability.
      TextView slopeProtectGrlTextGrl = (TextView) rootView.findViewById(id);
      if (slopeProtectGrlTextGrl == null) {
        break missingId;
      }

      id = R.id.slope_protect_image_grl;
      ImageView slopeProtectImageGrl = (ImageView) rootView.findViewById(id);
      if (slopeProtectImageGrl == null) {
        break missingId;
      }

      id = R.id.slope_rounded_corner;
      View slopeRoundedCorner = rootView.findViewById(id);
      if (slopeRoundedCorner == null) {
        break missingId;
      }

      id = R.id.slope_settings_grl;
      ConstraintLayout slopeSettingsGrl = (ConstraintLayout) rootView.findViewById(id);
      if (slopeSettingsGrl == null) {
        break missingId;
      }

      id = R.id.slope_settings_image_grl;
      ImageView slopeSettingsImageGrl = (ImageView) rootView.findViewById(id);
      if (slopeSettingsImageGrl == null) {
        break missingId;
      }

      id = R.id.slope_settings_text_grl;
      TextView slopeSettingsTextGrl = (TextView) rootView.findViewById(id);
      if (slopeSettingsTextGrl == null) {
        break missingId;
      }

      id = R.id.slope_values;
      TextView slopeValues = (TextView) rootView.findViewById(id);
      if (slopeValues == null) {
        break missingId;
      }

      id = R.id.smart_protect_rounded_corner;
      View smartProtectRoundedCorner = rootView.findViewById(id);
      if (smartProtectRoundedCorner == null) {
        break missingId;
      }

      id = R.id.smart_protect_values;
      TextView smartProtectValues = (TextView) rootView.findViewById(id);
      if (smartProtectValues == null) {
        break missingId;
      }

      id = R.id.speed_grl;
      ConstraintLayout speedGrl = (ConstraintLayout) rootView.findViewById(id);
      if (speedGrl == null) {
        break missingId;
      }

      id = R.id.speed_image_grl;
      ImageView speedImageGrl = (ImageView) rootView.findViewById(id);
      if (speedImageGrl == null) {
        break missingId;
      }

      id = R.id.speed_text_grl;
      TextView speedTextGrl = (TextView) rootView.findViewById(id);
      if (speedTextGrl == null) {
        break missingId;
      }

      id = R.id.sweep_angle_grl;
      ConstraintLayout sweepAngleGrl = (ConstraintLayout) rootView.findViewById(id);
      if (sweepAngleGrl == null) {
        break missingId;
      }

      id = R.id.sweep_angle_image_grl;
      ImageView sweepAngleImageGrl = (ImageView) rootView.findViewById(id);
      if (sweepAngleImageGrl == null) {
        break missingId;
      }

      id = R.id.sweep_angle_text_grl;
      TextView sweepAngleTextGrl = (TextView) rootView.findViewById(id);
      if (sweepAngleTextGrl == null) {
        break missingId;
      }

      id = R.id.sweep_angle_values;
      TextView sweepAngleValues = (TextView) rootView.findViewById(id);
      if (sweepAngleValues == null) {
        break missingId;
      }

      // Last of the 52 lookups; control reaches the return below only after this one finds a view.
      id = R.id.sweep_rounded_corner;
      View sweepRoundedCorner = rootView.findViewById(id);
      if (sweepRoundedCorner == null) {
        break missingId;
      }

      // The root cast happens only here. A wrong root type therefore shows up as
      // ClassCastException only when no child id is missing; otherwise the missing-view error
      // wins.
      return new FragmentGrlrotaryLaserBinding((NestedScrollView) rootView, adsRoundedCorner,
          adsTextGrl, adsValues, asdGrlImage, asdGrlLayout, grlFunctionsContainer, guideline,
          imgSave, maskModeGrl, maskModeImageGrl, maskModeRoundedCorner, maskModeTextGrl,
          maskModeValues, maskmodeSweepangleDivider, plumbDownGrl, plumbDownImageGrl,
          plumbDownTextGrl, plumbDownValues, plumbRoundedCorner, profileDropdown, profileHeading,
          profileListView, profileView, rpmPlumbDownHorizontalDivider, rpmPlumbDownVerticalDivider,
          rpmRoundedCorner, rpmSlopeProtectHorizontalDivider, rpmValues, sleepModeGrl,
          sleepModeImageGrl, sleepModeState, sleepModeTextGrl, slopeAdsHorizontalDivider,
          slopeAdsVerticalDivider, slopeProtectGrl, slopeProtectGrlTextGrl, slopeProtectImageGrl,
          slopeRoundedCorner, slopeSettingsGrl, slopeSettingsImageGrl, slopeSettingsTextGrl,
          slopeValues, smartProtectRoundedCorner, smartProtectValues, speedGrl, speedImageGrl,
          speedTextGrl, sweepAngleGrl, sweepAngleImageGrl, sweepAngleTextGrl, sweepAngleValues,
          sweepRoundedCorner);
    }
    // Reached only through a break, with id holding the first id that found no view.
    // getResourceName expands it to the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
