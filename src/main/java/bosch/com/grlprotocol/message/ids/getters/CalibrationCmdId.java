package bosch.com.grlprotocol.message.ids.getters;

/**
 * Calibration commands the app sends with SET_CALIBRATION_STEP; the id is the payload.
 */
public enum CalibrationCmdId {
    /**
     * The payload of SET_CALIBRATION_STEP: "s" + "14" + "0" gives "s140", start calibration.
     */
    CMD_ID_START_CAL("0"),
    CMD_ID_NEXT_STEP("1"),
    CMD_ID_ABORT_CAL_STEP_1("2"),
    CMD_ID_ABORT_CAL_STEP_2("3");

    private final String calCmdId;

    CalibrationCmdId(String calCmdId) {
        this.calCmdId = calCmdId;
    }

    public String getCalCmdId() {
        return calCmdId;
    }
}
