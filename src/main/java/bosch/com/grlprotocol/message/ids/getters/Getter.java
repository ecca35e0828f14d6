package bosch.com.grlprotocol.message.ids.getters;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;

/**
 * Ids of the GET commands. A status getter shares its id with the event that answers it
 * (EventReceiver), so the answer to "ge0" is the device status event "ee0".
 */
public enum Getter implements CommandCodeProvider {
    /**
     * Status ids double as event ids, so a reply's id alone cannot tell an answer from an unasked
     * event.
     */
    GET_DEVICE_STATUS("e0"),
    GET_DEVICE_EVENTS("e1"),
    GET_LINE_STATUS("e2"),
    GET_LEVELING_STATUS("e3"),
    GET_BATTERY_STATUS("e4"),
    GET_DEVICE_ADVANCE_STATUS_EVENT("e6"),
    GET_DEVICE_SERIAL_NO("d0"),
    GET_DEVICE_SW_INFO("d1"),
    GET_DEVICE_UUID_UPPER("d2"),
    GET_DEVICE_UUID_LOWER("d3"),
    /**
     * The only GET with a payload: "gt0" followed by the TraceDataKey.
     */
    GET_TRACE_DATA("t0"),
    GET_TRACE_DATA_VERSION("t1");

    private final String id;

    Getter(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
