/*
 * Binds the views of the sweep-mode layout to typed fields so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by ID in a fixed order and builds the binding only once all fourteen are found;
 * the first one missing raises an exception naming its resource. Every field is final and set once
 * in the private constructor, so a binding's references never change after creation.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Instances come only from bind, since the constructor is private, so every instance holds
 * non-null references to all its views.
 */
public final class FragmentGrlRotarylaserSweepmodeBinding implements ViewBinding {
    /**
     * Holds the layout's top-level view, which getRoot hands back to the host that displays it.
     */
    private final RelativeLayout rootView;

    public final Button btnApply;
    public final Button buttonSweepPos0;
    public final Button buttonSweepPos120;
    public final Button buttonSweepPos90;
    public final Button buttonSweepValue0;
    public final Button buttonSweepValue10;
    public final Button buttonSweepValue25;
    public final Button buttonSweepValue50;
    public final Button buttonSweepValueOff;
    public final LinearLayout layoutSeepSettings;
    public final LinearLayout layoutSweepPos;
    public final LinearLayout layoutSweepValue;
    public final TextView textView5;
    public final TextView textView6;

    /**
     * Stores the views exactly as bind found them; no argument is checked here because bind has
     * already rejected nulls.
     */
    private FragmentGrlRotarylaserSweepmodeBinding(RelativeLayout rootView, Button btnApply, Button buttonSweepPos0, Button buttonSweepPos120, Button buttonSweepPos90, Button buttonSweepValue0, Button buttonSweepValue10, Button buttonSweepValue25, Button buttonSweepValue50, Button buttonSweepValueOff, LinearLayout layoutSeepSettings, LinearLayout layoutSweepPos, LinearLayout layoutSweepValue, TextView textView5, TextView textView6) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.buttonSweepPos0 = buttonSweepPos0;
        this.buttonSweepPos120 = buttonSweepPos120;
        this.buttonSweepPos90 = buttonSweepPos90;
        this.buttonSweepValue0 = buttonSweepValue0;
        this.buttonSweepValue10 = buttonSweepValue10;
        this.buttonSweepValue25 = buttonSweepValue25;
        this.buttonSweepValue50 = buttonSweepValue50;
        this.buttonSweepValueOff = buttonSweepValueOff;
        this.layoutSeepSettings = layoutSeepSettings;
        this.layoutSweepPos = layoutSweepPos;
        this.layoutSweepValue = layoutSweepValue;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind, so the cast in bind decides this
     * narrower return type.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no layout parameters
     * from a container until the caller adds it somewhere.
     */
    public static FragmentGrlRotarylaserSweepmodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * new root.
     */
    public static FragmentGrlRotarylaserSweepmodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and attaches by hand afterwards, so root is
        // the inflated layout itself rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_grl_rotarylaser_sweepmode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the whole subtree under rootView, so a matching ID anywhere below it is
     * accepted, not only direct children.
     */
    public static FragmentGrlRotarylaserSweepmodeBinding bind(View rootView) {
        // i always holds the ID of the lookup about to be tried, so when a check fails it names
        // the view that was missing.
        int i = R.id.btn_Apply;
        Button btnApply = rootView.findViewById(R.id.btn_Apply);
        if (btnApply != null) {
            i = R.id.button_sweep_pos_0;
            Button buttonSweepPos0 = rootView.findViewById(R.id.button_sweep_pos_0);
            if (buttonSweepPos0 != null) {
                i = R.id.button_sweep_pos_120;
                Button buttonSweepPos120 = rootView.findViewById(R.id.button_sweep_pos_120);
                if (buttonSweepPos120 != null) {
                    i = R.id.button_sweep_pos_90;
                    Button buttonSweepPos90 = rootView.findViewById(R.id.button_sweep_pos_90);
                    if (buttonSweepPos90 != null) {
                        i = R.id.button_sweep_value_0;
                        Button buttonSweepValue0 = rootView.findViewById(R.id.button_sweep_value_0);
                        if (buttonSweepValue0 != null) {
                            i = R.id.button_sweep_value_10;
                            Button buttonSweepValue10 = rootView.findViewById(R.id.button_sweep_value_10);
                            if (buttonSweepValue10 != null) {
                                i = R.id.button_sweep_value_25;
                                Button buttonSweepValue25 = rootView.findViewById(R.id.button_sweep_value_25);
                                if (buttonSweepValue25 != null) {
                                    i = R.id.button_sweep_value_50;
                                    Button buttonSweepValue50 = rootView.findViewById(R.id.button_sweep_value_50);
                                    if (buttonSweepValue50 != null) {
                                        i = R.id.button_sweep_value_off;
                                        Button buttonSweepValueOff = rootView.findViewById(R.id.button_sweep_value_off);
                                        if (buttonSweepValueOff != null) {
                                            i = R.id.layout_seep_settings;
                                            LinearLayout layoutSeepSettings = rootView.findViewById(R.id.layout_seep_settings);
                                            if (layoutSeepSettings != null) {
                                                i = R.id.layout_sweep_pos;
                                                LinearLayout layoutSweepPos = rootView.findViewById(R.id.layout_sweep_pos);
                                                if (layoutSweepPos != null) {
                                                    i = R.id.layout_sweep_value;
                                                    LinearLayout layoutSweepValue = rootView.findViewById(R.id.layout_sweep_value);
                                                    if (layoutSweepValue != null) {
                                                        i = R.id.textView5;
                                                        TextView textView5 = rootView.findViewById(R.id.textView5);
                                                        if (textView5 != null) {
                                                            i = R.id.textView6;
                                                            TextView textView6 = rootView.findViewById(R.id.textView6);
                                                            if (textView6 != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // rootView must really be a RelativeLayout or this
                                                                // cast throws ClassCastException.
                                                                return new FragmentGrlRotarylaserSweepmodeBinding((RelativeLayout) rootView, btnApply, buttonSweepPos0, buttonSweepPos120, buttonSweepPos90, buttonSweepValue0, buttonSweepValue10, buttonSweepValue25, buttonSweepValue50, buttonSweepValueOff, layoutSeepSettings, layoutSweepPos, layoutSweepValue, textView5, textView6);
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
        // Reports the first missing view in lookup order. For example, if btn_Apply is found but
        // button_sweep_pos_0 is not, i was last set to R.id.button_sweep_pos_0, so that resource
        // name is the one in the message and the later views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
