/*
 * Reads the device events reply by splitting the stored payload on "_" and parsing one fixed field
 * as an int. Each getter splits again, so nothing is cached. A missing field throws
 * ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
 */
package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.response.GenericResponse;

/**
 * Device events event (e1):
 * smartSlopeOngoing_tempHigh_tempLow_outOfLevel_calibrationOngoing_adsState, flags 0 or 1 and
 * the ADS state 0 disabled, 1 enabled, 2 armed, 3 triggered.
 */
public class ResponseDeviceEvents extends GenericResponse {

    public ResponseDeviceEvents(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    public int getSmartSlopeOngoing() {
        return getIntField(0);
    }

    public int getTempHigh() {
        return getIntField(1);
    }

    public int getTempLow() {
        return getIntField(2);
    }

    /**
     * For the payload "0_0_0_1_0_1", field 3 is 1, so the device reports being out of level.
     */
    public int getOol() {
        return getIntField(3);
    }

    public int getCalibrationOngoing() {
        return getIntField(4);
    }

    public int getAdsState() {
        return getIntField(5);
    }
}
