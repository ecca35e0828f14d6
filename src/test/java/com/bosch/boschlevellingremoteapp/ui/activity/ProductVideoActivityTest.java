package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductVideoActivityTest {

    @Test
    public void theProductVideoTileOfALineLaserOpensTheProductPage() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_product_video);

        Intent started = shadowOf(app.activity).getNextStartedActivity();
        ProductVideoActivity video = Robolectric.buildActivity(ProductVideoActivity.class, started).setup().get();
        assertEquals("https://www.measuring-tools.example/revolve-rotary-lasers/",
                shadowOf((WebView) video.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
