package bosch.com.grlprotocol.message;

/**
 * Type of a command the app sends to the GRL device: the first letter of its frame.
 *
 * <h2>The GRL wire format</h2>
 * Text, one message per Bluetooth write or notification.
 * <pre>
 * App to device:  type + id + payload          (CommandBuilder; the checksum part is empty)
 *   type     1 letter: "g" GET, "s" SET
 *   id       2 characters: Getter, CommandCodeSetter
 *   payload  the rest: empty for a GET (trace data: the TraceDataKey); a SET's value; two values
 *            joined by "_" (setSlope, setSelfLevelling, setDisableCenterLock: X or axis 0 first)
 * Device to app:  "e" + id + payload [+ one "\n", stripped]   (ResponseFactory)
 *   "ok"     exactly 2 characters, no line feed: the OK reply to every SET
 *   id       characters 1-2, looked up among the Getter ids, then the EventReceiver ids; an unknown
 *            id gives null. A GET is answered with its own id, and events come unasked too.
 *   payload  fields joined by "_"; more than 40 characters make the reply invalid
 *
 * GET ids (type "g", empty payload)          SET ids (type "s") and their payloads
 *   e0 device status                           01 lock         LockState 0 off, 1 on
 *   e1 device events                           02 sleep mode   LaserState 0 off (sleep), 1 on
 *   e2 line status                             03 speed        decimal, tens of rpm: 15, 30, 60
 *   e3 levelling status                        04 plumb down   PlumbDownState 0, 1
 *   e4 battery status                          05 sound        SoundState 0, 1
 *   e6 advanced status                         06 centre find  CenterfindState 0, 1
 *   d0 serial number                           07 SmartSlope   SmartSlopeSensitivity 0, 2, 5
 *   d1 software information                    08 sweep angle  SweepAngleOpening 0 360 degrees,
 *   d2 unique id, upper half                                   1 spot, 2 10, 3 25, 4 50 degrees
 *   d3 unique id, lower half                   09 sweep pos.   radians, "%.3f": "1.571"
 *   t0 trace data (payload: the key)           10 mask         MaskMode, two digits "00".."24"
 *   t1 trace data version                      11 slope        X_Y, percent "%+.2f": "+1.25_-0.50"
 *                                              12 levelling    X_Y, SelfLevellingMode 0 auto,
 * Event ids: e0-e4 and e6 as the GETs,                         1 manual, 2 slope
 *   e5 calibration step (unasked only)         13 ADS          AdsState 0 off, 1 on, 2 armed
 *                                              14 calibration  CalibrationCmdId 0 start, 1 next,
 *                                                              2 abort step 1, 3 abort step 2
 *                                              15 ADS sensit.  AdsSensitivity 0 low, 1 high
 *                                              16 centre lock  X_Y, CenterLockAppToDevice
 *                                                              0 keep, 1 switch off
 * Reply payloads (Response* items)
 *   e0  lock_laser_orientation_speed_plumbDown_sound_centerfind_sensitivity
 *       as the SET values; orientation "h" or "v"                  e.g. "ee01_1_h_30_0_1_0_2"
 *   e1  smartSlopeOngoing_tempHigh_tempLow_outOfLevel_calibrationOngoing_adsState
 *       flags 0/1; ADS 0 off, 1 on, 2 armed, 3 triggered           e.g. "ee10_0_0_1_0_1"
 *   e2  opening_position_mask, as SET 08, 09, 10                   e.g. "ee20_0.000_00"
 *   e3  slopeX_slopeY_modeX_modeY, as SET 11, 12                   e.g. "ee3+0.00_+0.00_0_0"
 *   e4  main battery in percent                                    e.g. "ee485"
 *   e5  CalibrationEventId, two digits: 00 no action, 01 start, 02 accuracy set, 03-07 X (info
 *       read, 1 start, 1 ok, 2 start, 2 ok), 08-12 Y (same), 13 success, 20 confirm, 21 cancel,
 *       30 no receiver, 31 two receivers, 32/33 receiver lost X/Y, 34/35 timeout X/Y,
 *       36/37 aborted by receiver X/Y, 38/39 general error X/Y, 40 unknown error
 *   e6  adsSensitivity_centerLockX_centerLockY; lock 0 off, 1 triggered, 2 armed, 3 failed
 *                                                                  e.g. "ee61_0_2"
 *   d0  serial number;  d1 main_bluetooth versions, "3.2.55_1.0.4";  d2, d3, t0, t1 kept as text
 * </pre>
 */
public enum MessageType {
    /**
     * This letter opens every command frame. A GET carries no payload, except the TraceDataKey
     * sent with GET_TRACE_DATA.
     */
    GET("g"),
    /**
     * A SET is answered only with the two-character OK reply, so the new state has to be read from
     * a status event or a GET.
     */
    SET("s");

    /**
     * Exactly one character. The two-character id follows it directly, with no separator.
     */
    private final String type;

    /**
     * Replies start with "e", which is not one of these letters, so this enum names outgoing
     * frames only.
     */
    MessageType(String type) {
        this.type = type;
    }

    /**
     * The letter as it goes on the wire: "g" + "e0" gives "ge0", the device status GET, and "s" +
     * "05" + "1" gives "s051", sound on.
     */
    public String getType() {
        return type;
    }
}
