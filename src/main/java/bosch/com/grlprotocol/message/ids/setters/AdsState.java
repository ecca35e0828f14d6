package bosch.com.grlprotocol.message.ids.setters;

/**
 * ADS state, sent with SET_ADS. The ordinal is stored as the ADS state
 * (GRLDeviceSettings.ADS_*), so it equals the value.
 */
public enum AdsState {
    /**
     * Ordinal equals wire value, so keep the order. The reported state 3, triggered, has no
     * constant here.
     */
    ADS_STATE_DISABLED("0"),
    ADS_STATE_ENABLED("1"),
    ADS_STATE_ARMED("2");

    private final String state;

    AdsState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
