/*
 * Wraps the inflated layout of a sensitivity dialog and exposes its header, three sensitivity
 * radio buttons, three images and an OK button as fields. Callers either use an inflate overload,
 * which inflates R.layout.dialog_warning_ads_650 and passes the result to bind, or call bind on a
 * view they already hold. bind looks up every child by resource id before constructing the object,
 * so a returned binding has all eight fields set; a missing child causes a NullPointerException
 * instead. The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/** AdS Sensitivity dialog */
@SuppressWarnings("unused")
public final class DialogWarningAds650Binding implements ViewBinding
{
    /**
     * Root of the inflated tree; bind casts the given view to LinearLayout, so the layout's top
     * element must be one or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView adsHeader;

    /**
     * One of three sensitivity choices held here (high, low, off); how they exclude each other is
     * set by the layout, as this class only looks them up.
     */
    @NonNull
    public final RadioButton grl650HighSensivityRb;

    @NonNull
    public final RadioButton grl650LowSensivityRb;

    @NonNull
    public final RadioButton grl650SensitivityOff;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final Button warningDialogOkButton;

    /**
     * Private so that instances come only from bind, which has checked every argument for null
     * first.
     */
    private DialogWarningAds650Binding(
            @NonNull LinearLayout rootView,
            @NonNull TextView adsHeader,
            @NonNull RadioButton grl650HighSensivityRb,
            @NonNull RadioButton grl650LowSensivityRb,
            @NonNull RadioButton grl650SensitivityOff,
            @NonNull ImageView img1,
            @NonNull ImageView img2,
            @NonNull ImageView img3,
            @NonNull Button warningDialogOkButton)
    {
        this.rootView = rootView;

        this.adsHeader = adsHeader;
        this.grl650HighSensivityRb = grl650HighSensivityRb;
        this.grl650LowSensivityRb = grl650LowSensivityRb;
        this.grl650SensitivityOff = grl650SensitivityOff;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.warningDialogOkButton = warningDialogOkButton;
    }

    @Override()
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull()
    public static DialogWarningAds650Binding inflate(
            @NonNull LayoutInflater inflater)
    {
        // Inflates with no parent and no attaching, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static DialogWarningAds650Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Passing false keeps the inflater's return value the inflated root; with true it would
        // return parent instead, and bind needs the inflated view.
        final View root = inflater.inflate(R.layout.dialog_warning_ads_650, parent, false);

        // attachToParent true with a null parent throws NullPointerException at addView, so
        // callers passing true must also pass a parent.
        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull()
    public static DialogWarningAds650Binding bind(
            @NonNull View rootView)
    {
        // Holds the id of the lookup in progress; a break leaves it on that child, so the message
        // below names the first missing view. Example: if img1 is present but img2 is absent, id
        // is R.id.img2 at the break and the exception names img2.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw;
        // the block only ends normally by returning.
        missingId:
        {
            id = R.id.ads_header;

            final TextView adsHeader = rootView.findViewById(id);
            if (adsHeader == null)
            {
                break missingId;
            }

            id = R.id.grl650_high_sensivity_rb;

            final RadioButton grl650HighSensivityRb = rootView.findViewById(id);
            if (grl650HighSensivityRb == null)
            {
                break missingId;
            }

            id = R.id.grl650_low_sensivity_rb;

            final RadioButton grl650LowSensivityRb = rootView.findViewById(id);
            if (grl650LowSensivityRb == null)
            {
                break missingId;
            }

            id = R.id.grl650_sensitivity_off;

            final RadioButton grl650SensitivityOff = rootView.findViewById(id);
            if (grl650SensitivityOff == null)
            {
                break missingId;
            }

            id = R.id.img1;

            final ImageView img1 = rootView.findViewById(id);
            if (img1 == null)
            {
                break missingId;
            }

            id = R.id.img2;

            final ImageView img2 = rootView.findViewById(id);
            if (img2 == null)
            {
                break missingId;
            }

            id = R.id.img3;

            final ImageView img3 = rootView.findViewById(id);
            if (img3 == null)
            {
                break missingId;
            }

            id = R.id.warning_dialog_ok_button;

            final Button warningDialogOkButton = rootView.findViewById(id);
            if (warningDialogOkButton == null)
            {
                break missingId;
            }

            // Reached only when all eight lookups found a view.
            return new DialogWarningAds650Binding(
                    (LinearLayout) rootView,
                    adsHeader,
                    grl650HighSensivityRb,
                    grl650LowSensivityRb,
                    grl650SensitivityOff,
                    img1,
                    img2,
                    img3,
                    warningDialogOkButton);
        }

        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
