/*
 * Binds the layout of a warning dialog that shows a header, a description, an image, a "don't show
 * again" checkbox and an OK button. The inflate overloads inflate R.layout.dialog_warning_ads and
 * hand the root to bind. bind resolves the five children by id and either returns a binding with
 * every field set or throws NullPointerException naming the first id it could not find.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

@SuppressWarnings("unused")
public final class DialogWarningAdsBinding implements ViewBinding
{
    /**
     * Returned by getRoot; bind casts to LinearLayout, so a different root element in the layout
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adsDescription;

    @NonNull
    public final TextView adsHeader;

    @NonNull
    public final ImageView adsImage;

    /**
     * Exposed so the dialog's owner can read whether the user ticked it; this class only looks it
     * up and neither reads nor stores its state.
     */
    @NonNull
    public final CheckBox warningCheckboxDontShowAgain;

    @NonNull
    public final Button warningDialogOkButton;

    private DialogWarningAdsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView adsDescription,
            @NonNull TextView adsHeader,
            @NonNull ImageView adsImage,
            @NonNull CheckBox warningCheckboxDontShowAgain,
            @NonNull Button warningDialogOkButton)
    {
        this.rootView = rootView;

        this.adsDescription = adsDescription;
        this.adsHeader = adsHeader;
        this.adsImage = adsImage;
        this.warningCheckboxDontShowAgain = warningCheckboxDontShowAgain;
        this.warningDialogOkButton = warningDialogOkButton;
    }

    @Override()
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull()
    public static DialogWarningAdsBinding inflate(
            @NonNull LayoutInflater inflater)
    {
        // Convenience overload: no parent and no attaching, leaving the caller to place the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static DialogWarningAdsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Passing false keeps the return value the inflated view; with true the inflater would
        // return parent, which bind cannot use. Attaching is done by addView below.
        final View root = inflater.inflate(R.layout.dialog_warning_ads, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull()
    public static DialogWarningAdsBinding bind(
            @NonNull View rootView)
    {
        int id;
        // Lookups run in field order and the first null breaks out to the throw with id still set
        // to that lookup; e.g. a layout with both text views but no ads_image reports ads_image.
        missingId:
        {
            id = R.id.ads_description;

            final TextView adsDescription = rootView.findViewById(id);
            if (adsDescription == null)
            {
                break missingId;
            }

            id = R.id.ads_header;

            final TextView adsHeader = rootView.findViewById(id);
            if (adsHeader == null)
            {
                break missingId;
            }

            id = R.id.ads_image;

            final ImageView adsImage = rootView.findViewById(id);
            if (adsImage == null)
            {
                break missingId;
            }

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

            return new DialogWarningAdsBinding(
                    (LinearLayout) rootView,
                    adsDescription,
                    adsHeader,
                    adsImage,
                    warningCheckboxDontShowAgain,
                    warningDialogOkButton);
        }

        // Only reached through a break; resolves the id to its resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
