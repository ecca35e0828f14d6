/*
 * Drives the rotary laser remote screen, and the profile list it opens, against a connected laser
 * object whose fields record what was sent. The first test sets speed, plumb down, the sensitivity
 * feature, slope protection and sleep, and checks both the laser fields and the texts the screen
 * shows from the laser's reports. The other two tests save, rename, delete and load profiles kept
 * through FileUtils, and check that a blank name is refused and that profiles stop at ten. Helpers
 * tap in the latest Robolectric dialog or popup and then idle the main looper, so replies posted
 * by the connection are handled before the next assertion.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RotaryLaserRemoteFragmentTest {

    @Test
    public void remoteSendsSpeedPlumbDownAdsSmartSlopeAndSleepAndShowsWhatTheLaserReports() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_4000_90_CHVG);
        app.laser.orientation = "v";
        app.tap(R.id.layout_rotary_laser_grl);

        app.tap(R.id.speed_grl);
        // The 600 rpm choice is stored on the laser as 60, while the remote shows the reported
        // value as 600.
        tapInDialog(R.id.speed_selection_radio_button_rpm600);
        tapInDialog(R.id.speed_setting_ok);
        assertEquals(60, app.laser.speed);
        assertEquals("600", text(app, R.id.rpm_values));

        app.tap(R.id.plumb_down_grl);
        // Plumb down first asks for confirmation in a warning dialog, and nothing reaches the
        // laser until its OK button is tapped.
        tapInDialog(R.id.warning_dialog_ok_button);
        assertEquals(1, app.laser.plumbDown);
        assertEquals("On", text(app, R.id.plumb_down_values));

        app.tap(R.id.asd_grl_layout);
        // Picking high sensitivity is followed by two warning dialogs. Both must be confirmed
        // before the laser has both its sensitivity and its on flag set to 1.
        tapInDialog(R.id.grl650_high_sensivity_rb);
        tapInDialog(R.id.warning_dialog_ok_button);
        tapInDialog(R.id.warning_dialog_ok_button);
        assertEquals(1, app.laser.adsSensitivity);
        assertEquals(1, app.laser.ads);
        assertEquals("On", text(app, R.id.ads_values));

        // Protection level 5 is sent as sensitivity 5 and shown in seconds.
        app.tap(R.id.slope_protect_image_grl);
        tapInDialog(R.id.grl_slope_protect_5);
        tapInDialog(R.id.slope_protect_ok_button);
        assertEquals(5, app.laser.sensitivity);
        assertEquals("5 s", text(app, R.id.smart_protect_values));

        // The sleep switch needs a pressed touch and not a plain click; sleep on is seen as
        // laserOn 0 on the laser.
        touch(app.activity.findViewById(R.id.sleep_mode_state));
        assertEquals(0, app.laser.laserOn);
        assertEquals("Sleep mode on", text(app, R.id.sleep_mode_text_grl));
        // Leaving and reopening the remote must still show sleep mode on, so the screen takes the
        // state from the laser and not from its own earlier view.
        app.activity.onBackPressed();
        app.tap(R.id.layout_rotary_laser_grl);
        assertEquals("Sleep mode on", text(app, R.id.sleep_mode_text_grl));
        touch(app.activity.findViewById(R.id.sleep_mode_state));
        assertEquals(1, app.laser.laserOn);
        assertEquals("Sleep mode off", text(app, R.id.sleep_mode_text_grl));
    }

    @Test
    public void profilesAreSavedRenamedAndDeletedAndALoadedOneIsReplayedToTheLaser() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        // Set before saving, so the saved profile holds speed 60 and a later load can be seen to
        // replay it.
        app.laser.speed = 60;
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.img_save);
        nameProfile("Site");
        assertEquals("Site", text(app, R.id.profile_heading));

        // Robolectric keeps the latest ListPopupWindow on the application shadow; the same popup
        // is used for every add, rename, delete and load below.
        app.tap(R.id.profile_list_view);
        ListPopupWindow profiles = shadowOf(app.activity.getApplication()).getLatestListPopupWindow();
        tapAddProfile(profiles);
        nameProfile("Copy");
        row(profiles, "Copy").findViewById(R.id.edit_profile_name).performClick();
        nameProfile("Roof");
        // Deleting asks for confirmation, and its button has the same id as the save button in the
        // naming dialog.
        row(profiles, "Site").findViewById(R.id.delete_profile).performClick();
        tapInDialog(R.id.save_profile);
        // The heading falls back to the generic title because the profile it showed has just been
        // deleted.
        assertEquals("Profiles", text(app, R.id.profile_heading));
        // Reading the stored files back confirms that the rename replaced the file instead of
        // adding one, and that the delete removed Site.
        assertEquals(1, FileUtils.getAllUserProfiles("h").size());
        assertEquals("Roof", FileUtils.getAllUserProfiles("h").get(0).getProfileName());

        // The laser is moved away from the saved values so the assertions can only pass if loading
        // the profile sends them again.
        app.laser.speed = 15;
        app.laser.sensitivity = 0;
        profiles.performItemClick(0);
        // Loading sends its settings over time, so this runs up to 60 rounds of a real 100 ms
        // sleep plus looper idle, roughly six seconds, before checking the result.
        for (int step = 0; step < 60; step++) {
            Thread.sleep(100);
            ConnectedMainActivity.idle(100);
        }
        assertEquals(60, app.laser.speed);
        assertEquals(2, app.laser.sensitivity);
        assertEquals("Roof", text(app, R.id.profile_heading));
    }

    @Test
    public void aProfileWithoutANameIsNotSavedAndAnEleventhIsRefused() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        // Nine profiles are written straight to storage as JSON for orientation "h", so the list
        // opens already holding nine.
        for (int index = 1; index < 10; index++) {
            GRLDeviceSettings profile = new GRLDeviceSettings();
            profile.setOrientation("h");
            profile.setProfileName("Profile " + index);
            FileUtils.saveProfiles("profile" + index, new Gson().toJson(profile));
        }
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.profile_list_view);
        ListPopupWindow profiles = shadowOf(app.activity.getApplication()).getLatestListPopupWindow();

        tapAddProfile(profiles);
        // A name of spaces only must keep the dialog open and store nothing.
        nameProfile("  ");
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        assertTrue(nameDialog.isShowing());
        assertEquals(9, FileUtils.getAllUserProfiles("h").size());
        nameProfile("Tenth");
        assertEquals(10, FileUtils.getAllUserProfiles("h").size());

        // With ten stored, adding again opens no new dialog: the latest dialog is still the
        // earlier naming dialog, and a toast explains why.
        tapAddProfile(profiles);
        assertSame(nameDialog, ShadowDialog.getLatestDialog());
        assertEquals("The maximum number of profiles is reached.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, FileUtils.getAllUserProfiles("h").size());
    }

    /**
     * Taps the header of the profile list, which adds a profile.
     */
    private static void tapAddProfile(ListPopupWindow profiles) {
        // The header sits beside the ListView in the popup's parent, before or after it, so the
        // child that is not the list is the one clicked.
        ViewGroup popup = (ViewGroup) profiles.getListView().getParent();
        popup.getChildAt(popup.getChildAt(0) == profiles.getListView() ? 1 : 0).performClick();
        ConnectedMainActivity.idle(1000);
    }

    /**
     * Fills the name field of the latest dialog and saves. Callers rely on that dialog being the
     * naming one.
     */
    private static void nameProfile(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.profile_name_text)).setText(name);
        tapInDialog(R.id.save_profile);
    }

    /**
     * Searches only the rows the ListView has laid out as children. A profile that is not on
     * screen is treated the same as one that does not exist, and both end in an AssertionError.
     */
    private static View row(ListPopupWindow profiles, String name) {
        ListView list = profiles.getListView();
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("No profile " + name);
    }

    /**
     * A quick tap by touch: the switch reacts only while pressed, and the laser answers before
     * the finger is lifted.
     */
    private static void touch(View view) {
        // The idle while the view is still pressed lets the laser's reply arrive before release.
        // The longer idle after release lets the screen update from it.
        view.setPressed(true);
        view.performClick();
        ConnectedMainActivity.idle(100);
        view.setPressed(false);
        ConnectedMainActivity.idle(1000);
    }

    /**
     * Always clicks in the latest dialog, then idles 1000 ms so that dialog results and any laser
     * replies are handled.
     */
    private static void tapInDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(viewId).performClick();
        ConnectedMainActivity.idle(1000);
    }

    private static String text(ConnectedMainActivity app, int viewId) {
        return ((TextView) app.activity.findViewById(viewId)).getText().toString();
    }
}
