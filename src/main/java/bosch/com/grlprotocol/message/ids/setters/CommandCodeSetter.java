/*
 * Gives each SET command the two-digit id that follows the "s" type letter in a frame, so "s" +
 * "03" + "30" sets the speed to 30 (tens of rpm). The ids run 01 to 16 with no gap.
 */
package bosch.com.grlprotocol.message.ids.setters;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;

/**
 * Ids of the SET commands; the device answers each with the OK reply.
 */
public enum CommandCodeSetter implements CommandCodeProvider {
    SET_LOCK_STATE("01"),
    SET_SLEEP_MODE("02"),
    SET_SPEED("03"),
    SET_PLUMB_DOWN("04"),
    SET_SOUND("05"),
    SET_CENTERFIND("06"),
    SET_SMART_SLOPE_SENSITIVITY("07"),
    SET_SWEEP_ANGLE_VALUE("08"),
    SET_SWEEP_ANGLE_POSITION("09"),
    SET_MASK_MODE("10"),
    /**
     * The payload holds two slopes, X first, joined by "_", such as "+1.25_-0.50".
     */
    SET_SLOPE("11"),
    SET_SELF_LEVELING("12"),
    SET_ADS("13"),
    SET_CALIBRATION_STEP("14"),
    SET_ADS_SENSITIVITY("15"),
    SET_DISABLE_CENTER_LOCK("16");

    private final String id;

    CommandCodeSetter(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
