package bosch.com.grlprotocol.message.ids.setters;

/**
 * Plumb down beam, sent with SET_PLUMB_DOWN. The device status reports the same values.
 */
public enum PlumbDownState {
    /**
     * The payload of SET_PLUMB_DOWN: "s041" turns the plumb beam on.
     */
    PLUMB_DOWN_OFF("0"),
    PLUMB_DOWN_ON("1");

    private final String mode;

    PlumbDownState(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
