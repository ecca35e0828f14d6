package com.bosch.boschlevellingremoteapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GRLDeviceController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone around the app under Robolectric: its launcher starts the activity the manifest
 * names for MAIN / LAUNCHER, its activity manager starts the app's activities the app asks for,
 * and the clock moves while the main looper runs. Intents for other apps (the Bluetooth prompt,
 * a browser, a mail chooser) are kept in {@link #askedOfOthers}, unanswered.
 */
public class Phone {

    public final Application application = RuntimeEnvironment.getApplication();
    public final List<Intent> askedOfOthers = new ArrayList<>();
    private ActivityController<? extends Activity> current;

    /**
     * A phone whose app process starts anew: the app's static state starts empty, as Robolectric
     * keeps the statics of app classes from one test to the next.
     */
    public Phone() {
        // These statics survive from earlier tests in the same run. Any other static holding a
        // connection or a controller must be cleared here too.
        BTDeviceManagerBLEImpl.connection = null;
        GRLDeviceController.grlDeviceController = null;
    }

    /**
     * Switches the phone's Bluetooth on or off.
     */
    public Phone bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        return this;
    }

    /**
     * Taps the app's icon: starts the activity that the package manager resolves for the app's
     * MAIN / LAUNCHER intent.
     */
    public Activity launch() {
        // This throws if the manifest names no MAIN / LAUNCHER activity, because the launch intent
        // is then null.
        return start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /**
     * Starts an activity of the app as the activity manager does; the one showing is paused, or
     * destroyed when it has finished.
     */
    public Activity start(Intent intent) {
        if (current != null) {
            // The activity showing is paused and stopped before the next one is built. Only a
            // finishing one is destroyed; the others stay in the back stack.
            current.pause().stop();
            if (current.get().isFinishing()) {
                current.destroy();
            }
        }
        try {
            // The intent must name a component. An implicit intent has none and fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity from create through resume. The window then has a size for
            // screenshot.
            current = Robolectric.buildActivity(type, intent).setup().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return current.get();
    }

    public Activity showing() {
        return current.get();
    }

    /**
     * Lets the app run for this long, in steps of 100 ms, starting what it asks for in between.
     */
    public Phone run(long millis) {
        // Time moves in 100 ms steps so that activities started by posted work are taken up
        // between steps. A millis value that is not a multiple of 100 rounds up: 250 runs 300 ms,
        // and 0 runs nothing.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Every started intent is drained before the next step, since a started activity may
            // itself start another.
            while ((next = shadowOf(application).getNextStartedActivity()) != null) {
                // An intent with no component, or one for another package, is only recorded in
                // askedOfOthers and never started.
                if (next.getComponent() != null && application.getPackageName().equals(next.getComponent().getPackageName())) {
                    start(next);
                } else {
                    askedOfOthers.add(next);
                }
            }
        }
        return this;
    }

    public static List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        // ShadowDialog also keeps dialogs that have since been dismissed, so only those still
        // showing count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                open.add(dialog);
            }
        }
        return open;
    }

    /**
     * @return the texts a dialog shows (title, message, boxes, buttons), one a line
     */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // A hidden view hides its whole subtree, so none of its children is read.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty texts are skipped so that no blank lines appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Writes a PNG of the screen: the activity's window, dimmed under each open dialog's window.
     */
    public void screenshot(String file) throws IOException {
        View root = showing().getWindow().getDecorView();
        // The size comes from the laid-out decor view. createBitmap throws on a width or height of
        // 0, so the activity must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : openDialogs()) {
            View window = dialog.getWindow().getDecorView();
            // This is black at alpha 0x99 (153 of 255, about 60%). It is drawn once per dialog, so
            // stacked dialogs darken the screen further.
            canvas.drawColor(0x99000000);
            canvas.save();
            // This centres the dialog. For example, on a screen 1080 wide a dialog 900 wide starts
            // at (1080 − 900) / 2 = 90.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
