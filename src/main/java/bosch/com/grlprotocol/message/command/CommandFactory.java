package bosch.com.grlprotocol.message.command;

import bosch.com.grlprotocol.message.MessageType;
import bosch.com.grlprotocol.message.ids.getters.CalibrationCmdId;
import bosch.com.grlprotocol.message.ids.getters.Getter;
import bosch.com.grlprotocol.message.ids.getters.TraceDataKey;
import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.ids.setters.AdsState;
import bosch.com.grlprotocol.message.ids.setters.CenterLockAppToDevice;
import bosch.com.grlprotocol.message.ids.setters.CenterfindState;
import bosch.com.grlprotocol.message.ids.setters.CommandCodeSetter;
import bosch.com.grlprotocol.message.ids.setters.LaserState;
import bosch.com.grlprotocol.message.ids.setters.LockState;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.PlumbDownState;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SmartSlopeSensitivity;
import bosch.com.grlprotocol.message.ids.setters.SoundState;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.items.ResponseLevellingStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLineStatus;

/**
 * This class is responsible of creating a formed message to be sent to the GRL device.
 *
 * @description: This class supports building GET/SET messages.
 * This class is based on the following pattern: Singleton pattern, for limiting the number of instances.
 */
public class CommandFactory {

    //private static methods & variable
    private static volatile CommandFactory instance; //singleton pattern
    /*
      Get singleton instance of this manager
     */
    public synchronized static CommandFactory getInstance() {
        // The method is synchronized, so two first callers cannot each create an instance.
        if(instance == null) {
            instance = new CommandFactory();
        }
        return instance;
    }

    private CommandFactory() {
        // hide default constructor as part of singleton pattern
    }

    //GET category

