package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Upper half of the device's unique id (d2); the payload is kept as sent.
 */
public class ResponseDeviceUuidUpper extends GenericResponse {

    /**
     * The id argument is dropped, since the class alone marks this as d2.
     */
    public ResponseDeviceUuidUpper(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }
}
