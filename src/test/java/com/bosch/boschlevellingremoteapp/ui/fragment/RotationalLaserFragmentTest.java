/*
 * Holds the base-turning controls of a laser with a rotary base and checks the motor fields on the
 * laser. It also checks that the slow control keeps stepping in real time only while held, and
 * that the angle page is the pager's second item. The slow case runs a separate step thread, so
 * the test sleeps in real time and polls both the laser's step count and the live threads.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationalLaserFragmentTest {

    @Test
    public void theBaseTurnsAtTheHeldSpeedUntilReleasedAndTheAnglePageIsOneSwipeAway() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_rotational_laser);

        touch(app, R.id.fast_right_layout, MotionEvent.ACTION_DOWN);
        assertMotor(app.laser, 1, 1, 1);
        // Releasing turns the motor off but keeps the direction and speed from the last press,
        // here 1 and 1.
        touch(app, R.id.fast_right_layout, MotionEvent.ACTION_UP);
        assertMotor(app.laser, 0, 1, 1);
        touch(app, R.id.regular_left_layout, MotionEvent.ACTION_DOWN);
        assertMotor(app.laser, 1, 0, 0);
        touch(app, R.id.regular_left_layout, MotionEvent.ACTION_UP);
        assertMotor(app.laser, 0, 0, 0);

        // slow: a step every 500 ms, in real time, while held
        touch(app, R.id.slow_left_layout, MotionEvent.ACTION_DOWN);
        // Waits up to five real seconds for three steps. Each round sleeps 50 ms so the step
        // thread can run, then idles the looper so its keys are handled on the main thread.
        for (long end = System.currentTimeMillis() + 5000; app.laser.rotationSteps < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ConnectedMainActivity.idle(10);
        }
        touch(app, R.id.slow_left_layout, MotionEvent.ACTION_UP);
        waitForStepsToStop();
        int steps = app.laser.rotationSteps;
        assertTrue(steps >= 3);
        // Waiting 600 ms, longer than one 500 ms step, must not add a step, which shows stepping
        // ended with the release.
        Thread.sleep(600);
        ConnectedMainActivity.idle(10);
        assertEquals(steps, app.laser.rotationSteps);

        ((ViewPager) app.activity.findViewById(R.id.pager)).setCurrentItem(1);
        ConnectedMainActivity.idle(100);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.second_button1).getVisibility());
    }

    /**
     * Sends a single touch event with the given action straight to the view, then gives the looper
     * a second to pass it on to the laser.
     */
    private static void touch(ConnectedMainActivity app, int viewId, int action) {
        app.activity.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        ConnectedMainActivity.idle(1000);
    }

    /**
     * Compares on, direction and speed as one array, so a failure shows all three values at once.
     */
    private static void assertMotor(LaserStandIn laser, int on, int direction, int speed) {
        assertArrayEquals(new int[]{on, direction, speed}, new int[]{laser.motorOn, laser.motorDirection, laser.motorSpeed});
    }

    /**
     * The step thread of the controller sends one more key after the release, then ends.
     */
    private static void waitForStepsToStop() throws InterruptedException {
        // Polls every live thread for one whose class simple name is StepRotationThread, for up to
        // five seconds. The last idle lets the final key that thread posts be handled before the
        // count is read.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getClass().getSimpleName().equals("StepRotationThread")); ) {
            Thread.sleep(50);
            ConnectedMainActivity.idle(10);
        }
        ConnectedMainActivity.idle(1000);
    }
}
