package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * The OK reply ("ok"), the device's answer to every SET command. It carries no payload.
 */
public class ResponseOkMessage extends GenericResponse {

    public ResponseOkMessage() {
        // There is no payload to read. The reply is recognised from "ok" alone.
        super("");
    }
}
