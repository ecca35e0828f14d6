package com.bosch.mtprotocol.general.message.rtc;

import com.bosch.mtprotocol.MtMessage;

/**
 * The laser's real-time clock in whole seconds since the epoch; sent to set it, received when the
 * laser reports it.
 */
public class RTCTimestampMessage implements MtMessage {

    /**
     * Encoded as a signed 32-bit big-endian value, so the largest timestamp is 2147483647 seconds.
     */
    private int rtcTimestamp;

    public int getRtcTimestamp() {
        return rtcTimestamp;
    }

    public void setRtcTimestamp(int rtcTimestamp) {
        this.rtcTimestamp = rtcTimestamp;
    }

    @Override
    public String toString() {
        return "RTCTimestampMessage{rtcTimestamp=" + rtcTimestamp + "}";
    }
}
