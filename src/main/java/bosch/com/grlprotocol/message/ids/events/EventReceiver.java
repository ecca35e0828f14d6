package bosch.com.grlprotocol.message.ids.events;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;

/**
 * Ids of the events the GRL device sends, unasked or as the answer to the getter of the same id.
 */
public enum EventReceiver implements CommandCodeProvider {
    /**
     * Ids e0 to e4 and e6 are also Getter ids. e5 has no Getter, so calibration steps can only be
     * received, never asked for.
     */
    EVENT_DEVICE_STATUS("e0"),
    EVENT_DEVICE_EVENTS("e1"),
    EVENT_LINE_STATUS("e2"),
    EVENT_LEVELLING_STATUS("e3"),
    EVENT_BATTERY_STATUS("e4"),
    EVENT_CALIBRATION_STEP("e5"),
    EVENT_DEVICE_ADVANCED_STATUS("e6");

    private final String id;

    EventReceiver(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
