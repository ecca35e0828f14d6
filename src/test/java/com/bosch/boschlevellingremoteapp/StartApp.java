package com.bosch.boschlevellingremoteapp;

import android.app.Dialog;

import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does, in Robolectric, with a laser stand-in in range, and shows what
 * the screen shows after a few seconds. It presets nothing: no licence acceptance, no permission,
 * no saved device; the phone's Bluetooth is on. Not part of the tests (surefire runs *Test
 * classes); run it with
 * <pre>
 * mvn -q test -Dtest=StartApp -Dlaser=GCL      (GCL, GLL or GRL, or a LaserStandIn.Model name;
 *                                              -Dseconds=N, 5 by default)
 * </pre>
 * It prints the activity showing and the texts of any open dialog, and writes
 * target/StartApp-&lt;laser&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The upper-cased value matches enum names by prefix, so -Dlaser=gcl works too. The null
        // check keeps the first Model in declaration order whose name starts with it.
        String laser = System.getProperty("laser", "GCL").toUpperCase();
        LaserStandIn.Model model = null;
        for (LaserStandIn.Model each : LaserStandIn.Model.values()) {
            if (model == null && each.name().startsWith(laser)) {
                model = each;
            }
        }
        // An unknown prefix fails here, before the app is started.
        if (model == null) {
            throw new IllegalArgumentException("No laser stand-in " + laser);
        }
        Phone phone = new Phone().bluetooth(true);
        LaserStandIn.install(model);
        phone.launch();
        // -Dseconds is in seconds and run takes milliseconds, so the default 5 runs 5000 ms.
        phone.run(Long.parseLong(System.getProperty("seconds", "5")) * 1000);

        System.out.println("Laser in range: " + model);
        System.out.println("Showing: " + phone.showing().getClass().getName());
        for (Dialog dialog : Phone.openDialogs()) {
            System.out.println("Dialog:\n  " + Phone.texts(dialog.getWindow().getDecorView()).trim().replace("\n", "\n  "));
        }
        for (android.content.Intent asked : phone.askedOfOthers) {
            System.out.println("Asked of the system: " + asked);
        }
        // The file takes the prefix as given and upper-cased, not the full Model name, so two runs
        // with the same prefix overwrite one file.
        String file = "target/StartApp-" + laser + ".png";
        phone.screenshot(file);
        System.out.println("Screen: " + file);
    }
}
