package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Device status event (e0): lock_laser_orientation_speed_plumbDown_sound_centerfind_sensitivity.
 */
public class ResponseDeviceStatus extends GenericResponse {

    public ResponseDeviceStatus(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * From "ee01_1_h_30_0_1_0_2": lock 1, laser 1, horizontal, speed 30, plumb down 0, sound 1,
     * centre find 0, sensitivity 2.
     */
    public int getLockState() {
        return getIntField(0);
    }

    public int getLaserState() {
        return getIntField(1);
    }

    /**
     * @return "h" horizontal or "v" vertical
     */
    public String getOrientation() {
        return getField(2);
    }

    /**
     * @return rotation speed in tens of rpm
     */
    public int getSpeed() {
        // 30 means 300 rpm.
        return getIntField(3);
    }

    public int getPlumbDown() {
        return getIntField(4);
    }

    public int getSound() {
        return getIntField(5);
    }

    public int getCenterfind() {
        return getIntField(6);
    }

    /**
     * @return the SmartSlope sensitivity (a SmartSlopeSensitivity value)
     */
    public int getSensitivity() {
        // Compare it with the SmartSlopeSensitivity text, not the ordinal: 2 is SENSITIVITY_2,
        // which has ordinal 1.
        return getIntField(7);
    }
}
