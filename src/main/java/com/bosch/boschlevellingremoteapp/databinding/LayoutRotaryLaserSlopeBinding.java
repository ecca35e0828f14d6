/*
 * Gives typed access to the views of the rotary-laser slope layout, so callers do not have to look
 * each one up by ID. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root to bind directly. bind looks up the
 * child views in a fixed nested order and stops at the first lookup that returns null. It then
 * throws with that view's resource name. Only when every lookup succeeds does it hand the views to
 * the private constructor, which stores them in final fields that do not change afterwards.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CustomizedEditText;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.GLTextureView;

/**
 * Holds one final reference per bound view. Instances can only come from bind, because the
 * constructor is private, so every public field is non-null once a binding exists.
 */
public final class LayoutRotaryLaserSlopeBinding implements ViewBinding {
    public final Barrier barrier;
    public final Button buttonApply;
    public final ImageView imageBodyGRL;
    public final ImageView imageDownValueX;
    public final ImageView imageDownValueY;
    public final ImageView imageLevellingModeX;
    public final ImageView imageLevellingModeY;
    public final ImageView imageResetValue;
    public final ImageView imageTopGRL;
    public final ImageView imageUpValueX;
    public final ImageView imageUpValueY;
    public final TextView labelXaxis;
    public final TextView labelYaxis;
    /**
     * Typed as the project's GLTextureView, so the cast in bind throws ClassCastException, not the
     * missing-view exception, if the view under this ID has another type.
     */
    public final GLTextureView mGlSurfaceView;
    /**
     * This view is never looked up. bind casts the root itself to ConstraintLayout and passes it
     * both here and as rootView, so this field and getRoot return the same object.
     */
    public final ConstraintLayout mainLayout;
    public final ImageView manualSlopeModeX;
    public final ImageView manualSlopeModeY;
    public final RelativeLayout openglSlopeView;
    public final RelativeLayout relativeLayoutSlopeanimation;
    /**
     * Private, so callers reach the root through getRoot or through the public mainLayout alias.
     */
    private final ConstraintLayout rootView;
    public final TextView textInfoSlope;
    public final TextView textLevellingModeX;
    public final TextView textLevellingModeY;
    public final TextView textResetvalue;
    /**
     * Both slope value fields use the project's CustomizedEditText type, and bind casts to that
     * exact type when it fills them.
     */
    public final CustomizedEditText textSlopeValueX;
    public final CustomizedEditText textSlopeValueY;
    public final TextView textXValue;
    public final TextView textYValue;
    public final ImageView verticalSlopeView;
    public final RelativeLayout verticalSlopeViewLayout;

