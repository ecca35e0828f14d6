package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.ids.setters.CalibrationEventId;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Calibration step event (e5): the CalibrationEventId value.
 */
public class ResponseCalibrationStep extends GenericResponse {

    public ResponseCalibrationStep(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * @return the step, or STEP_ID_INVALID for a value the protocol does not know
     */
    public CalibrationEventId getCalibrationStep() {
        // Exact text match only, so "5" misses "05". An unknown id and a received "99" both give
        // STEP_ID_INVALID and cannot be told apart.
        for (CalibrationEventId eventId : CalibrationEventId.values()) {
            if (eventId.getStepId().equals(getPayload())) {
                return eventId;
            }
        }
        return CalibrationEventId.STEP_ID_INVALID;
    }
}
