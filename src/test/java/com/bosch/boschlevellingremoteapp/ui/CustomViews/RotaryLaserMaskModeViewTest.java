/*
 * Opens the rotary laser's mask screen on a connected GRL 600 CHV and draws its MaskModeView once.
 * It then taps sectors at given angles and checks the mask value the laser holds after each tap.
 * Leaving with back must show the mask as On.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mask screen (RotaryLaserMaskModeView) around its canvas; in this package for the canvas's
 * sector geometry. Horizontal, standard set: sectors from 60 degrees, clockwise on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RotaryLaserMaskModeViewTest {

    @Test
    public void aTapOnASectorSendsItsMaskAndAllSidesMaskedIsNotSent() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.mask_mode_grl);
        MaskModeView view = app.activity.findViewById(R.id.mask_mode_view);
        // The view is drawn into an offscreen bitmap of its own size before tapSector reads
        // ellipseBoundingRect.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));

        tapSector(view, 15);
        assertEquals("14", app.laser.maskMode);
        tapSector(view, 105);
        tapSector(view, 285);
        assertEquals("22", app.laser.maskMode);
        // This fourth tap must leave the laser's mask at the value set after the third.
        tapSector(view, 185);
        assertEquals("22", app.laser.maskMode);

        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);
        assertEquals("On", ((TextView) app.activity.findViewById(R.id.mask_mode_values)).getText().toString());
    }

    private static void tapSector(MaskModeView view, double degrees) {
        // The radius is a quarter of the rectangle's shorter side, halfway from the centre to the
        // edge. Because screen y points down, larger angles go clockwise. For a 400 by 300
        // rectangle the radius is 75, and 15 degrees lands about 72 right of and 19 below the
        // centre.
        float radius = Math.min(view.ellipseBoundingRect.width(), view.ellipseBoundingRect.height()) / 4;
        float x = view.ellipseBoundingRect.centerX() + (float) (radius * Math.cos(Math.toRadians(degrees)));
        float y = view.ellipseBoundingRect.centerY() + (float) (radius * Math.sin(Math.toRadians(degrees)));
        // Each tap sends a single ACTION_DOWN with no up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ConnectedMainActivity.idle(1000);
    }
}