    /**
     * Only copies each argument into the field of the same name, with no checks of its own; bind
     * has already rejected null for every looked-up view before calling it.
     */
    private LayoutRotaryLaserSlopeBinding(ConstraintLayout rootView, Barrier barrier, Button buttonApply, ImageView imageBodyGRL, ImageView imageDownValueX, ImageView imageDownValueY, ImageView imageLevellingModeX, ImageView imageLevellingModeY, ImageView imageResetValue, ImageView imageTopGRL, ImageView imageUpValueX, ImageView imageUpValueY, TextView labelXaxis, TextView labelYaxis, GLTextureView mGlSurfaceView, ConstraintLayout mainLayout, ImageView manualSlopeModeX, ImageView manualSlopeModeY, RelativeLayout openglSlopeView, RelativeLayout relativeLayoutSlopeanimation, TextView textInfoSlope, TextView textLevellingModeX, TextView textLevellingModeY, TextView textResetvalue, CustomizedEditText textSlopeValueX, CustomizedEditText textSlopeValueY, TextView textXValue, TextView textYValue, ImageView verticalSlopeView, RelativeLayout verticalSlopeViewLayout) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.buttonApply = buttonApply;
        this.imageBodyGRL = imageBodyGRL;
        this.imageDownValueX = imageDownValueX;
        this.imageDownValueY = imageDownValueY;
        this.imageLevellingModeX = imageLevellingModeX;
        this.imageLevellingModeY = imageLevellingModeY;
        this.imageResetValue = imageResetValue;
        this.imageTopGRL = imageTopGRL;
        this.imageUpValueX = imageUpValueX;
        this.imageUpValueY = imageUpValueY;
        this.labelXaxis = labelXaxis;
        this.labelYaxis = labelYaxis;
        this.mGlSurfaceView = mGlSurfaceView;
        this.mainLayout = mainLayout;
        this.manualSlopeModeX = manualSlopeModeX;
        this.manualSlopeModeY = manualSlopeModeY;
        this.openglSlopeView = openglSlopeView;
        this.relativeLayoutSlopeanimation = relativeLayoutSlopeanimation;
        this.textInfoSlope = textInfoSlope;
        this.textLevellingModeX = textLevellingModeX;
        this.textLevellingModeY = textLevellingModeY;
        this.textResetvalue = textResetvalue;
        this.textSlopeValueX = textSlopeValueX;
        this.textSlopeValueY = textSlopeValueY;
        this.textXValue = textXValue;
        this.textYValue = textYValue;
        this.verticalSlopeView = verticalSlopeView;
        this.verticalSlopeViewLayout = verticalSlopeViewLayout;
    }

    /**
     * Returns the ConstraintLayout that bind received as its root, which is the same instance as
     * mainLayout.
     */
    @Override // android.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching, so the returned root
     * sits in no container until the caller adds it somewhere.
     */
    public static LayoutRotaryLaserSlopeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. parent must be non-null
     * whenever attachToParent is true, because it is dereferenced in that case.
     */
    public static LayoutRotaryLaserSlopeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. This keeps bind working on the right view, and any attaching is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.layout_rotary_laser_slope, parent, false);
        // Attaching happens before binding, so if bind then throws, the partly usable root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the same root whether or not it was attached.
        return bind(root);
    }

    /**
     * Walks the expected views one level of nesting per lookup, and each level runs only if the
     * lookup above it found a view. The first null therefore skips every later lookup and falls
     * through to the throw at the end. The root must be a ConstraintLayout, because it is cast
     * rather than looked up.
     */
    public static LayoutRotaryLaserSlopeBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so after a fall-through it names the
        // first view not found. For example, if barrier and button_apply are found but
        // image_bodyGRL is not, id is R.id.image_bodyGRL when control reaches the throw.
        int id = R.id.barrier;
        // findViewById searches rootView and all its descendants. The cast assumes the found
        // view's type, so a wrong type fails with ClassCastException, while only an absent view
        // reaches the null path.
        Barrier barrier = (Barrier) rootView.findViewById(R.id.barrier);
        if (barrier != null) {
            id = R.id.button_apply;
            Button buttonApply = (Button) rootView.findViewById(R.id.button_apply);
            if (buttonApply != null) {
                id = R.id.image_bodyGRL;
                ImageView imageBodyGRL = (ImageView) rootView.findViewById(R.id.image_bodyGRL);
                if (imageBodyGRL != null) {
                    id = R.id.image_down_value_x;
                    ImageView imageDownValueX = (ImageView) rootView.findViewById(R.id.image_down_value_x);
                    if (imageDownValueX != null) {
                        id = R.id.image_down_value_y;
                        ImageView imageDownValueY = (ImageView) rootView.findViewById(R.id.image_down_value_y);
                        if (imageDownValueY != null) {
                            id = R.id.image_levelling_mode_x;
                            ImageView imageLevellingModeX = (ImageView) rootView.findViewById(R.id.image_levelling_mode_x);
                            if (imageLevellingModeX != null) {
                                id = R.id.image_levelling_mode_y;
                                ImageView imageLevellingModeY = (ImageView) rootView.findViewById(R.id.image_levelling_mode_y);
                                if (imageLevellingModeY != null) {
                                    id = R.id.image_reset_value;
                                    ImageView imageResetValue = (ImageView) rootView.findViewById(R.id.image_reset_value);
                                    if (imageResetValue != null) {
                                        id = R.id.image_topGRL;
                                        ImageView imageTopGRL = (ImageView) rootView.findViewById(R.id.image_topGRL);
                                        if (imageTopGRL != null) {
                                            id = R.id.image_up_value_x;
                                            ImageView imageUpValueX = (ImageView) rootView.findViewById(R.id.image_up_value_x);
                                            if (imageUpValueX != null) {
                                                id = R.id.image_up_value_y;
                                                ImageView imageUpValueY = (ImageView) rootView.findViewById(R.id.image_up_value_y);
                                                if (imageUpValueY != null) {
                                                    id = R.id.labelXaxis;
                                                    TextView labelXaxis = (TextView) rootView.findViewById(R.id.labelXaxis);
                                                    if (labelXaxis != null) {
                                                        id = R.id.labelYaxis;
                                                        TextView labelYaxis = (TextView) rootView.findViewById(R.id.labelYaxis);
                                                        if (labelYaxis != null) {
                                                            id = R.id.mGlSurfaceView;
                                                            GLTextureView mGlSurfaceView = (GLTextureView) rootView.findViewById(R.id.mGlSurfaceView);
                                                            if (mGlSurfaceView != null) {
                                                                // The root is cast rather than searched for, so id
                                                                // is not updated and there is no null check. A root
                                                                // that is not a ConstraintLayout fails here with
                                                                // ClassCastException, but only after all the earlier
                                                                // lookups have succeeded.
                                                                ConstraintLayout mainLayout = (ConstraintLayout) rootView;
                                                                id = R.id.manual_slope_mode_x;
                                                                ImageView manualSlopeModeX = (ImageView) rootView.findViewById(R.id.manual_slope_mode_x);
                                                                if (manualSlopeModeX != null) {
                                                                    id = R.id.manual_slope_mode_y;
                                                                    ImageView manualSlopeModeY = (ImageView) rootView.findViewById(R.id.manual_slope_mode_y);
                                                                    if (manualSlopeModeY != null) {
                                                                        id = R.id.opengl_slope_view;
                                                                        RelativeLayout openglSlopeView = (RelativeLayout) rootView.findViewById(R.id.opengl_slope_view);
                                                                        if (openglSlopeView != null) {
                                                                            id = R.id.relativeLayout_slopeanimation;
                                                                            RelativeLayout relativeLayoutSlopeanimation = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_slopeanimation);
                                                                            if (relativeLayoutSlopeanimation != null) {
                                                                                id = R.id.text_info_slope;
                                                                                TextView textInfoSlope = (TextView) rootView.findViewById(R.id.text_info_slope);
                                                                                if (textInfoSlope != null) {
                                                                                    id = R.id.text_levelling_mode_x;
                                                                                    TextView textLevellingModeX = (TextView) rootView.findViewById(R.id.text_levelling_mode_x);
                                                                                    if (textLevellingModeX != null) {
                                                                                        id = R.id.text_levelling_mode_y;
                                                                                        TextView textLevellingModeY = (TextView) rootView.findViewById(R.id.text_levelling_mode_y);
                                                                                        if (textLevellingModeY != null) {
                                                                                            id = R.id.text_resetvalue;
                                                                                            TextView textResetvalue = (TextView) rootView.findViewById(R.id.text_resetvalue);
                                                                                            if (textResetvalue != null) {
                                                                                                id = R.id.text_slope_value_x;
                                                                                                CustomizedEditText textSlopeValueX = (CustomizedEditText) rootView.findViewById(R.id.text_slope_value_x);
                                                                                                if (textSlopeValueX != null) {
                                                                                                    id = R.id.text_slope_value_y;
                                                                                                    CustomizedEditText textSlopeValueY = (CustomizedEditText) rootView.findViewById(R.id.text_slope_value_y);
                                                                                                    if (textSlopeValueY != null) {
                                                                                                        id = R.id.text_XValue;
                                                                                                        TextView textXValue = (TextView) rootView.findViewById(R.id.text_XValue);
                                                                                                        if (textXValue != null) {
                                                                                                            id = R.id.text_YValue;
                                                                                                            TextView textYValue = (TextView) rootView.findViewById(R.id.text_YValue);
                                                                                                            if (textYValue != null) {
                                                                                                                id = R.id.vertical_slope_view;
                                                                                                                ImageView verticalSlopeView = (ImageView) rootView.findViewById(R.id.vertical_slope_view);
                                                                                                                if (verticalSlopeView != null) {
                                                                                                                    id = R.id.vertical_slope_view_layout;
                                                                                                                    RelativeLayout verticalSlopeViewLayout = (RelativeLayout) rootView.findViewById(R.id.vertical_slope_view_layout);
                                                                                                                    // This is the innermost check. The binding is built
                                                                                                                    // only when control gets this deep with all lookups
                                                                                                                    // non-null.
                                                                                                                    if (verticalSlopeViewLayout != null) {
                                                                                                                        // mainLayout fills both the first parameter, which
                                                                                                                        // becomes rootView, and the later mainLayout
                                                                                                                        // parameter.
                                                                                                                        return new LayoutRotaryLaserSlopeBinding(mainLayout, barrier, buttonApply, imageBodyGRL, imageDownValueX, imageDownValueY, imageLevellingModeX, imageLevellingModeY, imageResetValue, imageTopGRL, imageUpValueX, imageUpValueY, labelXaxis, labelYaxis, mGlSurfaceView, mainLayout, manualSlopeModeX, manualSlopeModeY, openglSlopeView, relativeLayoutSlopeanimation, textInfoSlope, textLevellingModeX, textLevellingModeY, textResetvalue, textSlopeValueX, textSlopeValueY, textXValue, textYValue, verticalSlopeView, verticalSlopeViewLayout);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is NullPointerException with the view's resource name appended. Callers
        // catching a different exception type will not intercept a layout that lacks a required
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
