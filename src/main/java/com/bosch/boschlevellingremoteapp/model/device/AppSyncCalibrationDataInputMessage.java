package com.bosch.boschlevellingremoteapp.model.device;

import java.io.Serializable;

/**
 * Serializable copy of one calibration event record of the line laser: its type (0 shock, 1 low
 * temperature, 2 high temperature), its index, start and end (seconds since the epoch) and the
 * extreme value reached (degrees Celsius for temperature).
 */
public class AppSyncCalibrationDataInputMessage implements Serializable {

    /**
     * 0 shock, 1 low temperature, 2 high temperature. No serialVersionUID is declared, so changing
     * the fields breaks copies serialized before.
     */
    private int eventType;
    private int eventIndex;
    private int startTimestamp;
    private int endTimestamp;
    private int extremumValue;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventIndex(int eventIndex) {
        this.eventIndex = eventIndex;
    }

    /**
     * In seconds: multiply by 1000L before using it as epoch milliseconds.
     */
    public int getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(int startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public int getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(int endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * Degrees Celsius for the temperature events.
     */
    public int getExtremumValue() {
        return extremumValue;
    }

    public void setExtremumValue(int extremumValue) {
        this.extremumValue = extremumValue;
    }
}
