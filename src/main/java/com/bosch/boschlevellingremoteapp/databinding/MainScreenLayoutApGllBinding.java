/*
 * Binds the main-screen menu layout: groups of a LinearLayout, an icon and a text label for the
 * linear laser, rotational laser, power profile, settings and two help entries. The inflate
 * overloads inflate the layout, optionally attach it, and always finish in bind. bind looks up
 * each child in a fixed nested order and throws on the first null with that view's resource name.
 * When every lookup succeeds, the private constructor stores the views in final fields, and the
 * root is exposed through getRoot.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Instances exist only through bind, because the constructor is private, so every public view
 * field is non-null for any binding a caller holds.
 */
public final class MainScreenLayoutApGllBinding implements ViewBinding {
    public final ImageView helpImageGllAp;
    public final ImageView helpImageGllApExtra;
    public final TextView helpTextGllAp;
    public final TextView helpTextGllApExtra;
    /**
     * The layout fields are LinearLayout containers. They are separate objects from the image and
     * text fields with matching names.
     */
    public final LinearLayout layoutHelpGllAp;
    public final LinearLayout layoutHelpGllApExtra;
    public final LinearLayout layoutLinearLaserGllAp;
    public final LinearLayout layoutPowerProfileGllAp;
    public final LinearLayout layoutRotationalLaserGllAp;
    public final LinearLayout layoutSettingsGllAp;
    public final ImageView linearLaserImageGllAp;
    public final TextView linearLaserTextGllAp;
    public final ImageView powerProfileImageGllAp;
    public final TextView powerProfileTextGllAp;
    public final ImageView rotationLaserImageGllAp;
    public final TextView rotationLaserTextGllAp;
    /**
     * Private, and unlike the other fields it is not looked up. bind supplies it by casting the
     * root, and getRoot is its only accessor.
     */
    private final LinearLayout rootView;
    public final ImageView settingsImageGllAp;
    public final TextView settingsTextGllAp;

    /**
     * Assigns arguments to the fields of the same name without checking them; null checks happen
     * only in bind.
     */
    private MainScreenLayoutApGllBinding(LinearLayout rootView, ImageView helpImageGllAp, ImageView helpImageGllApExtra, TextView helpTextGllAp, TextView helpTextGllApExtra, LinearLayout layoutHelpGllAp, LinearLayout layoutHelpGllApExtra, LinearLayout layoutLinearLaserGllAp, LinearLayout layoutPowerProfileGllAp, LinearLayout layoutRotationalLaserGllAp, LinearLayout layoutSettingsGllAp, ImageView linearLaserImageGllAp, TextView linearLaserTextGllAp, ImageView powerProfileImageGllAp, TextView powerProfileTextGllAp, ImageView rotationLaserImageGllAp, TextView rotationLaserTextGllAp, ImageView settingsImageGllAp, TextView settingsTextGllAp) {
        this.rootView = rootView;
        this.helpImageGllAp = helpImageGllAp;
        this.helpImageGllApExtra = helpImageGllApExtra;
        this.helpTextGllAp = helpTextGllAp;
        this.helpTextGllApExtra = helpTextGllApExtra;
        this.layoutHelpGllAp = layoutHelpGllAp;
        this.layoutHelpGllApExtra = layoutHelpGllApExtra;
        this.layoutLinearLaserGllAp = layoutLinearLaserGllAp;
        this.layoutPowerProfileGllAp = layoutPowerProfileGllAp;
        this.layoutRotationalLaserGllAp = layoutRotationalLaserGllAp;
        this.layoutSettingsGllAp = layoutSettingsGllAp;
        this.linearLaserImageGllAp = linearLaserImageGllAp;
        this.linearLaserTextGllAp = linearLaserTextGllAp;
        this.powerProfileImageGllAp = powerProfileImageGllAp;
        this.powerProfileTextGllAp = powerProfileTextGllAp;
        this.rotationLaserImageGllAp = rotationLaserImageGllAp;
        this.rotationLaserTextGllAp = rotationLaserTextGllAp;
        this.settingsImageGllAp = settingsImageGllAp;
        this.settingsTextGllAp = settingsTextGllAp;
    }

