/*
 * Binds the final page of the accuracy check, whose required children are a button container, a
 * yes button, a no button and two text views for the admissible deviation and a confirmation hint.
 * inflate loads R.layout.fragment_accuracy_check_final_page and hands it to bind, which can also
 * be called on a view inflated elsewhere. bind checks the children in field order and returns only
 * when all five exist; the first missing one is reported in a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

@SuppressWarnings("unused")
public final class FragmentAccuracyCheckFinalPageBinding implements ViewBinding
{
    /**
     * Unlike the dialog bindings the root here is a RelativeLayout; bind casts to it, so the
     * layout's top element must be one or bind throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Required just like the buttons: bind fails when this container is absent even if both
     * buttons are found.
     */
    @NonNull
    public final LinearLayout accuracyCheckFinalScreenButtonsLayout;

    @NonNull
    public final Button calGuardFinalYes;

    @NonNull
    public final Button calGuardGllFinalNo;

    @NonNull
    public final TextView txtShockAdmissibleDeviation;

    @NonNull
    public final TextView txtShockPleaseConfirmHint;

    /**
     * Private; the root and all five children arrive here non-null because bind checked each one.
     */
    private FragmentAccuracyCheckFinalPageBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout accuracyCheckFinalScreenButtonsLayout,
            @NonNull Button calGuardFinalYes,
            @NonNull Button calGuardGllFinalNo,
            @NonNull TextView txtShockAdmissibleDeviation,
            @NonNull TextView txtShockPleaseConfirmHint)
    {
        this.rootView = rootView;

        this.accuracyCheckFinalScreenButtonsLayout = accuracyCheckFinalScreenButtonsLayout;
        this.calGuardFinalYes = calGuardFinalYes;
        this.calGuardGllFinalNo = calGuardGllFinalNo;
        this.txtShockAdmissibleDeviation = txtShockAdmissibleDeviation;
        this.txtShockPleaseConfirmHint = txtShockPleaseConfirmHint;
    }

    @Override()
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull()
    public static FragmentAccuracyCheckFinalPageBinding inflate(
            @NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null when attachToParent is false; a non-null parent with attachToParent false
     * still lets the inflater derive the root's layout params without adding the view.
     */
    @NonNull()
    public static FragmentAccuracyCheckFinalPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        final View root = inflater.inflate(R.layout.fragment_accuracy_check_final_page, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        // Both inflate overloads end here, so the same missing-view check applies whichever entry
        // point is used.
        return bind(root);
    }

    @NonNull()
    public static FragmentAccuracyCheckFinalPageBinding bind(
            @NonNull View rootView)
    {
        // Tracks which lookup is under way; e.g. if cal_guard_gll_final_no is absent, the break
        // happens with id equal to it and the message names it, even though the yes button before
        // it was found.
        int id;
        missingId:
        {
            id = R.id.accuracy_check_final_screen_buttons_layout;

            final LinearLayout accuracyCheckFinalScreenButtonsLayout = rootView.findViewById(id);
            if (accuracyCheckFinalScreenButtonsLayout == null)
            {
                break missingId;
            }

            id = R.id.cal_guard_final_yes;

            final Button calGuardFinalYes = rootView.findViewById(id);
            if (calGuardFinalYes == null)
            {
                break missingId;
            }

            id = R.id.cal_guard_gll_final_no;

            final Button calGuardGllFinalNo = rootView.findViewById(id);
            if (calGuardGllFinalNo == null)
            {
                break missingId;
            }

            id = R.id.txt_shock_admissible_deviation;

            final TextView txtShockAdmissibleDeviation = rootView.findViewById(id);
            if (txtShockAdmissibleDeviation == null)
            {
                break missingId;
            }

            id = R.id.txt_shock_please_confirm_hint;

            final TextView txtShockPleaseConfirmHint = rootView.findViewById(id);
            if (txtShockPleaseConfirmHint == null)
            {
                break missingId;
            }

            return new FragmentAccuracyCheckFinalPageBinding(
                    (RelativeLayout) rootView,
                    accuracyCheckFinalScreenButtonsLayout,
                    calGuardFinalYes,
                    calGuardGllFinalNo,
                    txtShockAdmissibleDeviation,
                    txtShockPleaseConfirmHint);
        }

        // Only reached through a break, with id naming the first missing child.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
