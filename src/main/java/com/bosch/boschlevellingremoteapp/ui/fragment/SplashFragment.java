/*
 * Shows the splash layout and slides its logo label in from the right over one second.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bosch.boschlevellingremoteapp.R;

public class SplashFragment extends Fragment {
    private RelativeLayout splashLabel;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent leaves the view unattached, and its root's layout parameters
        // are not resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_splash_screen, null);
        splashLabel = (RelativeLayout) rootView.findViewById(R.id.splash_logo_label);
        splashLabel.setAlpha(0.85F);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts at an x offset of 1000 pixels and ends at 0 with no vertical movement;
        // setFillAfter keeps the label at its final spot after the animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(1000.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(1000L);
        translateAnimation.setFillAfter(true);
        splashLabel.startAnimation(translateAnimation);
    }
}
