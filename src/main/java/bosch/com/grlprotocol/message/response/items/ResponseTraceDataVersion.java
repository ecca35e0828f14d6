package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Trace data version (t1); the payload is kept as sent.
 */
public class ResponseTraceDataVersion extends GenericResponse {

    public ResponseTraceDataVersion(CommandCodeProvider commandCodeProvider, String payload) {
        // The payload is kept as plain text, and the id argument is dropped.
        super(payload);
    }
}
