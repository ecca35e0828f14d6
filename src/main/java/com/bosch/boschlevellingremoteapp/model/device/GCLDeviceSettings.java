/*
 * Holds the last-known state of a levelling laser device as plain int flags and readings, each set
 * and read through its own getter and setter with no checks, plus an optional CalibratedInputData
 * reference. Named constants give the int encodings those flags use, and the encoding is not
 * uniform across flags. isCalGuardTriggered folds the four calibration-guard flags into one
 * answer. Two static helpers map a battery percentage onto one of four drawable resources, one set
 * for large icons and one for title-bar icons, using the shared BATTERY_UPPER_LIMIT thresholds.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import com.bosch.boschlevellingremoteapp.R;

public class GCLDeviceSettings extends AbstractDeviceSettings{

    private int deviceFwVersion ;
    /**
     * The flag fields store whatever int the setter receives, with no range check, so callers must
     * compare them against the constants below rather than assume 0 or 1.
     */
    private int rotaryBasePlugged;
    private int pendulumLocked;
    private int pulseMode;
    private int isOutOfLevel;
    private int hLaser;
    private int vLaser;
    private int dotLaser;
    private int temperature;
    private int batLevel;
    private int timeCalGuardTriggered;
    private int tHighCalGuardTriggered;
    private int tLowCalGuardTriggered;
    private int shockCalGuardTriggered;
    private int buzzer;
    private int tmtOff;

    /**
     * Stays null until setCalibratedInputData is called, so callers of the getter must handle
     * null.
     */
    private CalibratedInputData calibratedInputData;

    /**
     * The direction and speed constants reuse the same values (CW and FAST are both 1), so a
     * stored value only has meaning with its context.
     */
    public static final int TURN_CW = 1;
    public static final int TURN_CCW = 0;
    public static final int TURN_FAST = 1;
    public static final int TURN_SLOW = 0;
    public static final int TURN_STEP = 2;

    public static final int MOTOR_ON = 1;
    public static final int MOTOR_OFF = 0;
    public static final int LASER_ON = 1;
    public static final int LASER_OFF = 0;
    /**
     * Buzzer and TMT are inverted compared with motor and laser: 0 means on and 1 means off, so
     * test against BUZZER_ON or TMT_ON instead of treating 1 as enabled.
     */
    public static final int BUZZER_ON = 0;
    public static final int BUZZER_OFF = 1;
    public static final int TMT_ON = 0;
    public static final int TMT_OFF = 1;
    public static final int PENDULUM_LOCKED = 1;
    public static final int PENDULUM_UNLOCKED = 0;


    /**
     * Each limit is an inclusive upper bound of its band. The icon helpers never read
     * BATTERY_UPPER_LIMIT_FOR_FULL, because their last branch is a plain else.
     */
    public static final int BATTERY_UPPER_LIMIT_FOR_EMPTY = 5; //up to 5%
    public static final int BATTERY_UPPER_LIMIT_FOR_1_BEAM = 35; //up to 35%
    public static final int BATTERY_UPPER_LIMIT_FOR_2_BEAMS = 70; //up to 70%
    public static final int BATTERY_UPPER_LIMIT_FOR_FULL = 100; //up to 100%

    //getters and Setters for each of the attribute

    public int getRotaryBasePlugged() {
        return rotaryBasePlugged;
    }

    public void setRotaryBasePlugged(int rotaryBasePlugged) {
        this.rotaryBasePlugged = rotaryBasePlugged;
    }

    public int getPendulumLocked() {
        return pendulumLocked;
    }

    public void setPendulumLocked(int pendulumLocked) {
        this.pendulumLocked = pendulumLocked;
    }

    public int getPulseMode() {
        return pulseMode;
    }

    public void setPulseMode(int pulseMode) {
        this.pulseMode = pulseMode;
    }

    public int getIsOutOfLevel() {
        return isOutOfLevel;
    }

    public void setIsOutOfLevel(int isOutOfLevel) {
        this.isOutOfLevel = isOutOfLevel;
    }

    public int gethLaser() {
        return hLaser;
    }

    public void sethLaser(int hLaser) {
        this.hLaser = hLaser;
    }

    public int getvLaser() {
        return vLaser;
    }

    public void setvLaser(int vLaser) {
        this.vLaser = vLaser;
    }

    public int getDotLaser() {
        return dotLaser;
    }

    public void setDotLaser(int dotLaser) {
        this.dotLaser = dotLaser;
    }

    public int getBatLevel() {
        return batLevel;
    }

    public void setBatLevel(int batLevel) {
        this.batLevel = batLevel;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getTmtOff() {
        return tmtOff;
    }

    public void setTmtOff(int tmtOff) {
        this.tmtOff = tmtOff;
    }

    public int getTimeCalGuardTriggered() {
        return timeCalGuardTriggered;
    }

    public void setTimeCalGuardTriggered(int timeCalGuardTriggered) {
        this.timeCalGuardTriggered = timeCalGuardTriggered;
    }

    public int gettHighCalGuardTriggered() {
        return tHighCalGuardTriggered;
    }

    public void settHighCalGuardTriggered(int tHighCalGuardTriggered) {
        this.tHighCalGuardTriggered = tHighCalGuardTriggered;
    }

    public int gettLowCalGuardTriggered() {
        return tLowCalGuardTriggered;
    }

    public void settLowCalGuardTriggered(int tLowCalGuardTriggered) {
        this.tLowCalGuardTriggered = tLowCalGuardTriggered;
    }

    public int getShockCalGuardTriggered() {
        return shockCalGuardTriggered;
    }

    public void setShockCalGuardTriggered(int shockCalGuardTriggered) {
        this.shockCalGuardTriggered = shockCalGuardTriggered;
    }

    public int getDeviceFwVersion() {
        return deviceFwVersion;
    }

    public void setDeviceFwVersion(int deviceFwVersion) {
        this.deviceFwVersion = deviceFwVersion;
    }

    public CalibratedInputData getCalibratedInputData() {
        return calibratedInputData;
    }

    public void setCalibratedInputData(CalibratedInputData calibratedInputData) {
        this.calibratedInputData = calibratedInputData;
    }

    /**
     * Only a value of exactly 1 counts as triggered. If any one of the four guards is 1 the result
     * is true, while values such as 2 or -1 are treated as not triggered.
     */
    public boolean isCalGuardTriggered() {
        return getTimeCalGuardTriggered() == 1 ||
                getShockCalGuardTriggered() == 1 ||
                gettLowCalGuardTriggered() == 1 ||
                gettHighCalGuardTriggered() == 1;
    }

    /**
     * Bands follow the thresholds: 5 or below (including negatives) gives empty, 6 to 35 gives
     * low, 36 to 70 gives medium, and anything above 70 gives full, even values over 100. For
     * example, 35 returns battery_low and 36 returns battery_medium.
     */
    public static int getBigBatLevelIconID(int batValue){
        if(batValue <= BATTERY_UPPER_LIMIT_FOR_EMPTY){
            return R.drawable.battery_empty;
        }else if(batValue > BATTERY_UPPER_LIMIT_FOR_EMPTY &&
                batValue <= BATTERY_UPPER_LIMIT_FOR_1_BEAM){
            return R.drawable.battery_low;
        }else if(batValue > BATTERY_UPPER_LIMIT_FOR_1_BEAM &&
                batValue <=BATTERY_UPPER_LIMIT_FOR_2_BEAMS){
            return R.drawable.battery_medium;
        }else{
            return R.drawable.battery_full;
        }
    }

    /**
     * Uses the same bands as getBigBatLevelIconID but returns the title-bar drawables, so any
     * change to the thresholds or branches should be made in both methods.
     */
    public static int getSmallBatLevelIconID(int batValue){
        if(batValue <= BATTERY_UPPER_LIMIT_FOR_EMPTY){
            return R.drawable.title_battery_empty;
        }else if(batValue > BATTERY_UPPER_LIMIT_FOR_EMPTY &&
                batValue <= BATTERY_UPPER_LIMIT_FOR_1_BEAM){
            return R.drawable.title_battery_low;
        }else if(batValue > BATTERY_UPPER_LIMIT_FOR_1_BEAM &&
                batValue <=BATTERY_UPPER_LIMIT_FOR_2_BEAMS){
            return R.drawable.title_battery_medium;
        }else{
            return R.drawable.title_battery_full;
        }
    }

}
