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
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_STATUS, "").build();
    }

    /*
       Create a get device events command to GRL
     */
    public GrlCommand getDeviceEvents() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_EVENTS, "").build();
    }
    /*
       Create a get line status command to GRL
     */
    public GrlCommand getLineStatus() {
        return new CommandBuilder(MessageType.GET, Getter.GET_LINE_STATUS, "").build();
    }

    /*
       Create a levelling status command to GRL
     */
    public GrlCommand getLevellingStatus() {
        return new CommandBuilder(MessageType.GET, Getter.GET_LEVELING_STATUS, "").build();
    }

    /*
       Create a battery status command to GRL
     */
    public GrlCommand getBatteryStatus() {
        return new CommandBuilder(MessageType.GET, Getter.GET_BATTERY_STATUS, "").build();
    }

    public GrlCommand getDeviceSwInfo() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_SW_INFO, "").build();
    }

    public GrlCommand getDeviceSerialNumber() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_SERIAL_NO, "").build();
    }

    public GrlCommand getDeviceTraceData(TraceDataKey trace) {
        // The trace key is the only GET payload; a null trace throws here before any frame is
        // built.
        return new CommandBuilder(MessageType.GET, Getter.GET_TRACE_DATA, trace.getKey()).build();
    }

    public GrlCommand getDeviceTraceDataVersion() {
        return new CommandBuilder(MessageType.GET, Getter.GET_TRACE_DATA_VERSION, "").build();
    }

    public GrlCommand getDeviceUuidUpper() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_UUID_UPPER, "").build();
    }

    public GrlCommand getDeviceUuidLower() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_UUID_LOWER, "").build();
    }

    public GrlCommand getDeviceAdvanceStatusEvent() {
        return new CommandBuilder(MessageType.GET, Getter.GET_DEVICE_ADVANCE_STATUS_EVENT, "").build();
    }

    //SET category

    /*
      Create a command to set device's lock state
     */
    public GrlCommand setLock(LockState lockState) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_LOCK_STATE, lockState.getMode()).build();
    }

    /*
     * Set device's sleep mode
     */
    public GrlCommand setSleepMode(LaserState laserState) {
        // The sleep mode command takes a LaserState value, so its payload is whatever that state's
        // mode string is.
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SLEEP_MODE, laserState.getMode()).build();
    }

    /*
     * Set device's speed, sent as its decimal string
     */
    public GrlCommand setSpeed(int motorSpeed) {
        // The speed goes out as plain decimal text with no padding or range check, so 5 gives "5"
        // and -1 gives "-1".
        String speed = Integer.toString(motorSpeed);
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SPEED, speed).build();
    }


    /*
     * Set device's plumb down state
     */
    public GrlCommand  setPlumbDown(PlumbDownState plumbDownState) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_PLUMB_DOWN, plumbDownState.getMode()).build();
    }

    /*
     * Set device's sound state
     */
    public GrlCommand setSound(SoundState soundState) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SOUND, soundState.getMode()).build();
    }


    /*
     * Set device's Center Find state
     */
    public GrlCommand setCenterfind(CenterfindState centerfindState) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_CENTERFIND, centerfindState.getMode()).build();
    }


    /*
     * Set device's SmartSlope sensitivity
     */
    public GrlCommand setSmartSlopeSensitivity(SmartSlopeSensitivity sensitivity) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SMART_SLOPE_SENSITIVITY, sensitivity.getMode()).build();
    }


    /*
     * Set the sweep angle value
     */
    public GrlCommand setSweepAngleValue(SweepAngleOpening sweepAngleOpening) {
        // The payload is the opening's own string, not an angle computed from a number.
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SWEEP_ANGLE_VALUE, sweepAngleOpening.getOpening()).build();
    }

    /*
     * Move the sweep angle position
     */
    public GrlCommand setSweepAnglePosition(float sweepAnglePosition) {
        // The float is turned into wire text by the same class that parses line status responses,
        // so the sent value and the read-back value share one format.
        String data = ResponseLineStatus.parseSweepPosFromFloat(sweepAnglePosition);
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SWEEP_ANGLE_POSITION, data).build();
    }

    /*
     * Set the Mask mode
     */
    public GrlCommand setMaskMode(MaskMode maskMode) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_MASK_MODE, maskMode.getMaskMode()).build();
    }

    /*
     * Set slope command: X slope and Y slope separated by "_"
     */
    public GrlCommand setSlope(float slopeX, float slopeY) {
        // Both axes use the slope format from the levelling status parser, and "_" separates them,
        // so X always comes first and Y second.
        String data = ResponseLevellingStatus.parseSlopeFromFloat(slopeX) + "_" + ResponseLevellingStatus.parseSlopeFromFloat(slopeY);
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SLOPE, data).build();
    }

    /*
     * Set Self Levelling State command: two modes separated by "_"
     */
    public GrlCommand setSelfLevelling(SelfLevellingMode modeX, SelfLevellingMode modeY) {
        // The empty string in front forces string concatenation even if the modes are chars or
        // numbers; two modes joined by "_" keep their order.
        String data = "" + modeX.getMode() + "_" + modeY.getMode();
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_SELF_LEVELING, data).build();
    }

    /*
     * Set ADS state
     */
    public GrlCommand setAds(AdsState adsState) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_ADS, adsState.getState()).build();
    }

    /*
     * Set calibration step
     */
    public GrlCommand setCalibrationStep(CalibrationCmdId calibrationCmdId) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_CALIBRATION_STEP, calibrationCmdId.getCalCmdId()).build();
    }

    /*
     * Set ADS sensitivity
     */
    public GrlCommand setAdsSensitivity(AdsSensitivity adsSensitivity) {
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_ADS_SENSITIVITY, adsSensitivity.getState()).build();
    }

    /*
     * Set center lock state for both axes, separated by "_"
     */
    public GrlCommand setDisableCenterLock(CenterLockAppToDevice centerLockX, CenterLockAppToDevice centerLockY) {
        // The same empty-string start applies here; X is sent before Y.
        String data = "" + centerLockX.getCenterLock() + "_" + centerLockY.getCenterLock();
        return new CommandBuilder(MessageType.SET, CommandCodeSetter.SET_DISABLE_CENTER_LOCK, data).build();
    }
}
