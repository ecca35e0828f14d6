/*
 * Drives a line-laser device over an MtProtocol connection. Public request methods build protocol
 * output messages and send them, and onEvent handles each reply, timeout or fatal error the
 * protocol reports, turning replies into Android broadcasts. A single ready flag allows one
 * outstanding request at a time: each send clears it and every event onEvent handles sets it
 * again. A send attempted while it is false is dropped, except a motor command, which is buffered
 * and replayed on the next motor reply. init starts a handshake that continues in onEvent, where
 * the reported firmware version decides whether a background thread polls the system state.
 * Calibration history is fetched as a chain of sync requests, each reply triggering the next until
 * the collected data is broadcast.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.model.device.AppCalibrationDataMessage;
import com.bosch.boschlevellingremoteapp.model.device.AppSyncCalibrationDataInputMessage;
import com.bosch.boschlevellingremoteapp.model.device.CalibratedInputData;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.PairData;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;
import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.general.message.peer.SetActivePeerOutputMessage;
import com.bosch.mtprotocol.general.message.rtc.RTCTimestampMessage;
import com.bosch.mtprotocol.glm100C.MtProtocolBLEImpl;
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

import java.util.Date;

public class GCLDeviceController extends AbstractDeviceController implements MtProtocol.MTProtocolEventObserver {
    private static final String TAG = "GCLDeviceController";
    /**
     * Profile number that marks the initial power-profile query; the reply's own profile number is
     * then requested once in turn.
     */
    public static final int INITIAL_REQUEST_POWER_PROFILE_NUMBER = 0;
    /**
     * Minimum event count the shock counter and at least one temperature counter must reach before
     * storeLastCalibrationData broadcasts RUN_PROGRESS_BAR.
     */
    private static final int MIN_COUNT_REQUIRED_FOR_PROGRESS_BAR = 2;
    /**
     * Static, so calibration data stored by any instance is attached by messageToSettings to every
     * later system-state broadcast; it stays null until storeLastCalibrationData runs.
     */
    private static CalibratedInputData calibratedData;
    /**
     * Set by init; its display name selects the first handshake request in init and the firmware
     * thresholds in onEvent.
     */
    private MTBluetoothDevice bluetoothDevice;
    /**
     * Null before init and after destroy; both worker threads check it before sending.
     */
    private MtProtocolBLEImpl protocol;
    /**
     * The one-request-in-flight gate: every send clears it and every event handled by onEvent sets
     * it again, so a request made while a reply is pending is ignored. It starts false and only
     * init opens it the first time.
     */
    private boolean ready;
    /**
     * Set when profile 0 is requested, so the next power-profile reply triggers exactly one
     * follow-up request for the profile it names.
     */
    private boolean isPowerControlInitialMessage;
    /**
     * Latest motor command asked for while ready was false; a newer one overwrites it, and it is
     * sent and cleared when the next MotorOperationsInputMessage arrives.
     */
    private MotorOperationsOutputMessage bufferMotorOperationsOutputMessage;
    /**
     * Non-null while continuous step rotation runs; requestMotorContinuousStep starts it,
     * retargets it and stops it.
     */
    private StepRotationThread stepRotationThread;
    /**
     * Created only when the firmware needs polling; it is paused and dropped while stepping, then
     * resumed or created again afterwards.
     */
    private DeviceStatusPollingThread deviceStatusPollingThread;
    /**
     * Remembers that the firmware needs polling, so a fresh polling thread can be created after
     * step rotation has stopped and dropped the old one.
     */
    private boolean deviceNeedsPolling = false;
    /**
     * Firmware version from the last sub-command 1 reply, forwarded with each system-state
     * broadcast; 0 until such a reply arrives.
     */
    private int deviceFwVersion = 0;

    /**
     * A sequential item of the calibrated data object.
     */
    private int requestedItemSequence;

    /**
     * Running type of the calibrated data to be retrieved from the line laser.
     */
    private int type = 0;

    /**
     * Events of each kind still to fetch, loaded from the factory counters and decremented once
     * per sync reply; the current value is sent as the event index of the next sync request, so
     * indices count down.
     */
    private int typeShockCounter = 0;
    private int typeHighTemperatureCounter = 0;
    private int typeLowTemperatureCounter = 0;

    /**
     * Static second gate for key simulation: cleared when a key is sent and reopened only by a key
     * reply, a SimpleMessage with command 0, a timeout or a fatal error, so at most one simulated
     * key is outstanding.
     */
    private static boolean isStepByStep = true;

    /**
     * Gives haptic feedback on each pass of continuous step rotation.
     */
    private Vibrator vibrator;
    private final Context mContext;

    /**
     * onEvent reacts to SimpleMessage replies with these ids: 0x3d continues the handshake with
     * the firmware-version request, 0x10 continues it with the system-state request.
     */
    private static final int SET_RTC_MT_COMMAND_ID = 0x10;
    private static final int MIRX_SET_ACTIVE_COMMAND_ID = 0x3d;
    /**
     * Active-peer value sent by setMirxTransparent.
     */
    private static final int ACTIVE_PEER_PARAMETER_TRANSPARENT = 0x0d;
    /**
     * RTC timestamps travel in whole seconds; this converts to and from milliseconds.
     */
    private static final int MILLISECONDS_IN_SECONDS = 1000;


    /**
     * ready starts false, so every request is ignored until init has set up the protocol.
     */
    GCLDeviceController(Context context) {
        mContext = context;
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Protocol callback for every event. Each branch sets ready back to true, which is what lets
     * the next request out, and some branches immediately send the next step of a chain, which
     * closes the gate again.
     */
    @Override
    public void onEvent(MtProtocol.MTProtocolEvent event) {
        Log.d(TAG, "Event received");

        // A fatal error also reopens the key-simulation gate, resets the protocol and broadcasts
        // ERROR, leaving the controller ready for new requests.
        if (event instanceof MtProtocolFatalErrorEvent) {
            ready = true;
            isStepByStep = true;
            Log.d(TAG, "Received MtProtocolFatalErrorEvent");
            protocol.reset();
            Intent intentError = new Intent("ERROR");
            mContext.sendBroadcast(intentError);
        } else if (event instanceof MtProtocolReceiveMessageEvent) {
            Log.d(TAG, "Message received");
            MtMessage message = ((MtProtocolReceiveMessageEvent) event).getMessage();
            if (message instanceof GCLDevInfoInputMessage) {
                ready = true;
                GCLDevInfoInputMessage gclDevInfoInputMessage = (GCLDevInfoInputMessage) message;
                Log.d(TAG, gclDevInfoInputMessage.toString());
                // Only sub-command 1, the reply to requestGCLDevFirmwareVersion, is acted on; the
                // payload is parsed as a decimal integer, so a non-numeric payload throws
                // NumberFormatException out of onEvent.
                if (gclDevInfoInputMessage.getSubCommand() == 1) {
                    int versionNumber = Integer.parseInt(gclDevInfoInputMessage.getPayload());
                    // The threshold depends on the name: names passing validateGCLName compare
                    // against 160900, others against 170500. A validated device reporting 160800
                    // gets a polling thread, while another device reporting 170600 first has its
                    // clock set.
                    if (BluetoothUtils.validateGCLName(bluetoothDevice.getDisplayName())) {
                        deviceFwVersion = versionNumber;
                        if (versionNumber < 160900) {
                            // old FW => request status using polling
                            deviceStatusPollingThread = new DeviceStatusPollingThread();
                            deviceStatusPollingThread.start();
                            deviceNeedsPolling = true;
                        } else {
                            // ready was set true above, so this request is sent at once.
                            requestDeviceSystemInfo();
                        }
                    } else {
                        deviceFwVersion = versionNumber;
                        if (versionNumber < 170500) {
                            requestDeviceSystemInfo();
                        } else {
                            // Newer firmware on these devices gets the phone's clock first; the
                            // SimpleMessage reply with command 0x10 then requests the system
                            // state.
                            setRTCToDevice();
                        }
                    }
                }
            } else if (message instanceof SystemStateInputMessage) {
                ready = true;
                SystemStateInputMessage systemStateInputMessage = (SystemStateInputMessage) message;
                Log.d(TAG, "Received SystemStateInputMessage: " + systemStateInputMessage.toString());

                // Broadcast the battery and temperature values
                Log.d(TAG, "Battery level = " + systemStateInputMessage.getBattery() +
                        "; temperature = " + systemStateInputMessage.getTemperature());
                // Each state reply is converted and broadcast as SYSTEM_STATE_RECEIVED together
                // with the firmware version and any stored calibration data.
                broadcastStateMeasurement(messageToSettings(systemStateInputMessage, deviceFwVersion));

            } else if (message instanceof PowerProfileInputMessage) {
                ready = true;
                PowerProfileInputMessage powerProfileInputMessage = (PowerProfileInputMessage) message;
                // The flag is cleared before the follow-up so that reply is not treated as initial
                // again. Asking for profile 0 and getting a reply naming profile 2 sends one
                // request for profile 2, and that second reply is only broadcast.
                if (isPowerControlInitialMessage) {
                    isPowerControlInitialMessage = false;
                    requestPowerProfileOperation(powerProfileInputMessage.getProfileNumber());
                }
                Log.d(TAG, "Received PowerProfileInputMessage: " + powerProfileInputMessage);
                broadcastPowerProfileMeasurement(powerProfileInputMessage);

            } else if (message instanceof MotorOperationsInputMessage) {
                ready = true;
                // A motor command refused while a reply was pending is replayed here. ready was
                // already set true above, so it is sent instead of being buffered again, and the
                // buffer is cleared afterwards.
                if (bufferMotorOperationsOutputMessage != null) {

                    Log.d(TAG, "executed bufferMotorOperationsOutputMessage");
                    MotorOperationsOutputMessage newMessage = bufferMotorOperationsOutputMessage;
                    requestMotorOperation(newMessage.getTurnOnMotor(),
                            newMessage.getMotorDirection(),
                            newMessage.getMotorSpeed(),
                            newMessage.getDegreeSpeed());
                    bufferMotorOperationsOutputMessage = null;
                }
                MotorOperationsInputMessage motorOperationsInputMessage = (MotorOperationsInputMessage) message;
                Log.d(TAG, "Received MotorOperationsInputMessage " + motorOperationsInputMessage.toString());

            } else if (message instanceof SetLasersInputMessage) {
                ready = true;
                SetLasersInputMessage setLasersInputMessage = (SetLasersInputMessage) message;
                Log.d(TAG, "Received SetLasersInputMessage " + setLasersInputMessage.toString());

            } else if (message instanceof RemoteControlKeyInputMessage) {
                ready = true;
                RemoteControlKeyInputMessage remoteControlKeyInputMessage =
                        (RemoteControlKeyInputMessage) message;
                Log.d(TAG, "Received RemoteControlKeyInputMessage " + remoteControlKeyInputMessage.toString());
                // A key reply reopens the key gate for the next simulated key.
                isStepByStep = true;

            } else if (message instanceof LastCalibrationDataMessage) {
                ready = true;
                LastCalibrationDataMessage lastCalibrationDataMessage =
                        (LastCalibrationDataMessage) message;
                Log.d(TAG, "Received LastCalibrationDataMessage " + lastCalibrationDataMessage.toString());
                // Starts the calibration-event download chain.
                storeLastCalibrationData(lastCalibrationDataMessage);

            } else if (message instanceof SyncCalibrationDataInputMessage) {
                ready = true;
                SyncCalibrationDataInputMessage syncCalibrationDataInputMessage =
                        (SyncCalibrationDataInputMessage) message;
                Log.d(TAG, "Received SyncCalibrationDataInputMessage " + syncCalibrationDataInputMessage.toString());
                // Each sync reply stores one event record and usually sends the next sync request.
                processAndStoreCalibratedInputData(syncCalibrationDataInputMessage);
            } else if (message instanceof RTCTimestampMessage) {
                ready = true;
                RTCTimestampMessage rtcMessage = (RTCTimestampMessage) message;
                Log.w(TAG, "Received RTCTimestampMessage " + rtcMessage.toString());
                // The seconds value is widened to long before multiplying, so the millisecond
                // result cannot overflow int.
                Date date = new Date(rtcMessage.getRtcTimestamp() * (long) MILLISECONDS_IN_SECONDS);
                Log.w(TAG, "Time from timestamp: " + date.toString());
            } else if (message instanceof SimpleMessage) {
                ready = true;
                SimpleMessage simpleMessage = (SimpleMessage) message;
                Log.d(TAG, "Received SimpleMessage with command " + (int) simpleMessage.getCommand());
                // Replies to handshake requests continue the chain: 0x3d, sent after
                // setMirxTransparent, leads to the firmware-version request, and 0x10, sent after
                // setRTCToDevice, leads to the system-state request. Command 0 reopens the key
                // gate.
                if (simpleMessage.getCommand() == MIRX_SET_ACTIVE_COMMAND_ID) {
                    requestGCLDevFirmwareVersion();
                }
                if (simpleMessage.getCommand() == SET_RTC_MT_COMMAND_ID) {
                    requestDeviceSystemInfo();
                }
                if (simpleMessage.getCommand() == 0) {
                    isStepByStep = true;
                }
            } else {
                ready = true;
                Log.d(TAG, "Received Unknown message");
            }
        } else if (event instanceof MtProtocolRequestTimeoutEvent){
            ready = true;
            isStepByStep = true;
            Log.d(TAG, "Received MtProtocolRequestTimeoutEvent");
            protocol.reset();
            requestDeviceSystemInfo();
            Intent intentError = new Intent("ERROR");
            mContext.sendBroadcast(intentError);
        } else {
            // An unrecognized event still reopens the gate so later requests are not blocked.
            ready = true;
            Log.e(TAG, "Received unknown event");
        }
    }

    /**
     * Tears down any previous protocol first, then wires a new one with a 3000 ms timeout, opens
     * the gate and sends the first handshake request. That is the system state for names passing
     * validateGCLName; other names get the transparent-peer setup, whose reply leads to the
     * firmware-version request.
     */
    void init(MtConnection connection, MTBluetoothDevice bluetoothDevice) {
        destroy();
        this.bluetoothDevice = bluetoothDevice;
        Log.i(TAG, "Initializing Protocol with " + (connection instanceof BLEConnection ? "BLE Connection" : "Classic Connection"));
        MtProtocolBLEImpl p = new MtProtocolBLEImpl();
        p.addObserver(this);
        p.setTimeout(3000);
        p.initialize(connection);
        protocol = p;
        // Must be set before the first request below, which would otherwise be dropped.
        ready = true;
        if (BluetoothUtils.validateGCLName(this.bluetoothDevice.getDisplayName())) {
            requestDeviceSystemInfo();
        } else {
            setMirxTransparent();
        }
    }

    /**
     * Removes the observer before destroying the protocol, so this controller receives no more
     * events. A polling thread that is still looping skips its request while protocol is null.
     */
    void destroy() {
        if (protocol != null) {
            protocol.removeObserver(this);
            protocol.destroy();
            protocol = null;
        }
        if (deviceStatusPollingThread != null) {
            deviceStatusPollingThread = null;
        }
    }

    /**
     * Sends only when no reply is pending; otherwise the call does nothing, which is how the
     * polling and step threads skip a pass.
     */
    public void requestDeviceSystemInfo() {
        // send request get() message
        if (ready) {
            Log.d(TAG, "Send system state request");
            protocol.sendMessage(new GetSystemStateMessage());
            // disable further usage until response received
            ready = false;
        }
    }

    /**
     * The reply goes to storeLastCalibrationData, which starts the sync chain.
     */
    public void requestLastCalibrationData() {
        // send request get() message
        if (ready) {
            Log.d(TAG, "Send calibration data request");
            protocol.sendMessage(new GetLastCalibrationDataMessage());
            // disable further usage until response received
            ready = false;
        }
    }

    /**
     * Asks for one stored event of the given type (0 shock, 1 low temperature, 2 high temperature,
     * as the chain uses them) at the given index. The chain passes the remaining counter, so with
     * three shock events the indices go 3, 2, 1.
     */
    public void requestSyncCalibrationData(int eventType, int eventIndex) {
        if (ready) {
            SyncCalibrationDataOutputMessage syncCalibrationDataOutputMessage =
                    new SyncCalibrationDataOutputMessage();
            syncCalibrationDataOutputMessage.setEventType(eventType);
            syncCalibrationDataOutputMessage.setEventIndex(eventIndex);
            protocol.sendMessage(syncCalibrationDataOutputMessage);
            ready = false;
        }
    }
    /**
     * Sends the phone's current time in whole seconds, truncated to int; for example, 5999 ms
     * would become 5.
     */
    private void setRTCToDevice() {
        if (ready) {
            RTCTimestampMessage rtcTimestampMessage = new RTCTimestampMessage();
            rtcTimestampMessage.setRtcTimestamp((int) (System.currentTimeMillis() / MILLISECONDS_IN_SECONDS));
            Log.d(TAG, "Sending RTC timestamp: " + rtcTimestampMessage.toString());
            protocol.sendMessage(rtcTimestampMessage);
            ready = false;
        }
    }
    /**
     * Sets the active peer to the transparent value with channel 0 and activity status 1; the
     * SimpleMessage reply carrying command 0x3d continues the handshake.
     */
    private void setMirxTransparent() {
        if (ready) {
            ready = false;
            SetActivePeerOutputMessage message = new SetActivePeerOutputMessage();
            message.setEnumActivePeer(ACTIVE_PEER_PARAMETER_TRANSPARENT); //13 is transparent for MirX
            message.setComActivityStatus(1);
            message.setByteChannelNumber(0);
            Log.w(TAG, "Setting MirX Transparent: " + message.toString());
            protocol.sendMessage(message);
        }
    }

    /**
     * Encodes one of three modes. degreeSpeed > 0 sends a degree-based rotation with speed and
     * single step zeroed; otherwise speed 2 becomes a single step with speed 0, and any other
     * speed is sent as given. For example, (1, 0, 2, 0) sends speed 0, singleStep 1 and
     * degreeSpeed 0.
     */
    public void requestMotorOperation(int turnOnMotor, int motorDirection, int motorSpeed, int degreeSpeed) {
        if (ready) {
            MotorOperationsOutputMessage motorOperationsOutputMessage = new MotorOperationsOutputMessage();
            motorOperationsOutputMessage.setTurnOnMotor(turnOnMotor);
            motorOperationsOutputMessage.setMotorDirection(motorDirection);
            if (degreeSpeed > 0) {
                motorOperationsOutputMessage.setMotorSpeed(0);
                motorOperationsOutputMessage.setSingleStep(0);
                motorOperationsOutputMessage.setDegreeSpeed(degreeSpeed);
            } else {
                motorOperationsOutputMessage.setDegreeSpeed(0);
                if (motorSpeed == 2) { // speed 2 is sent as a single step
                    motorOperationsOutputMessage.setMotorSpeed(0);
                    motorOperationsOutputMessage.setSingleStep(1);
                } else {
                    motorOperationsOutputMessage.setMotorSpeed(motorSpeed);
                    motorOperationsOutputMessage.setSingleStep(0);
                }
            }

            Log.d(TAG, "Rotation command sent: " + motorOperationsOutputMessage.toString());
            protocol.sendMessage(motorOperationsOutputMessage);
            ready = false;
        } else {
            // While a reply is pending, the command is kept, replacing any older one, and onEvent
            // sends it on the next motor reply. Speed 2 is stored as 2 here and becomes a single
            // step when the replay goes through the sending branch.
            bufferMotorOperationsOutputMessage = new MotorOperationsOutputMessage();
            bufferMotorOperationsOutputMessage.setTurnOnMotor(turnOnMotor);
            bufferMotorOperationsOutputMessage.setMotorDirection(motorDirection);
            if (degreeSpeed > 0) {
                bufferMotorOperationsOutputMessage.setMotorSpeed(0);
                bufferMotorOperationsOutputMessage.setSingleStep(0);
                bufferMotorOperationsOutputMessage.setDegreeSpeed(degreeSpeed);
            } else {
                bufferMotorOperationsOutputMessage.setDegreeSpeed(0);
                if (motorSpeed == 2) { // speed 2 is sent as a single step
                    bufferMotorOperationsOutputMessage.setMotorSpeed(motorSpeed);
                    bufferMotorOperationsOutputMessage.setSingleStep(1);
                } else {
                    bufferMotorOperationsOutputMessage.setMotorSpeed(motorSpeed);
                    bufferMotorOperationsOutputMessage.setSingleStep(0);
                }
            }
        }
    }

    /**
     * Starting stops and drops status polling so only key requests compete for the gate, then
     * either starts a step thread or retargets the running one. Stopping ends the step thread and
     * resumes polling, creating a new polling thread when the firmware needs it.
     */
    public void requestMotorContinuousStep(boolean isRotating, int keyValue) {
        if (isRotating) {
            if (deviceStatusPollingThread != null) {
                // With polling off, the thread makes one more request and then ends; because the
                // reference is dropped, the stop path later creates a new one through
                // deviceNeedsPolling.
                deviceStatusPollingThread.setPolling(false);
                deviceStatusPollingThread = null;
            }
            if (stepRotationThread != null) {
                Log.w(TAG, "StepRotationThread is already running; do nothing");
                stepRotationThread.setKeyValue(keyValue);
                stepRotationThread.setRotating(true);
                return;
            } else {
                stepRotationThread = new StepRotationThread(keyValue);
                stepRotationThread.start();
            }
        } else {
            if (stepRotationThread != null) {
                stepRotationThread.setRotating(false);
                stepRotationThread = null;
            }
            // Starting rotation already dropped any polling thread, so this usually falls to the
            // else branch.
            if (deviceStatusPollingThread != null) {
                deviceStatusPollingThread.setPolling(true);
            } else {
                if (deviceNeedsPolling) {
                    deviceStatusPollingThread = new DeviceStatusPollingThread();
                    deviceStatusPollingThread.start();
                }
            }
        }
    }

    /**
     * Needs both gates: ready, meaning no reply is pending, and isStepByStep, meaning the previous
     * key was answered. A call while either is closed is dropped, so step-thread ticks that find a
     * gate closed send nothing.
     */
    public void requestKeySimulation(int keyValue) {


        if (ready && isStepByStep) {
            isStepByStep = false;
            RemoteControlKeyOutputMessage remoteControlKeyOutputMessage = new RemoteControlKeyOutputMessage();
            remoteControlKeyOutputMessage.setKeyValue(keyValue);
            Log.d(TAG, "Key simulation command sent: keyValue = " + remoteControlKeyOutputMessage.toString());
            protocol.sendMessage(remoteControlKeyOutputMessage);
            ready = false;
        }
    }

    /**
     * hLaser, vLaser and dotLaser fill laser fields 1, 2 and 3, the same order in which
     * messageToSettings reads them back.
     */
    public void requestLaserOperation(int hLaser, int vLaser, int dotLaser, int tmtOff, int buzzer) {
        if (ready) {
            SetLasersOutputMessage setLasersOutputMessage = new SetLasersOutputMessage();
            setLasersOutputMessage.setLaser1(hLaser);
            setLasersOutputMessage.setLaser2(vLaser);
            setLasersOutputMessage.setLaser3(dotLaser);
            setLasersOutputMessage.setTmtOff(tmtOff);
            setLasersOutputMessage.setBuzzer(buzzer);
            protocol.sendMessage(setLasersOutputMessage);
            ready = false;
            Log.d(TAG, "Send message" + setLasersOutputMessage.toString());
        }
    }

    /**
     * INITIAL_REQUEST_POWER_PROFILE_NUMBER is the initial query, and its reply triggers a
     * follow-up request for the profile it reports.
     */
    public void requestPowerProfileOperation(int profileNumber) {
        if (ready) {
            if (profileNumber == INITIAL_REQUEST_POWER_PROFILE_NUMBER) {
                isPowerControlInitialMessage = true;
            }
            PowerProfileOutputMessage powerProfileOutputMessage = new PowerProfileOutputMessage();
            powerProfileOutputMessage.setProfileNumber(profileNumber);
            protocol.sendMessage(powerProfileOutputMessage);
            ready = false;
            Log.d(TAG, "Send message" + powerProfileOutputMessage.toString());
        }
    }

    /**
     * Sub-command 1 is the only one onEvent parses, as the firmware version.
     */
    public void requestGCLDevFirmwareVersion() {
        if (ready) {
            GCLDevInfoOutputMessage gclDevInfoOutputMessage = new GCLDevInfoOutputMessage();
            gclDevInfoOutputMessage.setSubCommand(1);
            protocol.sendMessage(gclDevInfoOutputMessage);
            Log.d(TAG, "Send message" + gclDevInfoOutputMessage.toString());
            ready = false;
        }
    }

    private void broadcastStateMeasurement(GCLDeviceSettings receivedMessage) {
        Intent intent = new Intent("SYSTEM_STATE_RECEIVED");
        intent.putExtra("SYSTEM_STATE_MESSAGE", receivedMessage);
        Log.i(TAG, "System state broadcast");
        mContext.sendBroadcast(intent);
    }

    /**
     * Copies every state field into the settings object that gets broadcast; calibration data is
     * attached only after storeLastCalibrationData has stored it.
     */
    private static GCLDeviceSettings messageToSettings(SystemStateInputMessage systemStateInputMessage, int deviceFwVersion) {
        GCLDeviceSettings gclDeviceSettings = new GCLDeviceSettings();
        gclDeviceSettings.setRotaryBasePlugged(systemStateInputMessage.getRotaryBasePluggedIn());
        gclDeviceSettings.setPendulumLocked(systemStateInputMessage.getPendulumLocked());
        gclDeviceSettings.setPulseMode(systemStateInputMessage.getPulseMode());
        gclDeviceSettings.setIsOutOfLevel(systemStateInputMessage.getOol());
        gclDeviceSettings.sethLaser(systemStateInputMessage.getLaser1());
        gclDeviceSettings.setvLaser(systemStateInputMessage.getLaser2());
        gclDeviceSettings.setDotLaser(systemStateInputMessage.getLaser3());
        gclDeviceSettings.setBatLevel(systemStateInputMessage.getBattery());
        gclDeviceSettings.setTemperature(systemStateInputMessage.getTemperature());
        gclDeviceSettings.setBuzzer(systemStateInputMessage.getBuzzer());
        gclDeviceSettings.setTmtOff(systemStateInputMessage.getTmtOff());
        gclDeviceSettings.setTimeCalGuardTriggered(systemStateInputMessage.getTimeCalGuardTriggered());
        gclDeviceSettings.setShockCalGuardTriggered(systemStateInputMessage.getShockCalGuardTriggered());
        gclDeviceSettings.settLowCalGuardTriggered(systemStateInputMessage.gettLowCalGuardTriggered());
        gclDeviceSettings.settHighCalGuardTriggered(systemStateInputMessage.gettHighCalGuardTriggered());
        gclDeviceSettings.setDeviceFwVersion(deviceFwVersion);
        if (calibratedData != null) {
            gclDeviceSettings.setCalibratedInputData(calibratedData);
        }
        return gclDeviceSettings;
    }

    /**
     * Picks the remaining-time estimate that matches the reported profile; for a profile number
     * outside 1 to 3, the intent carries only the profile number.
     */
    private void broadcastPowerProfileMeasurement(PowerProfileInputMessage powerProfileInputMessage) {
        Intent intent = new Intent("POWER_PROFILE_MESSAGE_RECIEVED");
        switch (powerProfileInputMessage.getProfileNumber()) {
            case 1:
                intent.putExtra("POWER_PROFILE_REMAINING_TIME", powerProfileInputMessage.getEstimatedTimeLeftP1());
                break;
            case 2:
                intent.putExtra("POWER_PROFILE_REMAINING_TIME", powerProfileInputMessage.getEstimatedTimeLeftP2());
                break;
            case 3:
                intent.putExtra("POWER_PROFILE_REMAINING_TIME", powerProfileInputMessage.getEstimatedTimeLeftP3());
                break;
            default:
        }
        intent.putExtra("POWER_PROFILE_NUMBER", powerProfileInputMessage.getProfileNumber());
        Log.i(TAG, "System Power Profile broadcast");
        mContext.sendBroadcast(intent);
    }

    public void vibrateDevice() {
        // A 75 ms pulse for each rotation step.
        vibrator.vibrate(75);
    }

    /**
     * Methode which is called to store the last calibration details.
     *
     * @param lcd last calibration data object
     */
    public void storeLastCalibrationData(LastCalibrationDataMessage lcd) {
        // Builds the shared calibration snapshot, then fetches event records for the first kind
        // with a non-zero factory counter, in the order shock, high temperature, low temperature.
        // With all counters zero, the snapshot is broadcast at once; with shock 0, high 3 and low
        // 1, the first request is sync(2, 3).
        if (lcd != null) {
            AppCalibrationDataMessage appCalibrationDataMessage = new AppCalibrationDataMessage();
            appCalibrationDataMessage.setLastCalibrationTimestamp(lcd.getLastCalibrationTimestamp());
            appCalibrationDataMessage.setShockEventsFactoryCounter(lcd.getShockEventsFactoryCounter());
            appCalibrationDataMessage.setShockEventsSinceLastClear(lcd.getShockEventsSinceLastClear());
            appCalibrationDataMessage.setTempLowEventsFactoryCounter(lcd.getTempLowEventsFactoryCounter());
            appCalibrationDataMessage.setTempLowEventsSinceLastClear(lcd.getTempLowEventsSinceLastClear());
            appCalibrationDataMessage.setTempHighEventsFactoryCounter(lcd.getTempHighEventsFactoryCounter());
            appCalibrationDataMessage.setTempHighEventsSinceLastClear(lcd.getTempHighEventsSinceLastClear());

            // store in the calibratedData object
            calibratedData = new CalibratedInputData(appCalibrationDataMessage);

            // The countdowns start from the factory totals, not the since-last-clear counts; the
            // latter only decide how each fetched record is flagged.
            typeShockCounter = lcd.getShockEventsFactoryCounter();
            typeHighTemperatureCounter = lcd.getTempHighEventsFactoryCounter();
            typeLowTemperatureCounter = lcd.getTempLowEventsFactoryCounter();

            // check for the data availability and call progress method;
            if (typeShockCounter >= MIN_COUNT_REQUIRED_FOR_PROGRESS_BAR &&
                    (typeHighTemperatureCounter >= MIN_COUNT_REQUIRED_FOR_PROGRESS_BAR ||
                            typeLowTemperatureCounter >= MIN_COUNT_REQUIRED_FOR_PROGRESS_BAR)) {
                // For example, shock 3, high 0 and low 2 qualifies, while a shock count of 1 never
                // does, whatever the temperature counts are.
                broadcastProgressMessage();
            }

            // This order of kinds must match the hand-offs in processAndStoreCalibratedInputData,
            // which moves on from shock to high and from high to low.
            if (typeShockCounter > 0) {
                // set running type to shock first
                type = 0;
                // restart the item sequence
                requestedItemSequence = 1;
                requestSyncCalibrationData(0, typeShockCounter);
            } else if (typeHighTemperatureCounter > 0) {
                // set next running type to high temperature
                type = 2;
                // restart the item sequence
                requestedItemSequence = 1;
                requestSyncCalibrationData(2, typeHighTemperatureCounter);
            } else if (typeLowTemperatureCounter > 0) {
                // set next running type to low temperature
                type = 1;
                // restart the item sequence
                requestedItemSequence = 1;
                requestSyncCalibrationData(1, typeLowTemperatureCounter);
            } else {
                broadcastCalibratedData(calibratedData);
            }
        }
    }

    /**
     * Handles one sync reply: stores it under the current kind, decrements that kind's counter and
     * either requests the next index or moves to the next kind. A kind ends after five records or
     * when its counter reaches 0. It depends on calibratedData having been set by
     * storeLastCalibrationData.
     */
    public void processAndStoreCalibratedInputData(final SyncCalibrationDataInputMessage message) {
        AppSyncCalibrationDataInputMessage record = initializeAppDataInputMessage(message);
        // types: 0 = shock, 2 = high temperature, 1 = low temperature; at most 5 items per type
        if (type == 0) {
            // A record is flagged true while the remaining counter exceeds the since-clear count.
            // With factory 3 and since-clear 2, the replies at counters 3, 2 and 1 are flagged
            // true, false and false. With factory 7 and since-clear 2, counters 7 through 3 are
            // all true, and the five-record cap stops the kind there.
            if (typeShockCounter > calibratedData.getLastCalibrationDataMessage().getShockEventsSinceLastClear()) {
                calibratedData.addShockCalibratedData(PairData.create(true, record));
            } else {
                calibratedData.addShockCalibratedData(PairData.create(false, record));
            }
            requestedItemSequence++;
            typeShockCounter--;
            // The sequence starts at 1 and rises after each record, so it passes 5 once the fifth
            // record is stored.
            if (requestedItemSequence > 5 || typeShockCounter <= 0) {
                if (typeHighTemperatureCounter > 0) {
                    type = 2;
                    requestedItemSequence = 1;
                    requestSyncCalibrationData(2, typeHighTemperatureCounter);
                } else if (typeLowTemperatureCounter > 0) {
                    type = 1;
                    requestedItemSequence = 1;
                    requestSyncCalibrationData(1, typeLowTemperatureCounter);
                } else {
                    // Call the done Callback
                    broadcastCalibratedData(calibratedData);
                }
            } else {
                // request next item
                requestSyncCalibrationData(type, typeShockCounter);
            }

        } else if (type == 2) {
            // High- and low-temperature records share the temperature list; each flag is compared
            // against that kind's own since-clear count.
            if (typeHighTemperatureCounter > calibratedData.getLastCalibrationDataMessage().getTempHighEventsSinceLastClear()) {
                calibratedData.addTemperatureCalibratedData(PairData.create(true, record));
            } else {
                calibratedData.addTemperatureCalibratedData(PairData.create(false, record));
            }
            requestedItemSequence++;
            typeHighTemperatureCounter--;
            if (requestedItemSequence > 5 || typeHighTemperatureCounter <= 0) {
                if (typeLowTemperatureCounter > 0) {
                    requestedItemSequence = 1;
                    type = 1;
                    requestSyncCalibrationData(1, typeLowTemperatureCounter);
                } else {
                    // Call the done Callback
                    broadcastCalibratedData(calibratedData);
                }

            } else {
                // request next item
                requestSyncCalibrationData(type, typeHighTemperatureCounter);
            }

        } else if (type == 1) {
            if (typeLowTemperatureCounter > calibratedData.getLastCalibrationDataMessage().getTempLowEventsSinceLastClear()) {
                calibratedData.addTemperatureCalibratedData(PairData.create(true, record));
            } else {
                calibratedData.addTemperatureCalibratedData(PairData.create(false, record));
            }
            requestedItemSequence++;
            typeLowTemperatureCounter--;
            // Low temperature is the last kind, so finishing it always broadcasts the result.
            if (requestedItemSequence > 5 || typeLowTemperatureCounter <= 0) {
                // Call the done Callback
                broadcastCalibratedData(calibratedData);
            } else {
                // request next item
                requestSyncCalibrationData(type, typeLowTemperatureCounter);
            }
        } else {
            // Any other type value only broadcasts the data collected so far.
            broadcastCalibratedData(calibratedData);
        }
    }

    /**
     * Copies the protocol reply field by field into the app's own record type, which is then
     * stored in the calibration data.
     */
    private AppSyncCalibrationDataInputMessage initializeAppDataInputMessage(SyncCalibrationDataInputMessage message) {
        AppSyncCalibrationDataInputMessage record = new AppSyncCalibrationDataInputMessage();
        record.setEventType(message.getEventType());
        record.setEventIndex(message.getEventIndex());
        record.setStartTimestamp(message.getStartTimestamp());
        record.setEndTimestamp(message.getEndTimestamp());
        record.setExtremumValue(message.getExtremumValue());
        return record;
    }

    /**
     * The data travels as a Serializable extra under CALIBRATED_DATA.
     */
    private void broadcastCalibratedData(CalibratedInputData calibratedData){
        Intent intent = new Intent("CALIBRATED_DATA_RECEIVED");
        Bundle b = new Bundle();
        b.putSerializable("CALIBRATED_DATA", calibratedData);
        intent.putExtras(b);
        mContext.sendBroadcast(intent);
    }

    public void requestClearCalibrationData() {
        // Sends the clear-events flag set to the enabled constant; like the other requests, it is
        // dropped while a reply is pending.
        if (ready) {
            ClearCalibrationEventsMessage clearCalibrationEventsMessage = new ClearCalibrationEventsMessage();
            clearCalibrationEventsMessage.setClearEvents(ClearCalibrationEventsMessage.CLEAR_CALIBRATION_EVENTS_ENABLED);
            protocol.sendMessage(clearCalibrationEventsMessage);
            Log.d(TAG, "Send message" + clearCalibrationEventsMessage.toString());
            ready = false;
        }
    }

    /**
     * True when any kind has both counters positive and more factory events than events since the
     * last clear; shock 5 and 3 counts as triggered, shock 3 and 0 does not.
     */
    private boolean isCalGuardTriggered(LastCalibrationDataMessage lcd) {
        boolean isShockTriggered = (lcd.getShockEventsFactoryCounter() > 0 &&
                lcd.getShockEventsSinceLastClear() > 0 &&
                lcd.getShockEventsFactoryCounter() > lcd.getShockEventsSinceLastClear());
        boolean isTempHTriggered = (lcd.getTempHighEventsFactoryCounter() > 0 &&
                lcd.getTempHighEventsSinceLastClear() > 0 &&
                lcd.getTempHighEventsFactoryCounter() > lcd.getTempHighEventsSinceLastClear());
        boolean isTempLTriggered = (lcd.getTempLowEventsFactoryCounter() > 0 &&
                lcd.getTempLowEventsSinceLastClear() > 0 &&
                lcd.getTempLowEventsFactoryCounter() > lcd.getTempLowEventsSinceLastClear());

        return isShockTriggered || isTempHTriggered || isTempLTriggered;
    }

    /**
     * The call back method after the retrieval of the last calibration details to enable
     * the progress bar
     */
    private void broadcastProgressMessage(){
        // The intent carries no extras; receivers react to the action alone.
        Intent intent = new Intent("RUN_PROGRESS_BAR");
        mContext.sendBroadcast(intent);
    }

    /**
     * Repeats the simulated key every 500 ms while rotation is on, vibrating on each pass when the
     * hardware has a vibrator.
     */
    private class StepRotationThread extends Thread {
        private static final long STEP_DELAY = 500;
        boolean isRotating = false;
        int keyValue;

        public StepRotationThread(int keyValue) {
            isRotating = true;
            setKeyValue(keyValue);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // once stopped, the interrupt makes the next sleep end the loop
                    if (!isRotating) {
                        // This last pass skips the vibration but still tries one key request
                        // before sleep throws.
                        Thread.currentThread().interrupt();
                    } else if (vibrator.hasVibrator()) {
                        vibrateDevice();
                    }
                    if (protocol != null) {
                        requestKeySimulation(keyValue);
                    }
                    sleep(STEP_DELAY);
                }
            } catch (InterruptedException e) {
                // Every normal stop ends here, because the stop works through the interrupt.
                LoggerUtils.e(e);
            }
        }

        public void setRotating(boolean rotating) {
            this.isRotating = rotating;
        }

        public void setKeyValue(int keyValue) {
            // Key 1 is sent as key value 5 and any other key as 6; for example, setKeyValue(2)
            // sends 6.
            if (keyValue == 1) {
                this.keyValue = 5;
            } else {
                this.keyValue = 6;
            }

        }
    }

    /**
     * Requests the system state every 3000 ms for firmware that needs polling; a request made
     * while a reply is pending is dropped by the ready gate.
     */
    private class DeviceStatusPollingThread extends Thread {
        private static final long POLLING_DELAY = 3000;
        boolean isPolling = true;

        public DeviceStatusPollingThread() {

        }

        @Override
        public void run() {
            try {
                while (true) {
                    // once stopped, the interrupt makes the next sleep end the loop
                    if (!isPolling) {
                        Thread.currentThread().interrupt();
                    }
                    if (protocol != null) {
                        requestDeviceSystemInfo();
                    }
                    // When stopped, the interrupt set above makes this sleep throw, so the loop
                    // makes at most one request after the flag is cleared.
                    sleep(POLLING_DELAY);
                }
            } catch (InterruptedException e) {
                LoggerUtils.e(e);
            }
        }

        public void setPolling(boolean polling) {
            // The loop reads this flag once per 3000 ms pass, so a stop takes effect after at most
            // one more request.
            this.isPolling = polling;
        }
    }
}
