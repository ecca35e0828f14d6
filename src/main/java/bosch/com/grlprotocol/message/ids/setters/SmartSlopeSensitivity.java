package bosch.com.grlprotocol.message.ids.setters;

/**
 * SmartSlope protection sensitivity, sent with SET_SMART_SLOPE_SENSITIVITY. The device status
 * reports the same values and the app stores the mode text.
 */
public enum SmartSlopeSensitivity {
    /**
     * Names carry the wire value, not the ordinal: SENSITIVITY_5 is "5" but ordinal 2.
     */
    SENSITIVITY_0("0"),
    SENSITIVITY_2("2"),
    SENSITIVITY_5("5");

    private final String mode;

    SmartSlopeSensitivity(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
