/*
 * Binds a layout whose root LinearLayout doubles as mainLinearLayout and which contains one
 * looked-up FrameLayout, mainContainerGrl. bind finds that container and throws if it is missing.
 * It then casts the root and hands both to the constructor, so three fields end up holding two
 * distinct views.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * ViewBinding implementation for layout layout/activity_grl
 */
public final class ActivityGrlBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // ===== PUBLIC FIELDS =====
    public final FrameLayout mainContainerGrl;
    /**
     * Not looked up: bind assigns the root view itself, so this field and rootView refer to the
     * same object.
     */
    public final LinearLayout mainLinearLayout;

    // ===== CONSTRUCTOR =====
    private ActivityGrlBinding(
            @NonNull LinearLayout rootView,
            FrameLayout mainContainerGrl,
            LinearLayout mainLinearLayout
    ) {
        this.rootView = rootView;
        this.mainContainerGrl = mainContainerGrl;
        this.mainLinearLayout = mainLinearLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // ===== INFLATERS =====
    @NonNull
    public static ActivityGrlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent given, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, then added below only on request; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_grl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ===== BIND =====
    @NonNull
    public static ActivityGrlBinding bind(@NonNull View view) {

        // Only one ID is resolved in this layout; the other view comes from the root itself.
        int id;

        // main_container_grl
        id = R.id.main_container_grl;
        FrameLayout mainContainerGrl = view.findViewById(id);
        if (mainContainerGrl == null) {
            throw npe(view, id);
        }

        // root
        LinearLayout root = (LinearLayout) view;

        // main_linear_layout (same view as root)
        LinearLayout mainLinearLayout = root;

        // root fills two constructor slots, as rootView and as mainLinearLayout; the cast above
        // throws ClassCastException if the view is not a LinearLayout.
        return new ActivityGrlBinding(
                root,
                mainContainerGrl,
                mainLinearLayout
        );
    }

    // ===== HELPERS =====
    @NonNull
    private static NullPointerException npe(@NonNull View view, int id) {
        // Turns the numeric ID into its resource name so the failure message is readable.
        return new NullPointerException(
                "Missing required view with ID: " +
                        view.getResources().getResourceName(id)
        );
    }
}
