package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Lower half of the device's unique id (d3); the payload is kept as sent.
 */
public class ResponseDeviceUuidLower extends GenericResponse {

    /**
     * The id argument is dropped, since the class alone marks this as d3.
     */
    public ResponseDeviceUuidLower(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }
}
