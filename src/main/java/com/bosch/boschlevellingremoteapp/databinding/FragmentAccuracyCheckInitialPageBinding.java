/*
 * Binds the initial page of the accuracy check: a button container with cancel and next buttons, a
 * RadioGroup and an instruction hint text, all under a RelativeLayout root. inflate loads
 * R.layout.fragment_accuracy_check_initial_page without attaching, adds it to the parent when
 * asked, then runs bind. bind looks each child up by id in field order and either builds the
 * binding with every field non-null or throws a NullPointerException naming the first id not
 * found.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

@SuppressWarnings("unused")
public final class FragmentAccuracyCheckInitialPageBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so that view must be a RelativeLayout; getRoot returns it
     * as that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout accuracyCheckInitialScreenButtonsLayout;

    @NonNull
    public final Button accuracyCheckInitialScreenCancelButton;

    @NonNull
    public final Button accuracyCheckInitialScreenNextButton;

    /**
     * Exposed as a RadioGroup, so callers can read or change the checked option through it; the
     * options themselves come from the layout and have no fields here.
     */
    @NonNull
    public final RadioGroup radioLayout;

    @NonNull
    public final TextView txtShockInstructionHint;

    private FragmentAccuracyCheckInitialPageBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout accuracyCheckInitialScreenButtonsLayout,
            @NonNull Button accuracyCheckInitialScreenCancelButton,
            @NonNull Button accuracyCheckInitialScreenNextButton,
            @NonNull RadioGroup radioLayout,
            @NonNull TextView txtShockInstructionHint) {
        this.rootView = rootView;

        this.accuracyCheckInitialScreenButtonsLayout = accuracyCheckInitialScreenButtonsLayout;
        this.accuracyCheckInitialScreenCancelButton = accuracyCheckInitialScreenCancelButton;
        this.accuracyCheckInitialScreenNextButton = accuracyCheckInitialScreenNextButton;
        this.radioLayout = radioLayout;
        this.txtShockInstructionHint = txtShockInstructionHint;
    }

    @Override()
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull()
    public static FragmentAccuracyCheckInitialPageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Leaves the view unattached and without a parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static FragmentAccuracyCheckInitialPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater's return value the inflated root; with true it would
        // return parent and bind would receive parent instead.
        final View root = inflater.inflate(R.layout.fragment_accuracy_check_initial_page, parent, false);

        // Requires a non-null parent; with attachToParent true and parent null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull()
    public static FragmentAccuracyCheckInitialPageBinding bind(
            @NonNull View rootView) {
        // After a failed lookup id still holds that lookup's id; e.g. with both buttons present
        // but radio_layout missing, the exception names radio_layout.
        int id;
        missingId:
        {
            id = R.id.accuracy_check_initial_screen_buttons_layout;

            final LinearLayout accuracyCheckInitialScreenButtonsLayout = rootView.findViewById(id);
            if (accuracyCheckInitialScreenButtonsLayout == null) {
                break missingId;
            }

            id = R.id.accuracy_check_initial_screen_cancel_button;

            final Button accuracyCheckInitialScreenCancelButton = rootView.findViewById(id);
            if (accuracyCheckInitialScreenCancelButton == null) {
                break missingId;
            }

            id = R.id.accuracy_check_initial_screen_next_button;

            final Button accuracyCheckInitialScreenNextButton = rootView.findViewById(id);
            if (accuracyCheckInitialScreenNextButton == null) {
                break missingId;
            }

            id = R.id.radio_layout;

            final RadioGroup radioLayout = rootView.findViewById(id);
            if (radioLayout == null) {
                break missingId;
            }

            id = R.id.txt_shock_instruction_hint;

            final TextView txtShockInstructionHint = rootView.findViewById(id);
            if (txtShockInstructionHint == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views.
            return new FragmentAccuracyCheckInitialPageBinding(
                    (RelativeLayout) rootView,
                    accuracyCheckInitialScreenButtonsLayout,
                    accuracyCheckInitialScreenCancelButton,
                    accuracyCheckInitialScreenNextButton,
                    radioLayout,
                    txtShockInstructionHint);
        }

        // Converts the numeric id to its resource name so the message is readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
