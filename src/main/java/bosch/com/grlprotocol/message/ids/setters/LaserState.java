package bosch.com.grlprotocol.message.ids.setters;

/**
 * Laser state sent with SET_SLEEP_MODE: off puts the laser to sleep. The device status reports
 * the same values.
 */
public enum LaserState {
    /**
     * "s020" puts the laser to sleep and "s021" wakes it.
     */
    LASER_OFF("0"),
    LASER_ON("1");

    private final String mode;

    LaserState(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
