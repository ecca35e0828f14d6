package bosch.com.grlprotocol.message.ids.setters;

/**
 * Calibration steps, user prompts and errors the device reports with the calibration step event;
 * the two-digit id is the event's payload. STEP_ID_INVALID stands for no step received yet and for
 * an id the protocol does not know.
 */
public enum CalibrationEventId {
    /**
     * Ids are compared as two-digit text, so a step sent as "5" does not match "05" and ends up as
     * STEP_ID_INVALID.
     */
    STEP_ID_NO_ACTION("00"),
    STEP_ID_CAL_START("01"),
    STEP_ID_ACCURACY_SET("02"),
    STEP_ID_X_INFO_READ("03"),
    STEP_ID_X_AXIS_1_START("04"),
    STEP_ID_X_AXIS_1_OK("05"),
    STEP_ID_X_AXIS_2_START("06"),
    STEP_ID_X_AXIS_2_OK("07"),
    STEP_ID_Y_INFO_READ("08"),
    STEP_ID_Y_AXIS_1_START("09"),
    STEP_ID_Y_AXIS_1_OK("10"),
    STEP_ID_Y_AXIS_2_START("11"),
    STEP_ID_Y_AXIS_2_OK("12"),
    STEP_ID_CAL_SUCCESS("13"),
    USER_INTERACTION_CONFIRM("20"),
    USER_INTERACTION_CANCEL("21"),
    /**
     * 30 to 40 are errors, and most come in X/Y pairs (even X, odd Y).
     */
    ERROR_ID_NO_RECEIVER("30"),
    ERROR_ID_TWO_RECEIVER("31"),
    ERROR_ID_RECEIVER_LOST_X("32"),
    ERROR_ID_RECEIVER_LOST_Y("33"),
    ERROR_ID_TIMEOUT_X("34"),
    ERROR_ID_TIMEOUT_Y("35"),
    ERROR_ID_ABORTED_BY_RECEIVER_X("36"),
    ERROR_ID_ABORTED_BY_RECEIVER_Y("37"),
    ERROR_ID_GENERAL_ERR_X("38"),
    ERROR_ID_GENERAL_ERR_Y("39"),
    ERROR_ID_UNKNOWN("40"),
    /**
     * The device lists no 99. It stands for no step yet and for any unknown id alike.
     */
    STEP_ID_INVALID("99");

    private final String stepId;

    CalibrationEventId(String stepId) {
        this.stepId = stepId;
    }

    public String getStepId() {
        return stepId;
    }
}
