/*
 * Checks frame encoding and decoding of MtProtocolBLEImpl over a recording connection. Messages
 * sent through sendMessage are captured as the written byte arrays. Replies are pushed in through
 * the data listener the protocol registers, and the events it posts to its observer are collected.
 * The tests cover encoding, decoding, a frame split over two reads, the request timeout, and fatal
 * errors for unreadable frames. setUp must run first: it adds the observer, sets the timeout and
 * calls initialize, which is where the listener is captured.
 */
package com.bosch.mtprotocol.glm100C;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.general.message.peer.SetActivePeerOutputMessage;
import com.bosch.mtprotocol.general.message.rtc.RTCTimestampMessage;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolRequestTimeoutEvent;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.mtprotocol.linelaser.message.ClearCalibrationEvents.ClearCalibrationEventsMessage;
import com.bosch.mtprotocol.linelaser.message.GCLDevInfo.GCLDevInfoInputMessage;
import com.bosch.mtprotocol.linelaser.message.GCLDevInfo.GCLDevInfoOutputMessage;
import com.bosch.mtprotocol.linelaser.message.GetPowerProfile.PowerProfileInputMessage;
import com.bosch.mtprotocol.linelaser.message.GetPowerProfile.PowerProfileOutputMessage;
import com.bosch.mtprotocol.linelaser.message.LastCalibrationData.GetLastCalibrationDataMessage;
import com.bosch.mtprotocol.linelaser.message.LastCalibrationData.LastCalibrationDataMessage;
import com.bosch.mtprotocol.linelaser.message.MotorOperations.MotorOperationsInputMessage;
import com.bosch.mtprotocol.linelaser.message.MotorOperations.MotorOperationsOutputMessage;
import com.bosch.mtprotocol.linelaser.message.RemoteControlKey.RemoteControlKeyInputMessage;
import com.bosch.mtprotocol.linelaser.message.RemoteControlKey.RemoteControlKeyOutputMessage;
import com.bosch.mtprotocol.linelaser.message.SetLasers.SetLasersInputMessage;
import com.bosch.mtprotocol.linelaser.message.SetLasers.SetLasersOutputMessage;
import com.bosch.mtprotocol.linelaser.message.SyncCalibrationData.SyncCalibrationDataInputMessage;
import com.bosch.mtprotocol.linelaser.message.SyncCalibrationData.SyncCalibrationDataOutputMessage;
import com.bosch.mtprotocol.linelaser.message.SystemStates.GetSystemStateMessage;
import com.bosch.mtprotocol.linelaser.message.SystemStates.SystemStateInputMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtProtocolBLEImplTest {

    /**
     * Every byte array the protocol writes, in call order; tests index it by send order.
     */
    private final List<byte[]> written = new ArrayList<>();
    /**
     * Every event posted to the observer, in order; receive, timeout and fatal-error events share
     * this list.
     */
    private final List<MtProtocol.MTProtocolEvent> events = new ArrayList<>();
    /**
     * Filled when initialize registers its listener. Tests call it to feed the protocol bytes as
     * if they came from the device.
     */
    private MtConnection.OnDataReceivedListener laser;
    private final MtProtocolBLEImpl protocol = new MtProtocolBLEImpl();

    @Before
    public void setUp() {
        // The observer is added before initialize so no event from the connection can be missed.
        protocol.addObserver(events::add);
        // 3000 ms matches the idleFor used in the timeout test.
        protocol.setTimeout(3000);
        protocol.initialize(new MtConnection() {
            @Override
            public void write(byte[] data) {
                written.add(data);
            }

            @Override
            public void setOnDataReceivedListener(OnDataReceivedListener listener) {
                laser = listener;
            }
        });
    }

    /** Start byte, command, length, payload, XOR of command to payload. */
    private static byte[] frame(int command, int... payload) {
        // A frame is the payload plus four bytes: start byte, command, payload length and
        // checksum. Payload ints are cast to bytes, so -5 becomes 0xFB and 0xA0 keeps its bit
        // pattern.
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) command;
        frame[2] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
        }
        // The checksum starts at zero and is the XOR of every byte from the command to the end of
        // the payload. Example: frame(0x53, 5) is A5 53 01 05 followed by 0x53^0x01^0x05 = 0x57.
        for (int i = 1; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        return frame;
    }

    /**
     * Assumes the frame was decoded and posted a receive event; any other last event makes the
     * cast fail.
     */
    private MtMessage reply(int command, int... payload) {
        laser.onDataReceived(frame(command, payload));
        return ((MtProtocolReceiveMessageEvent) events.get(events.size() - 1)).getMessage();
    }

    @Test
    public void controllerMessagesEncodeToTheirFrames() {
        SetActivePeerOutputMessage peer = new SetActivePeerOutputMessage();
        peer.setEnumActivePeer(0x0d);
        peer.setComActivityStatus(1);
        protocol.sendMessage(peer);
        // Worked check of the checksum: 0x3d^0x03^0x0d^0x01^0x00 = 0x32. The third payload byte is
        // zero although only two fields were set.
        assertArrayEquals(new byte[] {(byte) 0xA5, 0x3d, 3, 0x0d, 1, 0, 0x32}, written.get(0));

        RTCTimestampMessage rtc = new RTCTimestampMessage();
        // The timestamp is written as four bytes, high byte first.
        rtc.setRtcTimestamp(0x65A0B1C2);
        SetLasersOutputMessage lasers = new SetLasersOutputMessage();
        lasers.setLaser1(1);
        lasers.setLaser3(1);
        lasers.setBuzzer(1);
        MotorOperationsOutputMessage motor = new MotorOperationsOutputMessage();
        motor.setTurnOnMotor(1);
        motor.setMotorDirection(2);
        motor.setSingleStep(1);
        // 300 is written as two bytes high first, 0x01 0x2C.
        motor.setDegreeSpeed(300);
        RemoteControlKeyOutputMessage key = new RemoteControlKeyOutputMessage();
        key.setKeyValue(5);
        PowerProfileOutputMessage profile = new PowerProfileOutputMessage();
        profile.setProfileNumber(2);
        SyncCalibrationDataOutputMessage sync = new SyncCalibrationDataOutputMessage();
        // Type 2 takes one byte and index 3 takes two bytes, high first, giving 2, 0, 3.
        sync.setEventType(2);
        sync.setEventIndex(3);
        ClearCalibrationEventsMessage clear = new ClearCalibrationEventsMessage();
        clear.setClearEvents(ClearCalibrationEventsMessage.CLEAR_CALIBRATION_EVENTS_ENABLED);
        GCLDevInfoOutputMessage info = new GCLDevInfoOutputMessage();
        info.setSubCommand(1);
        List<MtMessage> messages = Arrays.asList(rtc, new GetSystemStateMessage(), lasers, motor,
                key, profile, new GetLastCalibrationDataMessage(), sync, clear, info);
        List<byte[]> frames = Arrays.asList(frame(0x10, 0x65, 0xA0, 0xB1, 0xC2), frame(0x50),
                frame(0x51, 1, 0, 1, 0, 1), frame(0x52, 1, 2, 0, 1, 0x01, 0x2C), frame(0x53, 5),
                frame(0x54, 2), frame(0x55), frame(0x56, 2, 0, 3), frame(0x57, 1), frame(0x58, 1));
        for (int i = 0; i < messages.size(); i++) {
            protocol.sendMessage(messages.get(i));
            // written is read at i + 1 because index 0 holds the peer frame from above.
            assertArrayEquals(frames.get(i), written.get(i + 1));
        }
    }

    @Test
    public void repliesDecodeIntoTheirMessages() {
        // The fifteen payload bytes go to the getters one to one and in order. The temperature
        // byte -5 reads back as -5, so that field is signed.
        SystemStateInputMessage state = (SystemStateInputMessage) reply(0x50,
                1, 2, 3, 4, 5, 6, 7, 80, -5, 10, 11, 12, 13, 14, 15);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 80, -5, 10, 11, 12, 13, 14, 15},
                new int[] {state.getRotaryBasePluggedIn(), state.getPendulumLocked(),
                        state.getPulseMode(), state.getOol(), state.getLaser1(), state.getLaser2(),
                        state.getLaser3(), state.getBattery(), state.getTemperature(),
                        state.getBuzzer(), state.getTmtOff(), state.getTimeCalGuardTriggered(),
                        state.getShockCalGuardTriggered(), state.gettLowCalGuardTriggered(),
                        state.gettHighCalGuardTriggered()});

        // After the profile number come three two-byte runtimes, high byte first: 0x0258 = 600,
        // 0x01E0 = 480, and 0xFDE8 = 65000, read unsigned rather than as a negative number.
        PowerProfileInputMessage profile = (PowerProfileInputMessage) reply(0x54,
                2, 0x02, 0x58, 0x01, 0xE0, 0xFD, 0xE8);
        assertArrayEquals(new int[] {2, 600, 480, 65000}, new int[] {profile.getProfileNumber(),
                profile.getEstimatedTimeLeftP1(), profile.getEstimatedTimeLeftP2(),
                profile.getEstimatedTimeLeftP3()});

        // A four-byte timestamp is followed by six two-byte counters: 7, 3, 2, 1, then 0x0104 =
        // 260 and 0.
        LastCalibrationDataMessage calibration = (LastCalibrationDataMessage) reply(0x55,
                0x5A, 0x0B, 0x1C, 0x2D, 0, 7, 0, 3, 0, 2, 0, 1, 0x01, 0x04, 0, 0);
        assertArrayEquals(new int[] {0x5A0B1C2D, 7, 3, 2, 1, 260, 0}, new int[] {
                calibration.getLastCalibrationTimestamp(),
                calibration.getShockEventsFactoryCounter(), calibration.getShockEventsSinceLastClear(),
                calibration.getTempLowEventsFactoryCounter(),
                calibration.getTempLowEventsSinceLastClear(),
                calibration.getTempHighEventsFactoryCounter(),
                calibration.getTempHighEventsSinceLastClear()});

        // Type is one byte, index two bytes, start and end four bytes each, and the extremum is
        // two bytes read signed, so 0xFFF4 gives -12.
        SyncCalibrationDataInputMessage record = (SyncCalibrationDataInputMessage) reply(0x56,
                2, 0, 4, 0x5A, 0, 0, 0, 0x5A, 0, 0x0E, 0x10, 0xFF, 0xF4);
        assertArrayEquals(new int[] {2, 4, 0x5A000000, 0x5A000E10, -12}, new int[] {
                record.getEventType(), record.getEventIndex(), record.getStartTimestamp(),
                record.getEndTimestamp(), record.getExtremumValue()});

        // After the sub-command byte, the remaining payload bytes come back as an ASCII string.
        GCLDevInfoInputMessage info = (GCLDevInfoInputMessage) reply(0x58, 1, '1', '7', '0', '5', '0', '0');
        assertEquals(1, info.getSubCommand());
        assertEquals("170500", info.getPayload());
        assertEquals(0x65A0B1C2, ((RTCTimestampMessage) reply(0x10, 0x65, 0xA0, 0xB1, 0xC2)).getRtcTimestamp());
        // A frame with an empty payload for this command decodes to a SimpleMessage that carries
        // just the command byte.
        assertEquals(0x3d, ((SimpleMessage) reply(0x3d)).getCommand());
        assertTrue(reply(0x51, 1, 0, 1, 0, 1) instanceof SetLasersInputMessage);
        assertTrue(reply(0x52, 1, 2, 0, 1, 0x01, 0x2C) instanceof MotorOperationsInputMessage);
        assertTrue(reply(0x53, 5) instanceof RemoteControlKeyInputMessage);
    }

    @Test
    public void replySplitOverTwoReadsIsReassembled() {
        byte[] frame = frame(0x58, 1, '1', '6', '0', '9', '0', '0');
        // Five bytes hold the header and only part of the seven-byte payload. No event is posted
        // until the rest arrives and the full eleven-byte frame can be checked.
        laser.onDataReceived(Arrays.copyOfRange(frame, 0, 5));
        assertTrue(events.isEmpty());
        laser.onDataReceived(Arrays.copyOfRange(frame, 5, frame.length));
        MtMessage message = ((MtProtocolReceiveMessageEvent) events.get(0)).getMessage();
        assertEquals("160900", ((GCLDevInfoInputMessage) message).getPayload());
    }

    @Test
    public void onlyAnUnansweredRequestTimesOut() {
        protocol.sendMessage(new GetSystemStateMessage());
        // The reply to the pending request cancels its timeout, so three seconds later there is
        // still only the receive event.
        reply(0x50, 1, 2, 3, 4, 5, 6, 7, 80, -5, 10, 11, 12, 13, 14, 15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, events.size());

        protocol.sendMessage(new GetSystemStateMessage());
        // With no reply, the 3000 ms timeout set in setUp posts a timeout event as the second
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, events.size());
        assertTrue(events.get(1) instanceof MtProtocolRequestTimeoutEvent);
    }

    @Test
    public void unreadableFramesGiveFatalErrors() {
        // The checksum is flipped, start byte wrong, payload too short for the state message, the
        // command byte 0x7E, or one payload byte too many for the key reply. Index 4 is the
        // checksum here, since a one-byte payload gives a five-byte frame.
        byte[] badChecksum = frame(0x53, 5);
        badChecksum[4] ^= 1;
        byte[] badStart = frame(0x53, 5);
        badStart[0] = 0x5A;
        List<byte[]> corrupt = Arrays.asList(badChecksum, badStart, frame(0x50, 1, 2),
                frame(0x7E, 1), frame(0x53, 5, 6));
        for (byte[] frame : corrupt) {
            laser.onDataReceived(frame);
            assertTrue(events.get(events.size() - 1) instanceof MtProtocolFatalErrorEvent);
        }
        // Exactly one fatal error per corrupt frame, and no receive event in between.
        assertEquals(corrupt.size(), events.size());
        // A valid frame still decodes after all the errors, so no leftover bytes from the corrupt
        // frames are prefixed to it.
        assertTrue(reply(0x53, 5) instanceof RemoteControlKeyInputMessage);
    }
}
