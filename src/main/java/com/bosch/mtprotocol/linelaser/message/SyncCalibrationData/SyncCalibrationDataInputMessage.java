/*
 * Holds one event record reply as five ints with plain getters and setters. Its first two fields
 * repeat the type and index of the request, which lets a caller check which record a reply belongs
 * to.
 */
package com.bosch.mtprotocol.linelaser.message.SyncCalibrationData;

import com.bosch.mtprotocol.MtMessage;

/**
 * One calibration guard event record: its type and index, start and end (seconds since the epoch)
 * and extreme value.
 */
public class SyncCalibrationDataInputMessage implements MtMessage {

    private int eventType;
    private int eventIndex;
    /**
     * Start and end are stored independently; nothing here checks their order.
     */
    private int startTimestamp;
    private int endTimestamp;
    /**
     * Kept as a raw int with no unit conversion.
     */
    private int extremumValue;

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

    public int getExtremumValue() {
        return extremumValue;
    }

    public void setExtremumValue(int extremumValue) {
        this.extremumValue = extremumValue;
    }

    /**
     * Prints type and index first, the fields that identify the record.
     */
    @Override
    public String toString() {
        return "SyncCalibrationDataInputMessage{eventType=" + eventType + ", eventIndex="
                + eventIndex + ", startTimestamp=" + startTimestamp + ", endTimestamp="
                + endTimestamp + ", extremumValue=" + extremumValue + "}";
    }
}
