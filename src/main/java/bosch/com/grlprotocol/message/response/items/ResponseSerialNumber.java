/*
 * Holds the serial number reply. getSerialNumber returns the whole payload without splitting on
 * "_", so an underscore in it stays part of the number.
 */
package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Serial number (d0): the whole payload.
 */
public class ResponseSerialNumber extends GenericResponse {

    public ResponseSerialNumber(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    public String getSerialNumber() {
        return getPayload();
    }
}
