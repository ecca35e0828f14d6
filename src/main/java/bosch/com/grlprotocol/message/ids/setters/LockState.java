package bosch.com.grlprotocol.message.ids.setters;

/**
 * Keypad lock of the device, sent with SET_LOCK_STATE. The device status reports the same values.
 */
public enum LockState {
    /**
     * "s011" locks the keypad. Field 0 of the device status reports it.
     */
    LOCK_OFF("0"),
    LOCK_ON("1");

    private final String mode;

    LockState(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
