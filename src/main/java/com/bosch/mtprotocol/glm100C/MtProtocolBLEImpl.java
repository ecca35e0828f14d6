package com.bosch.mtprotocol.glm100C;

import android.os.Handler;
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

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MT protocol over a Bluetooth LE {@link MtConnection}.
 *
 * <p>Frame, the same in both directions:
 * <pre>
 * byte 0           start byte 0xA5
 * byte 1           command id
 * byte 2           payload length n (0 to 255)
 * bytes 3 to n+2   payload: one unsigned byte per value unless marked u16 (unsigned), s8, s16 or
 *                  s32 (signed); multi-byte numbers are big-endian
 * byte n+3         checksum: XOR of bytes 1 to n+2
 * </pre>
 *
 * <p>Commands: request payload / reply payload. A reply with an empty payload, for any command, is
 * an acknowledgement and is handed on as a SimpleMessage carrying its command id (0 acknowledges a
 * key press like a key reply does).
 * <pre>
 * 0x10 RTC timestamp         timestamp s32 (seconds since the epoch) / empty, or as the request
 * 0x3d set active peer       enumActivePeer (0x0d transparent), comActivityStatus,
 *                            byteChannelNumber / empty
 * 0x50 system state          empty / rotaryBasePluggedIn, pendulumLocked, pulseMode, ool, laser1,
 *                            laser2, laser3, battery (percent), temperature s8, buzzer, tmtOff,
 *                            timeCalGuardTriggered, shockCalGuardTriggered, tLowCalGuardTriggered,
 *                            tHighCalGuardTriggered; the laser may also send it unasked
 * 0x51 set lasers            laser1, laser2, laser3, tmtOff, buzzer / the same, as applied
 * 0x52 motor operations      turnOnMotor, motorDirection, motorSpeed, singleStep, degreeSpeed u16 /
 *                            the same, as applied
 * 0x53 remote control key    keyValue / keyValue
 * 0x54 power profile         profileNumber (0 asks for the active one) / profileNumber,
 *                            estimatedTimeLeftP1 u16, estimatedTimeLeftP2 u16, estimatedTimeLeftP3 u16
 * 0x55 last calibration      empty / lastCalibrationTimestamp s32, then u16 each: shock events since
 *                            the factory, since the last clear; low temperature events since the
 *                            factory, since the last clear; high temperature the same
 * 0x56 sync calibration      eventType (0 shock, 1 low temperature, 2 high temperature), eventIndex
 *                            u16 / eventType, eventIndex u16, startTimestamp s32, endTimestamp s32,
 *                            extremumValue s16
 * 0x57 clear calibration     clearEvents (1) / empty
 * 0x58 device info           subCommand / subCommand, then ASCII text to the end (sub-command 1:
 *                            the firmware version in decimal, e.g. "170500")
 * </pre>
 *
 * <p>Received bytes are gathered until a whole frame is in. A wrong start byte or checksum, an
 * unknown command or a payload of the wrong length gives an MtProtocolFatalErrorEvent and drops the
 * bytes gathered so far. Each sent message is a request; as only one is in flight, any frame
 * received answers it, and without one within the timeout the observers get an
 * MtProtocolRequestTimeoutEvent. Received frames are handed on in the thread that delivers the
 * bytes; the timeout runs on a Handler of the main looper.
 */
public class MtProtocolBLEImpl implements MtProtocol, MtConnection.OnDataReceivedListener {

    private static final int START_BYTE = 0xA5;
    /**
     * Start byte, command id and length; the checksum follows the payload, so a frame is 3 + n + 1
     * bytes, e.g. 4 for an acknowledgement and 9 for set lasers.
     */
    private static final int HEADER_LENGTH = 3;
    /**
     * The length field is one byte, so no payload can exceed this; the largest request, motor
     * operations, needs 6 bytes.
     */
    private static final int MAX_PAYLOAD_LENGTH = 255;

