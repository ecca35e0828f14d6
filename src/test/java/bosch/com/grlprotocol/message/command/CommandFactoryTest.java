/*
 * Checks the command strings the factory builds for the app's requests. Each call returns an
 * object whose getCommand text is compared with an exact frame, so a change in prefix, digits,
 * sign or separator fails the test.
 */
package bosch.com.grlprotocol.message.command;

import static org.junit.Assert.assertEquals;

import bosch.com.grlprotocol.message.ids.getters.CalibrationCmdId;
import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.ids.setters.AdsState;
import bosch.com.grlprotocol.message.ids.setters.CenterLockAppToDevice;
import bosch.com.grlprotocol.message.ids.setters.LaserState;
import bosch.com.grlprotocol.message.ids.setters.LockState;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.PlumbDownState;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SmartSlopeSensitivity;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;

import org.junit.Test;

public class CommandFactoryTest {

    /**
     * Uses the shared instance the factory hands out rather than a new one.
     */
    private final CommandFactory factory = CommandFactory.getInstance();

    @Test
    public void eachCommandTheAppSendsGivesItsFrame() {
        assertEquals("ge0", factory.getDeviceStatus().getCommand());
        assertEquals("s011", factory.setLock(LockState.LOCK_ON).getCommand());
        assertEquals("s020", factory.setSleepMode(LaserState.LASER_OFF).getCommand());
        // A plain number is appended after the s03 prefix, so 30 gives s0330.
        assertEquals("s0330", factory.setSpeed(30).getCommand());
        assertEquals("s041", factory.setPlumbDown(PlumbDownState.PLUMB_DOWN_ON).getCommand());
        assertEquals("s075", factory.setSmartSlopeSensitivity(SmartSlopeSensitivity.SENSITIVITY_5).getCommand());
        assertEquals("s084", factory.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_50_DEGREE).getCommand());
        // 1.5708 shows up as 1.571, so the angle is rounded to three decimals.
        assertEquals("s091.571", factory.setSweepAnglePosition(1.5708f).getCommand());
        assertEquals("s1013", factory.setMaskMode(MaskMode.MASK_NW_SW_SE_13).getCommand());
        // Each slope gets an explicit sign and two decimals, and the two values are joined by an
        // underscore: 1.25 and -0.5 give +1.25_-0.50.
        assertEquals("s11+1.25_-0.50", factory.setSlope(1.25f, -0.5f).getCommand());
        // Two-argument setters write their ids in argument order, separated by an underscore:
        // manual then slope mode gives 1_2.
        assertEquals("s121_2", factory.setSelfLevelling(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE,
                SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE).getCommand());
        assertEquals("s132", factory.setAds(AdsState.ADS_STATE_ARMED).getCommand());
        assertEquals("s141", factory.setCalibrationStep(CalibrationCmdId.CMD_ID_NEXT_STEP).getCommand());
        assertEquals("s151", factory.setAdsSensitivity(AdsSensitivity.ADS_HIGH_SENSITIVITY).getCommand());
        assertEquals("s161_0", factory.setDisableCenterLock(CenterLockAppToDevice.CENTER_LOCK_DISABLE,
                CenterLockAppToDevice.CENTER_LOCK_KEEP).getCommand());
    }
}
