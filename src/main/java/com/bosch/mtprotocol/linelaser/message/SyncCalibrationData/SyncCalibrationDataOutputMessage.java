package com.bosch.mtprotocol.linelaser.message.SyncCalibrationData;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks for one calibration guard event record by type (0 shock, 1 low temperature, 2 high
 * temperature) and index.
 */
public class SyncCalibrationDataOutputMessage implements MtMessage {

    /**
     * The index picks one record within the type. This class does not check it against the
     * counters in LastCalibrationDataMessage.
     */
    private int eventType;
    private int eventIndex;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventIndex() {
        return eventIndex;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    @Override
    public String toString() {
        return "SyncCalibrationDataOutputMessage{eventType=" + eventType + ", eventIndex="
                + eventIndex + "}";
    }
}
