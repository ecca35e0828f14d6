package com.bosch.mtprotocol.linelaser.message.ClearCalibrationEvents;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks the laser to clear its calibration guard events counted since the last clear.
 */
public class ClearCalibrationEventsMessage implements MtMessage {

    /**
     * The only value the command table gives; a new message holds 0 until it is set, and 0 is sent
     * as it is.
     */
    public static final int CLEAR_CALIBRATION_EVENTS_ENABLED = 1;

    private int clearEvents;

    public int getClearEvents() {
        return clearEvents;
    }

    public void setClearEvents(int clearEvents) {
        this.clearEvents = clearEvents;
    }

    @Override
    public String toString() {
        return "ClearCalibrationEventsMessage{clearEvents=" + clearEvents + "}";
    }
}
