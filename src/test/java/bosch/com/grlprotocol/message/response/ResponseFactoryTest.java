/*
 * Feeds raw reply strings to the parser and checks what comes back. The leading letters pick a
 * reply type, and the rest splits on underscores into fields. A trailing newline is accepted,
 * while over-long input is flagged invalid and unknown input yields null. One test also passes a
 * parsed reply through Java serialization to show it rebuilds with the same values.
 */
package bosch.com.grlprotocol.message.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bosch.com.grlprotocol.message.ids.events.CenterLockDeviceToApp;
import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.ids.setters.CalibrationEventId;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.items.ResponseBatteryStatus;
import bosch.com.grlprotocol.message.response.items.ResponseCalibrationStep;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceAdvanceStatusEvent;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceEvents;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLevellingStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLineStatus;
import bosch.com.grlprotocol.message.response.items.ResponseOkMessage;
import bosch.com.grlprotocol.message.response.items.ResponseSerialNumber;
import bosch.com.grlprotocol.message.response.items.ResponseSoftwareInformation;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResponseFactoryTest {

    /**
     * A new parser for each test instance, unlike the command side's shared instance.
     */
    private final ResponseFactory factory = new ResponseFactory();

    @Test
    public void statusRepliesGiveTheirFields() {
        // After ee0 come eight underscore-separated fields in getter order; the trailing newline
        // does not end up in the last value, 2.
        ResponseDeviceStatus status = (ResponseDeviceStatus) factory.parse("ee01_0_v_60_1_1_0_2\n");
        assertEquals(1, status.getLockState());
        assertEquals(0, status.getLaserState());
        assertEquals("v", status.getOrientation());
        assertEquals(60, status.getSpeed());
        assertEquals(1, status.getPlumbDown());
        assertEquals(1, status.getSound());
        assertEquals(0, status.getCenterfind());
        assertEquals(2, status.getSensitivity());

        // Without a newline the same splitting applies: six values after ee1.
        ResponseDeviceEvents events = (ResponseDeviceEvents) factory.parse("ee11_0_1_0_1_3");
        assertEquals(1, events.getSmartSlopeOngoing());
        assertEquals(0, events.getTempHigh());
        assertEquals(1, events.getTempLow());
        assertEquals(0, events.getOol());
        assertEquals(1, events.getCalibrationOngoing());
        assertEquals(3, events.getAdsState());

        // Signed decimals parse as floats with the sign kept, and the mode ids 2 and 1 map to
        // slope and manual mode.
        ResponseLevellingStatus levelling = (ResponseLevellingStatus) factory.parse("ee3+1.25_-8.50_2_1");
        assertEquals(1.25f, levelling.getSlopeX(), 0f);
        assertEquals(-8.5f, levelling.getSlopeY(), 0f);
        assertEquals(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE, levelling.getModeX());
        assertEquals(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE, levelling.getModeY());

        // These numbers map to named ids, not ints: 1 to high sensitivity, 3 to failed, 2 to
        // armed.
        ResponseDeviceAdvanceStatusEvent advanced = (ResponseDeviceAdvanceStatusEvent) factory.parse("ee61_3_2");
        assertEquals(AdsSensitivity.ADS_HIGH_SENSITIVITY, advanced.getAdsSensitivity());
        assertEquals(CenterLockDeviceToApp.CENTER_LOCK_FAILED, advanced.getDisableCenterLockX());
        assertEquals(CenterLockDeviceToApp.CENTER_LOCK_ARMED, advanced.getDisableCenterLockY());

        // A single-field reply: ee4 followed by 85.
        assertEquals(85, ((ResponseBatteryStatus) factory.parse("ee485")).getBatMain());
    }

    /** The line status reaches the Bluetooth screen through a broadcast, serialized. */
    @Test
    public void lineStatusSurvivesTheBroadcast() throws Exception {
        // Writes the parsed object to bytes and reads it back, so the test fails if the line
        // status type or anything it holds cannot be serialized.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // In ee2 2_1.571_23, 2 maps to the ten degree opening, 1.571 to the position and 23 to
            // the north-east mask.
            out.writeObject(factory.parse("ee22_1.571_23"));
        }
        ResponseLineStatus line = (ResponseLineStatus) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(SweepAngleOpening.SWEEP_ANGLE_10_DEGREE, line.getSweepAngleOpening());
        assertEquals(1.571f, line.getSweepAnglePosition(), 0f);
        assertEquals(MaskMode.MASK_NE_23, line.getMaskMode());
    }

    @Test
    public void deviceInformationRepliesGiveTheirText() {
        // An ed0 reply carries text, kept as a string with the newline dropped.
        assertEquals("812345678", ((ResponseSerialNumber) factory.parse("ed0812345678\n")).getSerialNumber());

        // Dots stay inside each version string; only the underscore splits them.
        ResponseSoftwareInformation software = (ResponseSoftwareInformation) factory.parse("ed13.2.55_1.0.4");
        assertEquals("3.2.55", software.getSwVersionMain());
        assertEquals("1.0.4", software.getSwVersionBluetooth());

        // Calibration step codes map to event ids: 35 to a Y timeout and 77 to the invalid step.
        assertEquals(CalibrationEventId.ERROR_ID_TIMEOUT_Y,
                ((ResponseCalibrationStep) factory.parse("ee535")).getCalibrationStep());
        assertEquals(CalibrationEventId.STEP_ID_INVALID,
                ((ResponseCalibrationStep) factory.parse("ee577")).getCalibrationStep());

        // ok has no prefix or fields and still parses to a valid reply.
        GrlResponse ok = factory.parse("ok");
        assertTrue(ok instanceof ResponseOkMessage);
        assertTrue(ok.isResponseValid());
    }

    @Test
    public void overLongOrUnknownReplyIsNotValid() {
        // A 40-character serial number is valid and a 41-character one is not, so the length limit
        // sits at exactly 40.
        assertTrue(factory.parse("ed0" + "1234567890123456789012345678901234567890").isResponseValid());
        assertFalse(factory.parse("ed0" + "12345678901234567890123456789012345678901").isResponseValid());
        // An unknown type after e, or a reply too short to hold a type, gives null rather than an
        // invalid object.
        assertNull(factory.parse("ezz1"));
        assertNull(factory.parse("e"));
    }
}
