package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Trace data record (t0); the payload is kept as sent.
 */
public class ResponseTraceData extends GenericResponse {

    public ResponseTraceData(CommandCodeProvider commandCodeProvider, String payload) {
        // The id argument is dropped. The record text stays unsplit in the payload.
        super(payload);
    }
}