    /*
      Create a get device status command to GRL
     */
    public GrlCommand getDeviceStatus() {
        // Every GET command carries an empty payload, so the frame is just the type and the id.
        GrlCommand getDeviceStatusCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_STATUS, "").build();
        return getDeviceStatusCommand;
    }

    /*
       Create a get device events command to GRL
     */
    public GrlCommand getDeviceEvents() {
        GrlCommand getDeviceEventsCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_EVENTS, "").build();
        return getDeviceEventsCommand;
    }
    /*
       Create a get line status command to GRL
     */
    public GrlCommand getLineStatus() {
        GrlCommand getDeviceLineStatusCommand = new CommandBuilder(MessageType.GET, Getter.GET_LINE_STATUS, "").build();
        return getDeviceLineStatusCommand;
    }

    /*
       Create a levelling status command to GRL
     */
    public GrlCommand getLevellingStatus() {
        GrlCommand getLevelStatusCommand = new CommandBuilder(MessageType.GET, Getter.GET_LEVELING_STATUS, "").build();
        return getLevelStatusCommand;
    }

    /*
       Create a battery status command to GRL
     */
    public GrlCommand getBatteryStatus() {
        GrlCommand getBatteryStatusCommand = new CommandBuilder(MessageType.GET, Getter.GET_BATTERY_STATUS, "").build();
        return getBatteryStatusCommand;
    }

    public GrlCommand getDeviceSwInfo() {
        GrlCommand getDeviceSWCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_SW_INFO, "").build();
        return getDeviceSWCommand;
    }

    public GrlCommand getDeviceSerialNumber() {
        GrlCommand getDeviceSerialNumber = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_SERIAL_NO, "").build();
        return getDeviceSerialNumber;
    }

    public GrlCommand getDeviceTraceData(TraceDataKey trace) {
        // The trace key is the only GET payload; a null trace throws here before any frame is
        // built.
        GrlCommand getDeviceTraceData = new CommandBuilder(MessageType.GET, Getter.GET_TRACE_DATA, trace.getKey()).build();
        return getDeviceTraceData;
    }

    public GrlCommand getDeviceTraceDataVersion() {
        GrlCommand getDeviceTraceDataVersion = new CommandBuilder(MessageType.GET, Getter.GET_TRACE_DATA_VERSION, "").build();
        return getDeviceTraceDataVersion;
    }

    public GrlCommand getDeviceUuidUpper() {
        GrlCommand getDeviceDevUuidUpperCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_UUID_UPPER, "").build();
        return getDeviceDevUuidUpperCommand;
    }

    public GrlCommand getDeviceUuidLower() {
        GrlCommand getDeviceDevUuidLowerCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_UUID_LOWER, "").build();
        return getDeviceDevUuidLowerCommand;
    }

    public GrlCommand getDeviceAdvanceStatusEvent() {
        GrlCommand getDeviceAdvanceStatusEventCommand = new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_ADVANCE_STATUS_EVENT, "").build();
        return getDeviceAdvanceStatusEventCommand;
    }

    //SET category

    /*
      Create a command to set device's lock state
     */
    public GrlCommand setLock(LockState lockState) {
        GrlCommand setLocktateCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_LOCK_STATE, lockState.getMode()).build();
        return setLocktateCommand;
    }

    /*
     * Set device's sleep mode
     */
    public GrlCommand setSleepMode(LaserState laserState) {
        // The sleep mode command takes a LaserState value, so its payload is whatever that state's
        // mode string is.
        GrlCommand setSleepState = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SLEEP_MODE, laserState.getMode()).build();
        return setSleepState;
    }

    /*
     * Set device's speed, sent as its decimal string
     */
    public GrlCommand setSpeed(int motorSpeed) {
        // The speed goes out as plain decimal text with no padding or range check, so 5 gives "5"
        // and -1 gives "-1".
        String speed = Integer.toString(motorSpeed);
        GrlCommand setSpeedCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SPEED, speed).build();
        return setSpeedCommand;
    }


    /*
     * Set device's plumb down state
     */
    public GrlCommand  setPlumbDown(PlumbDownState plumbDownState) {
        GrlCommand setPlumbDown = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_PLUMB_DOWN, plumbDownState.getMode()).build();
        return setPlumbDown;
    }

    /*
     * Set device's sound state
     */
    public GrlCommand setSound(SoundState soundState) {
        GrlCommand setSound = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SOUND, soundState.getMode()).build();
        return setSound;
    }


    /*
     * Set device's Center Find state
     */
    public GrlCommand setCenterfind(CenterfindState centerfindState) {
        GrlCommand setCenterfind = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_CENTERFIND, centerfindState.getMode()).build();
        return setCenterfind;
    }


    /*
     * Set device's SmartSlope sensitivity
     */
    public GrlCommand setSmartSlopeSensitivity(SmartSlopeSensitivity sensitivity) {
        GrlCommand setSmartSlope = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SMART_SLOPE_SENSITIVITY, sensitivity.getMode()).build();
        return setSmartSlope;
    }


    /*
     * Set the sweep angle value
     */
    public GrlCommand setSweepAngleValue(SweepAngleOpening sweepAngleOpening) {
        // The payload is the opening's own string, not an angle computed from a number.
        GrlCommand setSmartSlope = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SWEEP_ANGLE_VALUE, sweepAngleOpening.getOpening()).build();
        return setSmartSlope;
    }

    /*
     * Move the sweep angle position
     */
    public GrlCommand setSweepAnglePosition(float sweepAnglePosition) {
        // The float is turned into wire text by the same class that parses line status responses,
        // so the sent value and the read-back value share one format.
        String data = ResponseLineStatus.parseSweepPosFromFloat(sweepAnglePosition);
        GrlCommand setSweepAnglePositionCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SWEEP_ANGLE_POSITION, data).build();
        return setSweepAnglePositionCommand;
    }

    /*
     * Set the Mask mode
     */
    public GrlCommand setMaskMode(MaskMode maskMode) {
        GrlCommand setMaskModeCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_MASK_MODE, maskMode.getMaskMode()).build();
        return setMaskModeCommand;
    }

    /*
     * Set slope command: X slope and Y slope separated by "_"
     */
    public GrlCommand setSlope(float slopeX, float slopeY) {
        // Both axes use the slope format from the levelling status parser, and "_" separates them,
        // so X always comes first and Y second.
        String data = ResponseLevellingStatus.parseSlopeFromFloat(slopeX) + "_" + ResponseLevellingStatus.parseSlopeFromFloat(slopeY);
        GrlCommand setSlopeCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SLOPE, data).build();
        return setSlopeCommand;
    }

    /*
     * Set Self Levelling State command: two modes separated by "_"
     */
    public GrlCommand setSelfLevelling(SelfLevellingMode selfLevellingMode1, SelfLevellingMode selfLevellingMode2) {
        // The empty string in front forces string concatenation even if the modes are chars or
        // numbers; two modes joined by "_" keep their order.
        String data = "" + selfLevellingMode1.getMode() + "_" + selfLevellingMode2.getMode();
        GrlCommand setSelfLevelingCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SELF_LEVELING, data).build();
        return setSelfLevelingCommand;
    }

    /*
     * Set ADS state
     */
    public GrlCommand setAds(AdsState adsState) {
        GrlCommand setAdsCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_ADS, adsState.getState()).build();
        return setAdsCommand;
    }

    /*
     * Set calibration step
     */
    public GrlCommand setCalibrationStep(CalibrationCmdId calibrationCmdId) {
        GrlCommand setCalibrationStepCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_CALIBRATION_STEP, calibrationCmdId.getCalCmdId()).build();
        return setCalibrationStepCommand;
    }

    /*
     * Set ADS sensitivity
     */
    public GrlCommand setAdsSensitivity(AdsSensitivity adsSensitivity) {
        GrlCommand setAdsSensitivityCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_ADS_SENSITIVITY, adsSensitivity.getState()).build();
        return setAdsSensitivityCommand;
    }

    /*
     * Set center lock state for both axes, separated by "_"
     */
    public GrlCommand setDisableCenterLock(CenterLockAppToDevice state0, CenterLockAppToDevice state1) {
        // The same empty-string start applies here; state0 is sent before state1.
        String data = "" + state0.getCenterLock() + "_" + state1.getCenterLock();
        GrlCommand setAdsSensitivityCommand = new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_DISABLE_CENTER_LOCK, data).build();
        return setAdsSensitivityCommand;
    }
}