    private static final int COMMAND_RTC_TIMESTAMP = 0x10;
    private static final int COMMAND_SET_ACTIVE_PEER = 0x3d;
    private static final int COMMAND_SYSTEM_STATE = 0x50;
    private static final int COMMAND_SET_LASERS = 0x51;
    private static final int COMMAND_MOTOR_OPERATIONS = 0x52;
    private static final int COMMAND_REMOTE_CONTROL_KEY = 0x53;
    private static final int COMMAND_POWER_PROFILE = 0x54;
    private static final int COMMAND_LAST_CALIBRATION_DATA = 0x55;
    private static final int COMMAND_SYNC_CALIBRATION_DATA = 0x56;
    private static final int COMMAND_CLEAR_CALIBRATION_EVENTS = 0x57;
    private static final int COMMAND_GCL_DEV_INFO = 0x58;

    /**
     * Copy-on-write, so observers may add or remove observers inside onEvent, and the receiving
     * thread and the main-looper timeout can both iterate while the list changes.
     */
    private final List<MTProtocolEventObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so the timeout fires there whatever thread calls sendMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted once per send; removeCallbacks cancels it only if it has not started yet.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            notifyObservers(new MtProtocolRequestTimeoutEvent());
        }
    };
    private MtConnection connection;
    /**
     * Milliseconds; 0 or less, the default, posts no timeout.
     */
    private int timeout;
    /**
     * Bytes of an unfinished frame, kept between reads; empty when nothing is pending.
     */
    private byte[] received = new byte[0];

    @Override
    public void addObserver(MTProtocolEventObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(MTProtocolEventObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public synchronized void initialize(MtConnection connection) {
        this.connection = connection;
        connection.setOnDataReceivedListener(this);
    }

    /**
     * The timeout starts before the write, so a reply that comes back within the write stops it.
     */
    @Override
    public synchronized void sendMessage(MtMessage message) {
        // Before initialize or after destroy, the message is dropped without a timeout or an
        // event.
        if (connection == null) {
            return;
        }
        // encode throws IllegalArgumentException for a type with no command, before the timeout or
        // connection is touched.
        byte[] frame = encode(message);
        // A new request replaces the previous one's timeout, so only the latest request can time
        // out.
        handler.removeCallbacks(timeoutTask);
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
        connection.write(frame);
    }

    @Override
    public synchronized void reset() {
        handler.removeCallbacks(timeoutTask);
        // Dropping a partial frame means the next read must begin with a start byte.
        received = new byte[0];
    }

    @Override
    public synchronized void destroy() {
        // Reset first, so no timeout stays pending after destroy.
        reset();
        if (connection != null) {
            // Detaching before the reference is dropped stops late bytes from reaching
            // onDataReceived.
            connection.setOnDataReceivedListener(null);
            connection = null;
        }
    }

    @Override
    public synchronized void onDataReceived(byte[] data) {
        // The new chunk is appended to the leftover bytes; one call may finish one frame and start
        // the next.
        byte[] joined = Arrays.copyOf(received, received.length + data.length);
        System.arraycopy(data, 0, joined, received.length, data.length);
        received = joined;
        // Loops because a single chunk may hold several whole frames; they are handed on in order.
        while (received.length > 0) {
            // Without a start byte at the front, no frame boundary can be found, so everything
            // gathered is dropped.
            if ((received[0] & 0xFF) != START_BYTE) {
                fail();
                return;
            }
            // With fewer than 3 bytes the length is unknown; taking 0 gives a 4-byte minimum, more
            // than is held, so the loop waits for more bytes.
            int length = received.length >= HEADER_LENGTH ? received[2] & 0xFF : 0;
            // E.g. length 5 gives 3 + 5 + 1 = 9 bytes.
            int frameLength = HEADER_LENGTH + length + 1;
            if (received.length < frameLength) {
                // the rest of the frame comes with a later read
                return;
            }
            byte[] frame = Arrays.copyOf(received, frameLength);
            // Bytes past this frame stay behind for the next round of the loop.
            received = Arrays.copyOfRange(received, frameLength, received.length);
            // E.g. a key acknowledgement is A5 53 00 53: the XOR of 0x53 and 0x00 is 0x53. A
            // mismatch skips decoding.
            MtMessage message = checksum(frame, frameLength - 1) == frame[frameLength - 1]
                    ? decode(frame) : null;
            if (message == null) {
                // fail also drops any later frames that arrived in the same chunk.
                fail();
                return;
            }
            // Any valid frame stops the timeout, including a system state the laser sends unasked.
            handler.removeCallbacks(timeoutTask);
            notifyObservers(new MtProtocolReceiveMessageEvent(message));
        }
    }

    private void fail() {
        received = new byte[0];
        notifyObservers(new MtProtocolFatalErrorEvent());
    }

    private void notifyObservers(MTProtocolEvent event) {
        // Observers run on the caller's thread: the receiving thread, holding this object's lock,
        // for frames and errors, and the main thread for timeouts.
        for (MTProtocolEventObserver observer : observers) {
            observer.onEvent(event);
        }
    }

    /**
     * XOR of the frame's bytes from 1 up to, not including, end.
     */
    private static byte checksum(byte[] frame, int end) {
        // The order of the XOR does not matter; e.g. set lasers with payload 1 0 0 0 0 gives 0x51
        // ^ 0x05 ^ 0x01 = 0x55.
        byte checksum = 0;
        for (int i = 1; i < end; i++) {
            checksum ^= frame[i];
        }
        return checksum;
    }

    private static byte[] encode(MtMessage message) {
        // ByteBuffer writes big-endian by default, matching the frame's multi-byte numbers.
        ByteBuffer payload = ByteBuffer.allocate(MAX_PAYLOAD_LENGTH);
        int command;
        if (message instanceof RTCTimestampMessage) {
            command = COMMAND_RTC_TIMESTAMP;
            payload.putInt(((RTCTimestampMessage) message).getRtcTimestamp());
        } else if (message instanceof SetActivePeerOutputMessage) {
            SetActivePeerOutputMessage peer = (SetActivePeerOutputMessage) message;
            command = COMMAND_SET_ACTIVE_PEER;
            // Each cast keeps only the low 8 bits of the value.
            payload.put((byte) peer.getEnumActivePeer()).put((byte) peer.getComActivityStatus())
                    .put((byte) peer.getByteChannelNumber());
        } else if (message instanceof GetSystemStateMessage) {
            // A query; the payload stays empty.
            command = COMMAND_SYSTEM_STATE;
        } else if (message instanceof SetLasersOutputMessage) {
            SetLasersOutputMessage lasers = (SetLasersOutputMessage) message;
            command = COMMAND_SET_LASERS;
            payload.put((byte) lasers.getLaser1()).put((byte) lasers.getLaser2())
                    .put((byte) lasers.getLaser3()).put((byte) lasers.getTmtOff())
                    .put((byte) lasers.getBuzzer());
        } else if (message instanceof MotorOperationsOutputMessage) {
            MotorOperationsOutputMessage motor = (MotorOperationsOutputMessage) message;
            command = COMMAND_MOTOR_OPERATIONS;
            // degreeSpeed goes out as two big-endian bytes, e.g. 300 becomes 0x01 0x2C; bits above
            // 16 are lost.
            payload.put((byte) motor.getTurnOnMotor()).put((byte) motor.getMotorDirection())
                    .put((byte) motor.getMotorSpeed()).put((byte) motor.getSingleStep())
                    .putShort((short) motor.getDegreeSpeed());
        } else if (message instanceof RemoteControlKeyOutputMessage) {
            command = COMMAND_REMOTE_CONTROL_KEY;
            payload.put((byte) ((RemoteControlKeyOutputMessage) message).getKeyValue());
        } else if (message instanceof PowerProfileOutputMessage) {
            command = COMMAND_POWER_PROFILE;
            payload.put((byte) ((PowerProfileOutputMessage) message).getProfileNumber());
        } else if (message instanceof GetLastCalibrationDataMessage) {
            command = COMMAND_LAST_CALIBRATION_DATA;
        } else if (message instanceof SyncCalibrationDataOutputMessage) {
            SyncCalibrationDataOutputMessage sync = (SyncCalibrationDataOutputMessage) message;
            command = COMMAND_SYNC_CALIBRATION_DATA;
            payload.put((byte) sync.getEventType()).putShort((short) sync.getEventIndex());
        } else if (message instanceof ClearCalibrationEventsMessage) {
            command = COMMAND_CLEAR_CALIBRATION_EVENTS;
            payload.put((byte) ((ClearCalibrationEventsMessage) message).getClearEvents());
        } else if (message instanceof GCLDevInfoOutputMessage) {
            command = COMMAND_GCL_DEV_INFO;
            payload.put((byte) ((GCLDevInfoOutputMessage) message).getSubCommand());
        } else {
            // Unknown types throw instead of sending a frame with no payload.
            throw new IllegalArgumentException("No frame for " + message);
        }
        // The position is the number of payload bytes written.
        int length = payload.position();
        byte[] frame = new byte[HEADER_LENGTH + length + 1];
        frame[0] = (byte) START_BYTE;
        frame[1] = (byte) command;
        // Never above 255: a larger put would throw BufferOverflowException first.
        frame[2] = (byte) length;
        System.arraycopy(payload.array(), 0, frame, HEADER_LENGTH, length);
        // Computed last, because it covers the command, the length and the payload.
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    /**
     * @return the frame's message, or null if its command or payload length is not one of the
     * table above
     */
    private static MtMessage decode(byte[] frame) {
        // The view is bounded by the length byte, so reading past it throws
        // BufferUnderflowException, which becomes null below.
        ByteBuffer payload = ByteBuffer.wrap(frame, HEADER_LENGTH, frame[2] & 0xFF);
        // An empty payload is taken as an acknowledgement for any command id, even one missing
        // from the table.
        if (!payload.hasRemaining()) {
            return new SimpleMessage(frame[1]);
        }
        try {
            MtMessage message = decodePayload(frame[1] & 0xFF, payload);
            // Leftover bytes mean the length does not fit the command's layout, so the frame is
            // rejected just like a short one.
            return payload.hasRemaining() ? null : message;
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    private static MtMessage decodePayload(int command, ByteBuffer payload) {
        switch (command) {
            // Exactly 4 bytes.
            case COMMAND_RTC_TIMESTAMP:
                RTCTimestampMessage rtc = new RTCTimestampMessage();
                rtc.setRtcTimestamp(payload.getInt());
                return rtc;
            // Exactly 15 one-byte fields.
            case COMMAND_SYSTEM_STATE:
                SystemStateInputMessage state = new SystemStateInputMessage();
                state.setRotaryBasePluggedIn(unsignedByte(payload));
                state.setPendulumLocked(unsignedByte(payload));
                state.setPulseMode(unsignedByte(payload));
                state.setOol(unsignedByte(payload));
                state.setLaser1(unsignedByte(payload));
                state.setLaser2(unsignedByte(payload));
                state.setLaser3(unsignedByte(payload));
                state.setBattery(unsignedByte(payload));
                // Signed, so 0xFF reads as -1 degree rather than 255.
                state.setTemperature(payload.get());
                state.setBuzzer(unsignedByte(payload));
                state.setTmtOff(unsignedByte(payload));
                state.setTimeCalGuardTriggered(unsignedByte(payload));
                state.setShockCalGuardTriggered(unsignedByte(payload));
                state.settLowCalGuardTriggered(unsignedByte(payload));
                state.settHighCalGuardTriggered(unsignedByte(payload));
                return state;
            case COMMAND_SET_LASERS:
                SetLasersInputMessage lasers = new SetLasersInputMessage();
                lasers.setLaser1(unsignedByte(payload));
                lasers.setLaser2(unsignedByte(payload));
                lasers.setLaser3(unsignedByte(payload));
                lasers.setTmtOff(unsignedByte(payload));
                lasers.setBuzzer(unsignedByte(payload));
                return lasers;
            // Exactly 6 bytes: four single bytes, then a u16.
            case COMMAND_MOTOR_OPERATIONS:
                MotorOperationsInputMessage motor = new MotorOperationsInputMessage();
                motor.setTurnOnMotor(unsignedByte(payload));
                motor.setMotorDirection(unsignedByte(payload));
                motor.setMotorSpeed(unsignedByte(payload));
                motor.setSingleStep(unsignedByte(payload));
                motor.setDegreeSpeed(unsignedShort(payload));
                return motor;
            case COMMAND_REMOTE_CONTROL_KEY:
                RemoteControlKeyInputMessage key = new RemoteControlKeyInputMessage();
                key.setKeyValue(unsignedByte(payload));
                return key;
            // Exactly 7 bytes: 1 + 3 × 2.
            case COMMAND_POWER_PROFILE:
                PowerProfileInputMessage profile = new PowerProfileInputMessage();
                profile.setProfileNumber(unsignedByte(payload));
                profile.setEstimatedTimeLeftP1(unsignedShort(payload));
                profile.setEstimatedTimeLeftP2(unsignedShort(payload));
                profile.setEstimatedTimeLeftP3(unsignedShort(payload));
                return profile;
            // Exactly 16 bytes: 4 + 6 × 2.
            case COMMAND_LAST_CALIBRATION_DATA:
                LastCalibrationDataMessage calibration = new LastCalibrationDataMessage();
                calibration.setLastCalibrationTimestamp(payload.getInt());
                calibration.setShockEventsFactoryCounter(unsignedShort(payload));
                calibration.setShockEventsSinceLastClear(unsignedShort(payload));
                calibration.setTempLowEventsFactoryCounter(unsignedShort(payload));
                calibration.setTempLowEventsSinceLastClear(unsignedShort(payload));
                calibration.setTempHighEventsFactoryCounter(unsignedShort(payload));
                calibration.setTempHighEventsSinceLastClear(unsignedShort(payload));
                return calibration;
            // Exactly 13 bytes: 1 + 2 + 4 + 4 + 2.
            case COMMAND_SYNC_CALIBRATION_DATA:
                SyncCalibrationDataInputMessage record = new SyncCalibrationDataInputMessage();
                record.setEventType(unsignedByte(payload));
                record.setEventIndex(unsignedShort(payload));
                record.setStartTimestamp(payload.getInt());
                record.setEndTimestamp(payload.getInt());
                record.setExtremumValue(payload.getShort());
                return record;
            // Any length from 1 up fits, because the text takes whatever remains.
            case COMMAND_GCL_DEV_INFO:
                GCLDevInfoInputMessage info = new GCLDevInfoInputMessage();
                info.setSubCommand(unsignedByte(payload));
                byte[] text = new byte[payload.remaining()];
                payload.get(text);
                info.setPayload(new String(text, StandardCharsets.US_ASCII));
                return info;
            // Unknown ids land here, as do set active peer and clear calibration, which have only
            // request layouts; with a payload they give a fatal error.
            default:
                return null;
        }
    }

    private static int unsignedByte(ByteBuffer payload) {
        // Masking gives 0 to 255, e.g. 0xC8 reads as 200 rather than -56.
        return payload.get() & 0xFF;
    }

    private static int unsignedShort(ByteBuffer payload) {
        // Masking gives 0 to 65535, e.g. 0xFF 0xFE reads as 65534 rather than -2.
        return payload.getShort() & 0xFFFF;
    }
}
