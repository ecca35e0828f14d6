/*
 * Binds the license agreement layout's two children: an included action bar, wrapped in its own
 * binding, and a WebView. bind resolves them under the root in that order and throws on the first
 * missing one. It then casts the root to LinearLayout for getRoot.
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
 * ViewBinding implementation for layout layout/activity_license_agreement
 */
public final class ActivityLicenseAgreementBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // ===== PUBLIC FIELDS =====
    public final CustomActionbarLayoutBinding customActionbar;
    public final WebView webViewAgreement;

    // ===== CONSTRUCTOR =====
    private ActivityLicenseAgreementBinding(
            @NonNull LinearLayout rootView,
            CustomActionbarLayoutBinding customActionbar,
            WebView webViewAgreement
    ) {
        this.rootView = rootView;
        this.customActionbar = customActionbar;
        this.webViewAgreement = webViewAgreement;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // ===== INFLATERS =====
    @NonNull
    public static ActivityLicenseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLicenseAgreementBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the new root, not the parent, is returned; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_license_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // ===== BIND =====
    @NonNull
    public static ActivityLicenseAgreementBinding bind(@NonNull View view) {

        // Reused per lookup so the exception names the ID currently being checked.
        int id;

        // custom_actionbar
        id = R.id.custom_actionbar;
        View customActionbarView = view.findViewById(id);
        if (customActionbarView == null) {
            throw npe(view, id);
        }
        // Built only after the null check, so the sub-layout binding never receives a null view.
        CustomActionbarLayoutBinding customActionbar = CustomActionbarLayoutBinding.bind(customActionbarView);

        // web_view_agreement
        id = R.id.web_view_agreement;
        WebView webViewAgreement = view.findViewById(id);
        if (webViewAgreement == null) {
            throw npe(view, id);
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ActivityLicenseAgreementBinding(
                (LinearLayout) view,
                customActionbar,
                webViewAgreement
        );
    }

    // ===== HELPERS =====
    @NonNull
    private static NullPointerException npe(@NonNull View view, int id) {
        // getResourceName resolves the numeric ID to a readable name for the message.
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
