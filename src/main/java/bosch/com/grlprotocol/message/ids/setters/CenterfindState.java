package bosch.com.grlprotocol.message.ids.setters;

/**
 * Centre find, sent with SET_CENTERFIND. The device status reports the same values.
 */
public enum CenterfindState {
    /**
     * The payload of SET_CENTERFIND: "s061" turns centre find on.
     */
    CENTERFIND_OFF("0"),
    CENTERFIND_ON("1");

    private final String mode;

    CenterfindState(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
