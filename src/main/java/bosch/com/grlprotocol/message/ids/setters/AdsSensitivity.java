package bosch.com.grlprotocol.message.ids.setters;

/**
 * ADS sensitivity, sent with SET_ADS_SENSITIVITY and reported by the advanced status event. The
 * ordinal is stored (GRLDeviceSettings.ADS_*_SENSITIVITY), so it equals the value.
 */
public enum AdsSensitivity {
    /**
     * Keep the order. The ordinal is stored and must equal the wire value 0 or 1.
     */
    ADS_LOW_SENSITIVITY("0"),
    ADS_HIGH_SENSITIVITY("1");

    private final String state;

    AdsSensitivity(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
