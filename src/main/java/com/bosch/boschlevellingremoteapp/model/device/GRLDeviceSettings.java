/*
 * Holds the last known state of a laser device and keeps it current by copying fields out of each
 * parsed protocol response passed to updateSettingsWithResponse. That method picks a branch by the
 * response's runtime type. Most branches just copy values, but the line status, levelling status
 * and advance status branches can run a multi-step flow that works out whether the laser is
 * asleep. The flow spans separate responses, so it keeps its progress in static flags shared by
 * every instance and in boolean keys of the default SharedPreferences, and each step acts only if
 * the step before left the expected flags. The object can also be turned into JSON and back with
 * Gson or cloned, and it maps a battery percentage to drawables for two icon sizes.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import bosch.com.grlprotocol.message.ids.getters.CalibrationCmdId;
import bosch.com.grlprotocol.message.ids.setters.CalibrationEventId;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.GenericResponse;
import bosch.com.grlprotocol.message.response.items.ResponseBatteryStatus;
import bosch.com.grlprotocol.message.response.items.ResponseCalibrationStep;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceAdvanceStatusEvent;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceEvents;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLevellingStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLineStatus;
import bosch.com.grlprotocol.message.response.items.ResponseSerialNumber;
import bosch.com.grlprotocol.message.response.items.ResponseSoftwareInformation;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GRLDeviceController;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * GRLDeviceSettings contains all the state of GRL device.
 */
public class GRLDeviceSettings extends AbstractDeviceSettings implements Cloneable {

    /**
     * Static, so one value is shared by every instance. It is set to true when a software
     * information response reports a main version within the checked limits, and it gates every
     * sleep-flow path in updateSettingsWithResponse.
     */
    public static boolean isSleepWorkAroundNeeded = false;
    /**
     * Separate from the SharedPreferences key with the same name, which is what the flow actually
     * reads; in this class the field is only ever set to false, at the end of a completed EE6
     * check.
     */
    public static boolean requestedEE6Response = false;
    /**
     * Set to true when a levelling status response arrives for a GRL green device during the
     * sleep flow, and set back to false when the matching advance status response is handled.
     */
    public static boolean receivedEE3Response = false;
    /**
     * These constant groups reuse the same numbers (CENTER_LOCK_OFF, ADS_LOW_SENSITIVITY and
     * ADS_DISABLED are all 0), so a stored int only has meaning together with the group it is
     * compared against.
     */
    public final static int CENTER_LOCK_OFF = 0;
    public final static int CENTER_LOCK_TRIGGERED = 1;
    public final static int CENTER_LOCK_ARMED = 2;
    public final static int CENTER_LOCK_FAILED = 3;
    public final static int ADS_LOW_SENSITIVITY = 0;
    public final static int ADS_HIGH_SENSITIVITY = 1;
    public static final int ADS_DISABLED = 0;
    public static final int ADS_ENABLED = 1;
    public static final int ADS_ACTIVE = 2;
    public static final int ADS_TRIGGERED = 3;
    public static final int CENTER_LOCK_X_SUCCESS = 10;
    public static final int CENTER_LOCK_Y_SUCCESS = 11;
    public static final int CENTER_LOCK_BOTH_SUCCESS = 12;
    public static final int CENTER_LOCK_BOTH_ABORTED_OR_ERROR = 103;

    /**
     * Exclusive upper bounds shared by both battery icon methods: below 10 is empty, 10 to 49 is
     * low, 50 to 79 is medium, and 80 or more is full.
     */
    private static final int UPPER_LIMIT_FOR_EMPTY = 10;
    private static final int UPPER_LIMIT_FOR_1_BEAM = 50;
    private static final int UPPER_LIMIT_FOR_2_BEAMS = 80;

    public final static int PARAM_OFF = 0;
    public final static int PARAM_ON = 1;

    public static final String TAG = "GRLDeviceSettings";

