/*
 * Binds the license info layout: an included action bar wrapped in its own binding, plus a WebView
 * found by R.id.web_view. Either inflate method feeds bind, which checks the action bar first and
 * the WebView second and throws on the first missing one. The root is cast to LinearLayout and
 * returned by getRoot.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * ViewBinding implementation for layout layout/activity_license_info
 */
public final class ActivityLicenseInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // ===== PUBLIC FIELDS =====
    public final CustomActionbarLayoutBinding customActionbar;
    /**
     * Looked up by R.id.web_view, a different ID from the agreement screen's WebView.
     */
    public final WebView webView;

    // ===== CONSTRUCTOR =====
    private ActivityLicenseInfoBinding(
            @NonNull LinearLayout rootView,
            CustomActionbarLayoutBinding customActionbar,
            WebView webView
    ) {
        this.rootView = rootView;
        this.customActionbar = customActionbar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // ===== INFLATERS =====
    @NonNull
    public static ActivityLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLicenseInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the method keeps the new root; a true attachToParent needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_license_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ===== BIND =====
    @NonNull
    public static ActivityLicenseInfoBinding bind(@NonNull View view) {

        // One id variable serves both lookups so npe reports whichever failed.
        int id;

        // custom_actionbar
        id = R.id.custom_actionbar;
        View customActionbarView = view.findViewById(id);
        if (customActionbarView == null) {
            throw npe(view, id);
        }
        // Created only once the included view is known to exist.
        CustomActionbarLayoutBinding customActionbar = CustomActionbarLayoutBinding.bind(customActionbarView);

        // web_view
        id = R.id.web_view;
        WebView webView = view.findViewById(id);
        if (webView == null) {
            throw npe(view, id);
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ActivityLicenseInfoBinding(
                (LinearLayout) view,
                customActionbar,
                webView
        );
    }

    // ===== HELPERS =====
    @NonNull
    private static NullPointerException npe(@NonNull View view, int id) {
        // The message names the missing view by resource name, not by its integer ID.
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
