/*
 * Binds the one-header dialog title layout. inflate inflates the layout and optionally attaches
 * it, then bind finds the header text view under a LinearLayout root and either builds the binding
 * or throws with the missing ID's resource name.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class LineLaserCustomTitleBinding implements ViewBinding {
    public final TextView dialogHeader;
    private final LinearLayout rootView;

    private LineLaserCustomTitleBinding(LinearLayout rootView, TextView dialogHeader) {
        this.rootView = rootView;
        this.dialogHeader = dialogHeader;
    }

    @Override // android.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LineLaserCustomTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LineLaserCustomTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.line_laser_custom_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LineLaserCustomTitleBinding bind(View rootView) {
        int id = R.id.dialog_header;
        TextView dialogHeader = (TextView) rootView.findViewById(R.id.dialog_header);
        if (dialogHeader != null) {
            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new LineLaserCustomTitleBinding((LinearLayout) rootView, dialogHeader);
        }
        // Reached only when the header lookup returned null. id still holds R.id.dialog_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