    /**
     * orientation starts as an empty string rather than null, so it can be read before the first
     * device status response. identifier, sensitivity and profileName have no initializer and stay
     * null until set.
     */
    private String orientation = "";
    private String identifier;
    private int speed;
    private int plumbDown;
    private int sound;
    private int centerfind;
    private String sensitivity;
    private int smartSlopeOngoing;
    private String profileName;
    private int temperatureHigh;
    private int temperatureLow;
    private int ool;
    private int calibrationOngoing;
    private int adsState;
    /**
     * These three start at -99, a value ordinal() can never return, so a caller can tell that no
     * advance status response has been handled yet from any real value.
     */
    private int adsSensitivityState = -99;
    private int centerLockDeviceToAppXState = -99;
    private int centerLockDeviceToAppYState = -99;
    private SweepAngleOpening sweepAngleValue;
    private float sweepAnglePosition;
    private MaskMode maskMode;
    private float slopeX;
    private float slopeY;
    private SelfLevellingMode selfLevellingModeX;
    private SelfLevellingMode selfLevellingModeY;
    private int batteryMain;
    /**
     * Empty until a software information response arrives. serialNumber likewise stays empty until
     * a serial number response.
     */
    private String swVersionMain = "";
    private String swVersionBluetooth = "";
    private String serialNumber = "";
    /**
     * calStepId stays STEP_ID_INVALID until a calibration step response reports a step. calCmdId
     * starts at CMD_ID_START_CAL, and in this class only its setter changes it.
     */
    private CalibrationEventId calStepId = CalibrationEventId.STEP_ID_INVALID;
    private CalibrationCmdId calCmdId = CalibrationCmdId.CMD_ID_START_CAL;
    /**
     * Both are written from device status responses. laserState is also forced to 0 or 1 by the
     * sleep flow, so it can differ from the value the device last reported.
     */
    private int lockState;
    private int laserState;

    /**
     * Holds the ordinal of the device's disable-center-lock X value, written by the advance status
     * branch; the setter lets callers overwrite it between responses.
     */
    public int getCenterLockDeviceToAppXState() {
        return centerLockDeviceToAppXState;
    }

    public void setCenterLockDeviceToAppXState(int centerLockDeviceToAppXState) {
        this.centerLockDeviceToAppXState = centerLockDeviceToAppXState;
    }

    public int getCenterLockDeviceToAppYState() {
        return centerLockDeviceToAppYState;
    }

    public void setCenterLockDeviceToAppYState(int centerLockDeviceToAppYState) {
        this.centerLockDeviceToAppYState = centerLockDeviceToAppYState;
    }

    public int getAdsSensitivityState() {
        return adsSensitivityState;
    }

