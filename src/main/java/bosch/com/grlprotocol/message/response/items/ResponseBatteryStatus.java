package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Battery status event (e4): the main battery's charge in percent.
 */
public class ResponseBatteryStatus extends GenericResponse {

    public ResponseBatteryStatus(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * The whole payload as an integer: "ee485" gives 85. A non-numeric payload throws
     * NumberFormatException.
     */
    public int getBatMain() {
        return Integer.parseInt(getPayload());
    }
}