    /**
     * Returns the LinearLayout that bind cast from the view it was given.
     */
    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Binds with no parent and no attaching, so the caller must add the returned root to a
     * container itself.
     */
    public static MainScreenLayoutApGllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     * Binding runs after that add.
     */
    public static MainScreenLayoutApGllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which is the
        // view bind must search and cast.
        View root = inflater.inflate(R.layout.main_screen_layout_ap_gll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested level runs only if the lookup above it found a view. The first null skips all
     * later lookups and falls through to the throw. An ID found with the wrong view type fails at
     * its cast with ClassCastException instead.
     */
    public static MainScreenLayoutApGllBinding bind(View rootView) {
        // id tracks the lookup in progress. For example, if help_image_gll_ap is found but
        // help_image_gll_ap_extra is not, id equals R.id.help_image_gll_ap_extra at the throw.
        int id = R.id.help_image_gll_ap;
        // findViewById searches rootView and its descendants, not only its direct children.
        ImageView helpImageGllAp = (ImageView) rootView.findViewById(R.id.help_image_gll_ap);
        if (helpImageGllAp != null) {
            id = R.id.help_image_gll_ap_extra;
            ImageView helpImageGllApExtra = (ImageView) rootView.findViewById(R.id.help_image_gll_ap_extra);
            if (helpImageGllApExtra != null) {
                id = R.id.help_text_gll_ap;
                TextView helpTextGllAp = (TextView) rootView.findViewById(R.id.help_text_gll_ap);
                if (helpTextGllAp != null) {
                    id = R.id.help_text_gll_ap_extra;
                    TextView helpTextGllApExtra = (TextView) rootView.findViewById(R.id.help_text_gll_ap_extra);
                    if (helpTextGllApExtra != null) {
                        id = R.id.layout_help_gll_ap;
                        LinearLayout layoutHelpGllAp = (LinearLayout) rootView.findViewById(R.id.layout_help_gll_ap);
                        if (layoutHelpGllAp != null) {
                            id = R.id.layout_help_gll_ap_extra;
                            LinearLayout layoutHelpGllApExtra = (LinearLayout) rootView.findViewById(R.id.layout_help_gll_ap_extra);
                            if (layoutHelpGllApExtra != null) {
                                id = R.id.layout_linear_laser_gll_ap;
                                LinearLayout layoutLinearLaserGllAp = (LinearLayout) rootView.findViewById(R.id.layout_linear_laser_gll_ap);
                                if (layoutLinearLaserGllAp != null) {
                                    id = R.id.layout_power_profile_gll_ap;
                                    LinearLayout layoutPowerProfileGllAp = (LinearLayout) rootView.findViewById(R.id.layout_power_profile_gll_ap);
                                    if (layoutPowerProfileGllAp != null) {
                                        id = R.id.layout_rotational_laser_gll_ap;
                                        LinearLayout layoutRotationalLaserGllAp = (LinearLayout) rootView.findViewById(R.id.layout_rotational_laser_gll_ap);
                                        if (layoutRotationalLaserGllAp != null) {
                                            id = R.id.layout_settings_gll_ap;
                                            LinearLayout layoutSettingsGllAp = (LinearLayout) rootView.findViewById(R.id.layout_settings_gll_ap);
                                            if (layoutSettingsGllAp != null) {
                                                id = R.id.linear_laser_image_gll_ap;
                                                ImageView linearLaserImageGllAp = (ImageView) rootView.findViewById(R.id.linear_laser_image_gll_ap);
                                                if (linearLaserImageGllAp != null) {
                                                    id = R.id.linear_laser_text_gll_ap;
                                                    TextView linearLaserTextGllAp = (TextView) rootView.findViewById(R.id.linear_laser_text_gll_ap);
                                                    if (linearLaserTextGllAp != null) {
                                                        id = R.id.power_profile_image_gll_ap;
                                                        ImageView powerProfileImageGllAp = (ImageView) rootView.findViewById(R.id.power_profile_image_gll_ap);
                                                        if (powerProfileImageGllAp != null) {
                                                            id = R.id.power_profile_text_gll_ap;
                                                            TextView powerProfileTextGllAp = (TextView) rootView.findViewById(R.id.power_profile_text_gll_ap);
                                                            if (powerProfileTextGllAp != null) {
                                                                id = R.id.rotation_laser_image_gll_ap;
                                                                ImageView rotationLaserImageGllAp = (ImageView) rootView.findViewById(R.id.rotation_laser_image_gll_ap);
                                                                if (rotationLaserImageGllAp != null) {
                                                                    id = R.id.rotation_laser_text_gll_ap;
                                                                    TextView rotationLaserTextGllAp = (TextView) rootView.findViewById(R.id.rotation_laser_text_gll_ap);
                                                                    if (rotationLaserTextGllAp != null) {
                                                                        id = R.id.settings_image_gll_ap;
                                                                        ImageView settingsImageGllAp = (ImageView) rootView.findViewById(R.id.settings_image_gll_ap);
                                                                        if (settingsImageGllAp != null) {
                                                                            id = R.id.settings_text_gll_ap;
                                                                            TextView settingsTextGllAp = (TextView) rootView.findViewById(R.id.settings_text_gll_ap);
                                                                            if (settingsTextGllAp != null) {
                                                                                // The root is cast to LinearLayout here, after all
                                                                                // lookups succeed. A root of another type throws
                                                                                // ClassCastException at this point rather than the
                                                                                // missing-view exception.
                                                                                return new MainScreenLayoutApGllBinding((LinearLayout) rootView, helpImageGllAp, helpImageGllApExtra, helpTextGllAp, helpTextGllApExtra, layoutHelpGllAp, layoutHelpGllApExtra, layoutLinearLaserGllAp, layoutPowerProfileGllAp, layoutRotationalLaserGllAp, layoutSettingsGllAp, linearLaserImageGllAp, linearLaserTextGllAp, powerProfileImageGllAp, powerProfileTextGllAp, rotationLaserImageGllAp, rotationLaserTextGllAp, settingsImageGllAp, settingsTextGllAp);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName converts the stored numeric ID into
        // its readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so the failure names the first absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
