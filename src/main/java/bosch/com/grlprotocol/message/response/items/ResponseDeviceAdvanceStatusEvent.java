package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.ids.events.CenterLockDeviceToApp;
import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Advanced status event (e6): adsSensitivity_centerLockX_centerLockY, with the AdsSensitivity
 * value and each axis' CenterLockDeviceToApp ordinal.
 */
public class ResponseDeviceAdvanceStatusEvent extends GenericResponse {

    public ResponseDeviceAdvanceStatusEvent(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * @return the sensitivity, or null for a value the protocol does not know
     */
    public AdsSensitivity getAdsSensitivity() {
        for (AdsSensitivity sensitivity : AdsSensitivity.values()) {
            if (sensitivity.getState().equals(getField(0))) {
                return sensitivity;
            }
        }
        // Gives null rather than a default, so callers must check before use.
        return null;
    }

    public CenterLockDeviceToApp getDisableCenterLockX() {
        // The digit indexes values(): "ee61_0_2" gives X off. A digit above 3 throws
        // ArrayIndexOutOfBoundsException rather than giving null.
        return CenterLockDeviceToApp.values()[getIntField(1)];
    }

    public CenterLockDeviceToApp getDisableCenterLockY() {
        // In "ee61_0_2" this is 2, CENTER_LOCK_ARMED.
        return CenterLockDeviceToApp.values()[getIntField(2)];
    }
}
