/*
 * Sets up a video screen: a VideoView with an anchored MediaController for play, pause and seek,
 * started right away in onCreate. The title is set on each resume, and the back action bar button
 * finishes the activity.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;

/**
 * Class to manage video view activity
 */
public class VideoActivity extends AbstractBaseActivity {

    /**
     * Prefix of android.resource URIs, which address resources packaged in an app.
     */
    public static final String RAW_RESOURCE_PATH = "android.resource://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_layout);
        setupActionBarView();
        // The back mode pairs with the back_nav_menu handling below, whereas the other screens use
        // the close mode with close_nav_menu.
        setActionBarMode(ACTIONBAR_MODE_MENU_BACK);

        MediaController mediaController = new MediaController(this);
        VideoView videoView = (VideoView) findViewById(R.id.product_video_view);
        // Anchoring places the controller's on-screen bar relative to the video view; without a
        // controller the view offers no playback buttons.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }

    /**
     * Update title on resume
     */
    @Override
    protected void onResume() {
        setTitle(getResources().getString(R.string.product_video_text));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Configuration changed
     *
     * @param newConfig New configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onActionBarItemClick(View v) {
        super.onActionBarItemClick(v);
        // Only the back button finishes this screen; close_nav_menu is not handled here.
        if (v.getId() == R.id.back_nav_menu) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources resolve against the context returned by the app's locale manager.
        super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
    }
}
