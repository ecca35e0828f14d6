/*
 * Binds the line-of-sight warning dialog layout, whose three required children are a "don't show
 * again" checkbox, an OK button and a header text. inflate loads
 * R.layout.dialog_warning_line_of_sight and always calls bind on the result, so both entry points
 * apply the same checks: every child must exist under the root, and the root must be a
 * LinearLayout.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

@SuppressWarnings("unused")
public final class DialogWarningLineOfSightBinding implements ViewBinding
{
    /**
     * Returned by getRoot; it is the view the three children below were looked up in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox warningCheckboxDontShowAgain;

    @NonNull
    public final Button warningDialogOkButton;

    @NonNull
    public final TextView warningHeader;

    /**
     * Called only from bind, after all three children were found.
     */
    private DialogWarningLineOfSightBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckBox warningCheckboxDontShowAgain,
            @NonNull Button warningDialogOkButton,
            @NonNull TextView warningHeader)
    {
        this.rootView = rootView;

        this.warningCheckboxDontShowAgain = warningCheckboxDontShowAgain;
        this.warningDialogOkButton = warningDialogOkButton;
        this.warningHeader = warningHeader;
    }

    @Override()
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull()
    public static DialogWarningLineOfSightBinding inflate(
            @NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below is called on
     * null.
     */
    @NonNull()
    public static DialogWarningLineOfSightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // parent is given only so the inflater can build layout params for the root; attaching is
        // left to addView so the inflated view, not parent, reaches bind.
        final View root = inflater.inflate(R.layout.dialog_warning_line_of_sight, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull()
    public static DialogWarningLineOfSightBinding bind(
            @NonNull View rootView)
    {
        // id is reassigned before each lookup so that after a break it names the missing view;
        // e.g. if the checkbox and OK button exist but warning_header does not, the exception
        // names warning_header.
        int id;
        missingId:
        {
            id = R.id.warning_checkbox_dont_show_again;

            final CheckBox warningCheckboxDontShowAgain = rootView.findViewById(id);
            if (warningCheckboxDontShowAgain == null)
            {
                break missingId;
            }

            id = R.id.warning_dialog_ok_button;

            final Button warningDialogOkButton = rootView.findViewById(id);
            if (warningDialogOkButton == null)
            {
                break missingId;
            }

            id = R.id.warning_header;

            final TextView warningHeader = rootView.findViewById(id);
            if (warningHeader == null)
            {
                break missingId;
            }

            return new DialogWarningLineOfSightBinding(
                    (LinearLayout) rootView,
                    warningCheckboxDontShowAgain,
                    warningDialogOkButton,
                    warningHeader);
        }

        // Only reached through a break, with id naming the first missing child.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
