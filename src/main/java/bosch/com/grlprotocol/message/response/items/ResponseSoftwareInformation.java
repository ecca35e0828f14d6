/*
 * Splits the software information payload on "_" into two version strings and leaves them as text,
 * so "3.2.55_1.0.4" gives "3.2.55" and "1.0.4".
 */
package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Software information (d1): main_bluetooth, each version as dotted numbers ("3.2.55").
 */
public class ResponseSoftwareInformation extends GenericResponse {

    public ResponseSoftwareInformation(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    public String getSwVersionMain() {
        return getField(0);
    }

    /**
     * A payload without "_" has only field 0, so this getter throws.
     */
    public String getSwVersionBluetooth() {
        return getField(1);
    }
}
