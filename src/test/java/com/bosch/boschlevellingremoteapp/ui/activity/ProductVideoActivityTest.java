/*
 * Robolectric tests of the product video tile. Tapping it on a connected laser starts
 * ProductVideoActivity. For the line laser, that activity is built from the captured intent so the
 * test can read the URL its WebView loaded. For the rotary laser, a confirmation dialog is
 * accepted first, and then the class of the started activity is checked.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductVideoActivityTest {

    @Test
    public void theProductVideoTileOfALineLaserOpensTheProductPage() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_product_video);

        // getNextStartedActivity returns the intent recorded by the activity's shadow, so the
        // video screen is built from exactly what the tile sent.
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        ProductVideoActivity video = Robolectric.buildActivity(ProductVideoActivity.class, started).setup().get();
        assertEquals("https://www.measuring-tools.example/revolve-rotary-lasers/",
                shadowOf((WebView) video.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theProductVideoTileOfARotaryLaserOpensTheProductPageDirectly() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_product_video_grl);
        // on a mobile network it asks first
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler may post its work, and 100 ms of idle lets it start the
        // activity before the recorded intent is read.
        ConnectedMainActivity.idle(100);

        assertEquals(ProductVideoActivity.class.getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
