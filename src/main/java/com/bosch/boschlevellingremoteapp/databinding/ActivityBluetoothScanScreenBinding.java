/*
 * Binds the four ID-tagged widgets of the Bluetooth scan screen layout to typed fields through the
 * same inflate-then-bind flow. Both inflate methods end in bind, which looks up each view under
 * the given root, throws on the first one missing, and only then constructs the object. The root
 * is cast to RelativeLayout and kept for getRoot.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CircularProgressView;

/**
 * ViewBinding implementation for layout layout/activity_bluetooth_scan_screen
 */
public final class ActivityBluetoothScanScreenBinding implements ViewBinding {

    /**
     * Same object as the view handed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    // ===== PUBLIC FIELDS (XML IDs) =====
    public final CircularProgressView circularProgressView;
    public final TextView demoTextview;
    public final TextView scanScreenSelectNote;
    public final TextView welcomeText;

    // ===== CONSTRUCTOR =====
    private ActivityBluetoothScanScreenBinding(
            @NonNull RelativeLayout rootView,
            CircularProgressView circularProgressView,
            TextView demoTextview,
            TextView scanScreenSelectNote,
            TextView welcomeText
    ) {
        this.rootView = rootView;
        this.circularProgressView = circularProgressView;
        this.demoTextview = demoTextview;
        this.scanScreenSelectNote = scanScreenSelectNote;
        this.welcomeText = welcomeText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    // ===== INFLATERS =====
    @NonNull
    public static ActivityBluetoothScanScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without container layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothScanScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached; a given parent only supplies layout params until the explicit
        // addView below.
        View root = inflater.inflate(
                R.layout.activity_bluetooth_scan_screen,
                parent,
                false
        );

        // Passing attachToParent as true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    // ===== BIND =====
    @NonNull
    public static ActivityBluetoothScanScreenBinding bind(@NonNull View view) {

        // Reused for each lookup so npe names the ID that failed; checking stops at the first
        // missing view.
        int id;

        id = R.id.circular_progress_view;
        CircularProgressView circularProgressView = view.findViewById(id);
        if (circularProgressView == null) throw npe(view, id);

        id = R.id.demo_textview;
        TextView demoTextview = view.findViewById(id);
        if (demoTextview == null) throw npe(view, id);

        id = R.id.scan_screen_select_note;
        TextView scanScreenSelectNote = view.findViewById(id);
        if (scanScreenSelectNote == null) throw npe(view, id);

        id = R.id.welcome_text;
        TextView welcomeText = view.findViewById(id);
        if (welcomeText == null) throw npe(view, id);

        // This cast throws ClassCastException if the root is not a RelativeLayout.
        return new ActivityBluetoothScanScreenBinding(
                (RelativeLayout) view,
                circularProgressView,
                demoTextview,
                scanScreenSelectNote,
                welcomeText
        );
    }

    // ===== HELPERS =====
    @NonNull
    private static NullPointerException npe(@NonNull View view, int id) {
        // The message carries the resource name resolved from the numeric ID rather than the bare
        // integer.
        return new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id)
        );
    }
}