    public void setAdsSensitivityState(int adsSensitivityState) {
        this.adsSensitivityState = adsSensitivityState;
    }


    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }


    public int getLaserState() {
        return this.laserState;
    }

    public void setLaserState(int laserState) {
        this.laserState = laserState;

    }


    public String getOrientation() {
        return this.orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }


    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


    public int getPlumbDown() {
        return this.plumbDown;
    }

    public void setPlumbDown(int plumbDown) {
        this.plumbDown = plumbDown;
    }


    public int getSound() {
        return this.sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }


    public int getCenterfind() {
        return this.centerfind;
    }

    public void setCenterfind(int centerfind) {
        this.centerfind = centerfind;
    }


    /**
     * Both accessors use the sensitivity field. The device status branch stores the reported value
     * through String.valueOf, so a numeric 2 becomes "2".
     */
    public String getSmartProtectSensitivity() {
        return this.sensitivity;
    }

    public void setSmartProtectSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }


    public int getSmartSlopeOngoing() {
        return this.smartSlopeOngoing;
    }

    public void setSmartSlopeOngoing(int smartSlopeOngoing) {
        this.smartSlopeOngoing = smartSlopeOngoing;
    }


    public String getProfileName() {
        return this.profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }


    public int getTemperatureHigh() {
        return this.temperatureHigh;
    }

    public void setTemperatureHigh(int temperatureHigh) {
        this.temperatureHigh = temperatureHigh;
    }


    public int getTemperatureLow() {
        return this.temperatureLow;
    }

    public void setTemperatureLow(int temperatureLow) {
        this.temperatureLow = temperatureLow;
    }


    /**
     * Holds the value from the last device events response. The EE6 step of the sleep flow reads
     * it to choose the laser state, so it is only current there if a device events response was
     * handled first.
     */
    public int getOol() {
        return this.ool;
    }

    public void setOol(int ool) {
        this.ool = ool;
    }


    public int getCalibrationOngoing() {
        return this.calibrationOngoing;
    }

    public void setCalibrationOngoing(int calibrationOngoing) {
        this.calibrationOngoing = calibrationOngoing;
    }


    public int getAdsState() {
        return this.adsState;
    }

    public void setAdsState(int adsState) {
        this.adsState = adsState;
    }


    public SweepAngleOpening getSweepAngleValue() {
        return this.sweepAngleValue;
    }

    public void setSweepAngleValue(SweepAngleOpening sweepAngleValue) {
        this.sweepAngleValue = sweepAngleValue;
    }


    public float getSweepAnglePosition() {
        return this.sweepAnglePosition;
    }

    public void setSweepAnglePosition(float sweepAnglePosition) {
        this.sweepAnglePosition = sweepAnglePosition;
    }


    public MaskMode getMaskMode() {
        return this.maskMode;
    }

    public void setMaskMode(MaskMode maskMode) {
        this.maskMode = maskMode;
    }


    public float getSlopeX() {
        return this.slopeX;
    }

    public void setSlopeX(float slopeX) {
        this.slopeX = slopeX;
    }


    public float getSlopeY() {
        return this.slopeY;
    }

    public void setSlopeY(float slopeY) {
        this.slopeY = slopeY;
    }


    public SelfLevellingMode getSelfLevellingModeX() {
        return this.selfLevellingModeX;
    }

    public void setSelfLevellingModeX(SelfLevellingMode selfLevellingModeX) {
        this.selfLevellingModeX = selfLevellingModeX;
    }


    public SelfLevellingMode getSelfLevellingModeY() {
        return this.selfLevellingModeY;
    }

    public void setSelfLevellingModeY(SelfLevellingMode selfLevellingModeY) {
        this.selfLevellingModeY = selfLevellingModeY;
    }


    public int getBatteryMain() {
        return this.batteryMain;
    }

    public void setBatteryMain(int batteryMain) {
        this.batteryMain = batteryMain;
    }


    public String getSwVersionMain() {
        return this.swVersionMain;
    }

    public void setSwVersionMain(String swVersionMain) {
        this.swVersionMain = swVersionMain;
    }


    public String getSwVersionBluetooth() {
        return this.swVersionBluetooth;
    }

    public void setSwVersionBluetooth(String swVersionBluetooth) {
        this.swVersionBluetooth = swVersionBluetooth;
    }


    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public CalibrationEventId getCalStepId() {
        return this.calStepId;
    }

    public void setCalStepId(CalibrationEventId calStepId) {
        this.calStepId = calStepId;
    }


    public CalibrationCmdId getCalCmdId() {
        return this.calCmdId;
    }

    public void setCalCmdId(CalibrationCmdId calCmdId) {
        this.calCmdId = calCmdId;
    }

    /**
     * Updates this object from one response; an invalid response changes nothing. context must be
     * an AbstractBaseActivity for device status and levelling status responses. It must also be
     * one for line status and advance status responses when the workaround is needed and another
     * device is connected, because those paths cast it. Unmatched types are only logged.
     */
    public void updateSettingsWithResponse(GenericResponse response, Context context) {

        if (!response.isResponseValid()) {
            Log.e(TAG, "Response invalid.");
            return;
        }

        // Read once per call from the default preferences. A missing key counts as false, which
        // turns off the sleep-flow paths of the line status, levelling status and advance status
        // branches.
        boolean isAnotherDeviceConnected = getValueFromPreference("isAnotherDeviceConnected", context);

        if (response instanceof ResponseDeviceStatus) {
            ResponseDeviceStatus responseDeviceStatus = (ResponseDeviceStatus) response;
            // lock/unlock laser sync between the device and the app
            setLockState(responseDeviceStatus.getLockState());

            // if the current device shown in the devices panel is GRl_GREEN then we chack the workaround flag in order to
            // set the laser state, otherwise we set the laser state to the received state coming from the device
            if (!((AbstractBaseActivity) context)
                    .isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context)) || !isSleepWorkAroundNeeded) {
                // The activity cast in the condition runs for every device status response. For a
                // GRL green HV device that needs the workaround, a device status response never
                // moves laserState; only the sleep flow does.
                setLaserState(responseDeviceStatus.getLaserState());
            }
            // Every other field of the device status response is copied each time, workaround or
            // not.
            setOrientation(responseDeviceStatus.getOrientation());
            setSpeed(responseDeviceStatus.getSpeed());
            setPlumbDown(responseDeviceStatus.getPlumbDown());
            setSound(responseDeviceStatus.getSound());
            setCenterfind(responseDeviceStatus.getCenterfind());
            setSmartProtectSensitivity(String.valueOf(responseDeviceStatus.getSensitivity()));
            Log.d("ResponseDeviceStatus (ee0)-  sleep value =", "" + getLaserState());

        } else if (response instanceof ResponseDeviceEvents) {
            ResponseDeviceEvents responseDeviceEvents = (ResponseDeviceEvents) response;
            // Plain copy. These values, ool in particular, are later read by the EE6 step of the
            // sleep flow, so the laser state decided there depends on this response having arrived
            // first.
            setSmartSlopeOngoing(responseDeviceEvents.getSmartSlopeOngoing());
            setTemperatureHigh(responseDeviceEvents.getTempHigh());
            setTemperatureLow(responseDeviceEvents.getTempLow());
            setOol(responseDeviceEvents.getOol());
            setCalibrationOngoing(responseDeviceEvents.getCalibrationOngoing());
            setAdsState(responseDeviceEvents.getAdsState());

        } else if (response instanceof ResponseLineStatus) {

            // if sleep workaround is needed and another device is connected
            // the sweep angle is used to find out if the device is asleep
            if (isSleepWorkAroundNeeded && isAnotherDeviceConnected) {
                // First step of the sleep flow. It starts only when no flow is marked started and
                // the last connected device is GRL green HV; otherwise control falls through to
                // the plain copy further down.
                AbstractBaseActivity baseActivity = (AbstractBaseActivity) context;
                if (!getValueFromPreference("isSleepFlowStarted", baseActivity.getApplication().getApplicationContext()) &&
                        baseActivity.isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context))) {

                    ResponseLineStatus responseLineStatus = (ResponseLineStatus) response;
                    setSweepAngleValue(responseLineStatus.getSweepAngleOpening());
                    setSweepAnglePosition(responseLineStatus.getSweepAnglePosition());
                    setMaskMode(responseLineStatus.getMaskMode());

                    // Clearing requestedEE6Response and marking the flow started is what lets the
                    // next levelling status response finish this step. Any advance status response
                    // that arrives in between sees the flow already started and takes its plain
                    // path.
                    savePreferences("requestedEE6Response", false, baseActivity.getApplication().getApplicationContext());
                    savePreferences("isSleepFlowStarted", true, baseActivity.getApplication().getApplicationContext());

                    // if sweep angle has a value between 1 and 4
                    // then the laser is on
                    if (Integer.parseInt(responseLineStatus.getSweepAngleOpening().getOpening()) >= 1 &&
                            Integer.parseInt(responseLineStatus.getSweepAngleOpening().getOpening()) <= 4) {
                        // getOpening() must be an integer string, since parseInt throws otherwise.
                        // An opening of "2" sets laserState to 1 at once, and the flow stays
                        // marked started until a levelling status response clears it.
                        setLaserState(1);
                        // if sweep angle is 0 then we don't know for sure the laser state
                        // if the laser is turned on but the screen is turned off, we will see a value of 0 here
                        // so we need to check the plane button status and see if it is activated or not.
                        // This is done by sending EE3 command and the received response will have in it an additional
                        // flag which tells us if the plane button is activated or disabled
                    } else if (Integer.parseInt(responseLineStatus.getSweepAngleOpening().getOpening()) == 0) {
                        // An opening of 0 defers the decision: a levelling status request is sent
                        // for this object, and the laser state is then set by the levelling status
                        // branch below while isSleepFlowStarted is still true. Openings below 0 or
                        // above 4 change no laser state here.
                        Log.d("ResponseLineStatus - getLevellingStatus requested", "..");
                        GRLDeviceController.getGRLDeviceController(context.getApplicationContext(),
                                BTDeviceManagerBLEImpl.connection).getLevellingStatusForGreenDevice(this,
                                context.getApplicationContext());

                    }
                    // Returning skips the plain copy below; the same three fields were already set
                    // in this branch.
                    return;
                }
            }

            // Normal path. It is taken when the workaround is off, no other device is connected, a
            // flow is already running, or the device is not GRL green HV.
            ResponseLineStatus responseLineStatus = (ResponseLineStatus) response;
            setSweepAngleValue(responseLineStatus.getSweepAngleOpening());
            setSweepAnglePosition(responseLineStatus.getSweepAnglePosition());
            setMaskMode(responseLineStatus.getMaskMode());

        } else if (response instanceof ResponseLevellingStatus) {

            // Slopes and modes are always copied, even when this response is also part of the
            // sleep flow.
            ResponseLevellingStatus responseLevellingStatus = (ResponseLevellingStatus) response;
            setSlopeX(responseLevellingStatus.getSlopeX());
            setSlopeY(responseLevellingStatus.getSlopeY());
            setSelfLevellingModeX(responseLevellingStatus.getModeX());
            setSelfLevellingModeY(responseLevellingStatus.getModeY());

            // This cast runs for every levelling status response, before any sleep-flow check.
            AbstractBaseActivity activity = (AbstractBaseActivity) context;
            // if the current device shown in the devices panel is GRl_GREEN then we chack if the sleep workaround
            // flow started or not
            if (isSleepWorkAroundNeeded && isAnotherDeviceConnected &&
                    activity.isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context)) &&
                    getValueFromPreference("isSleepFlowStarted", context.getApplicationContext())) {
                // the flow started, so we set the laser state to on
                setLaserState(1);
                Log.d("ResponseLevellingStatus (ee3)-  sleep value =", "" + getLaserState() +
                        "  and isSleepFlowStarted=" + getValueFromPreference("isSleepFlowStarted", context));
                // Second step. Clearing isSleepFlowStarted, raising receivedEE3Response and
                // setting the requestedEE6Response preference hand over to the advance status
                // branch. That branch's gate requires the flow to be not started, and its laser
                // logic runs only while that preference is true.
                savePreferences("isSleepFlowStarted", false, activity.getApplication().getApplicationContext());
                receivedEE3Response = true;
                // after receiving the response to ee3 command, the ee6 response is marked as requested
                savePreferences("requestedEE6Response", true, activity.getApplication().getApplicationContext());

            }

        } else if (response instanceof ResponseBatteryStatus) {

            ResponseBatteryStatus responseBatteryStatus = (ResponseBatteryStatus) response;
            // Only the main battery value is kept; the icon methods below turn such a percentage
            // into a drawable.
            setBatteryMain(responseBatteryStatus.getBatMain());

        } else if (response instanceof ResponseSerialNumber) {

            ResponseSerialNumber responseSerialNumber = (ResponseSerialNumber) response;
            setSerialNumber(responseSerialNumber.getSerialNumber());

        } else if (response instanceof ResponseSoftwareInformation) {

            ResponseSoftwareInformation responseSoftwareInformation = (ResponseSoftwareInformation) response;
            setSwVersionMain(responseSoftwareInformation.getSwVersionMain());
            setSwVersionBluetooth(responseSoftwareInformation.getSwVersionBluetooth());
            // we check if the device needs the sleep workaround: every part of the main software
            // version must be at most 3.2.55
            String version[] = getSwVersionMain().split("\\.");
            // Example: "3.2.40" splits into 3, 2 and 40, all within the limits, so the flag is
            // set. The version needs at least three dot-separated integer parts, or the indexing
            // or parseInt throws. This branch never sets the flag back to false.
            if (Integer.parseInt(version[0]) <= 3 && Integer.parseInt(version[1]) <= 2 &&
                    Integer.parseInt(version[2]) <= 55) {
                isSleepWorkAroundNeeded = true;
            }

        } else if (response instanceof ResponseCalibrationStep) {

            ResponseCalibrationStep responseCalibrationStep = (ResponseCalibrationStep) response;
            setCalStepId(responseCalibrationStep.getCalibrationStep());

        } else if (response instanceof ResponseDeviceAdvanceStatusEvent) {

            // Third step of the sleep flow, taken only when the workaround is needed and another
            // device is connected; otherwise the plain copy at the end of the branch runs.
            if (isSleepWorkAroundNeeded && isAnotherDeviceConnected) {

                AbstractBaseActivity activity = (AbstractBaseActivity) context;
                // if the current device shown in the devices panel is GRl_GREEN then we chack if the sleep workaround
                // flow started or not
                if (!getValueFromPreference("isSleepFlowStarted", activity.getApplication().getApplicationContext()) &&
                        activity.isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context))) {

                    Log.d("isSleepWorkAroundNeeded-ee6`", "" + isSleepWorkAroundNeeded);

                    ResponseDeviceAdvanceStatusEvent responseADVStage = (ResponseDeviceAdvanceStatusEvent) response;
                    // ordinal() stores each enum's position, so these ints depend on the
                    // declaration order of those enums. The getters must return non-null values or
                    // ordinal() throws.
                    adsSensitivityState = responseADVStage.getAdsSensitivity().ordinal();
                    centerLockDeviceToAppXState = responseADVStage.getDisableCenterLockX().ordinal();
                    centerLockDeviceToAppYState = responseADVStage.getDisableCenterLockY().ordinal();

                    // if the current device shown in the devices panel is GRl_GREEN then we chack if the sleep workaround
                    // flow started or not
                    if (activity.isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context)) &&
                            !getValueFromPreference("isSleepFlowStarted", context.getApplicationContext())) {

                        // set the flag for the response of ee3 to false because we now received response to ee6 command
                        receivedEE3Response = false;

                        // if true then we proceed with the workaround logic
                        if (getValueFromPreference("requestedEE6Response", context)) {

                            // Worked cases: both center-lock states 0 with ool 0 turns the laser
                            // off; both 0 with a nonzero ool turns it on; any nonzero center-lock
                            // state turns it on. Only the both-zero path also clears the static
                            // requestedEE6Response field.
                            if (centerLockDeviceToAppXState == 0 && centerLockDeviceToAppYState == 0) {
                                // if the out of limit flag is off, the laser is in sleep, so set laser state to be off
                                if (getOol() == 0) {
                                    setLaserState(0);
                                } else { // laser is on
                                    setLaserState(1);
                                }
                                requestedEE6Response = false;
                                savePreferences("requestedEE6Response", false, activity.getApplication().getApplicationContext());

                            } else {
                                // set laser state to be on because the plane buttons are enabled
                                setLaserState(1);
                            }

                        }
                        // The preference is cleared once it has been read above.
                        savePreferences("requestedEE6Response", false, activity.getApplication().getApplicationContext());
                        // we reset the flag to false because the flow is already finished
                        savePreferences("isSleepFlowStarted", false, activity.getApplication().getApplicationContext());

                        // Both preferences are false at this point whether or not the laser logic
                        // ran, so the next line status response can start a new flow.
                        Log.d("ResponseDeviceAdvanceStatusEvent (ee6)-  sleep value =", "" + getLaserState());
                        Log.d("ResponseDeviceAdvanceStatusEvent (ee6)-  this.centerLockDeviceToAppXState =", "" + centerLockDeviceToAppXState);
                        Log.d("ResponseDeviceAdvanceStatusEvent (ee6)-  this.centerLockDeviceToAppYState =", "" + centerLockDeviceToAppYState);
                        Log.d("ResponseDeviceAdvanceStatusEvent (ee6)-  this.getOol() =", "" + getOol());
                    }
                    // Returning skips the plain copy below, which would repeat the three
                    // assignments already made above.
                    return;
                }
            }

            // Plain path for every advance status response that does not take the sleep flow; the
            // same non-null requirement on the getters applies.
            ResponseDeviceAdvanceStatusEvent responseADVStage = (ResponseDeviceAdvanceStatusEvent) response;
            adsSensitivityState = responseADVStage.getAdsSensitivity().ordinal();
            centerLockDeviceToAppXState = responseADVStage.getDisableCenterLockX().ordinal();
            centerLockDeviceToAppYState = responseADVStage.getDisableCenterLockY().ordinal();

        } else {

            // Unmatched response types leave every field unchanged.
            Log.w(TAG, "Response unknown");

        }

    }

    /**
     * Serializes the argument, not this object. serializeNulls writes null fields, such as an
     * unset identifier, as JSON null instead of leaving them out. Gson skips static fields by
     * default, so the sleep-flow flags are never included.
     */
    public String toGSON(GRLDeviceSettings grlDeviceSettings) {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        Gson gson = builder.create();
        return gson.toJson(grlDeviceSettings);
    }

    /**
     * Builds a new instance and leaves this object untouched. serializeNulls only affects writing,
     * so a plain Gson reads back what toGSON wrote.
     */
    public GRLDeviceSettings fromJSON(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, GRLDeviceSettings.class);
    }

    /**
     * If super.clone() throws CloneNotSupportedException, the error is logged and null is
     * returned, so callers should check the result before using it.
     */
    @Override
    public GRLDeviceSettings clone() {
        try {
            return (GRLDeviceSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            LoggerUtils.e(e);
            return null;
        }
    }

    /**
     * Writes one boolean to the app's default SharedPreferences. apply() updates the in-memory
     * values at once and writes to disk in the background, so a read right after sees the new
     * value.
     */
    private void savePreferences(String key, boolean value, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads from the same default preferences and returns false for a key that was never written,
     * so every sleep-flow flag starts out false.
     */
    private boolean getValueFromPreference(String key, Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Gets the levelling battery icon id for the given battery percentage
     *
     * @return the batteryIcon id from main screen
     */
    public static int getBigBatRotationIconID(int percentageIndication) {
        // Examples: 9 gives empty, 10 and 49 give low, 50 gives medium, 80 gives full. Negative
        // values fall into empty and values above 100 into full.
        if (percentageIndication < UPPER_LIMIT_FOR_EMPTY) {
            return R.drawable.battery_empty;
        } else if (percentageIndication < UPPER_LIMIT_FOR_1_BEAM) {
            return R.drawable.battery_low;
        } else if (percentageIndication < UPPER_LIMIT_FOR_2_BEAMS) {
            return R.drawable.battery_medium;
        } else {
            return R.drawable.battery_full;
        }
    }


    /**
     * Gets the levelling battery icon id for the title bar
     *
     * @return the batteryIcon id for the title bar
     */
    public static int getSmallBatRotationIconID(int percentageIndication) {
        // Same thresholds as the large icon, mapped to title-bar drawables; for example 79 gives
        // title_battery_medium and 80 gives title_battery_full.
        if (percentageIndication < UPPER_LIMIT_FOR_EMPTY) {
            return R.drawable.title_battery_empty;
        } else if (percentageIndication < UPPER_LIMIT_FOR_1_BEAM) {
            return R.drawable.title_battery_low;
        } else if (percentageIndication < UPPER_LIMIT_FOR_2_BEAMS) {
            return R.drawable.title_battery_medium;
        } else {
            return R.drawable.title_battery_full;
        }
    }

}
