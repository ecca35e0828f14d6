package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.response.GenericResponse;

import java.util.Locale;

/**
 * Levelling status event (e3): slopeX_slopeY_modeX_modeY, with the slopes in percent as
 * parseSlopeFromFloat writes them and the SelfLevellingMode values.
 */
public class ResponseLevellingStatus extends GenericResponse {

    public ResponseLevellingStatus(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * @return the slope as wire text: percent with sign and two decimals, such as "+1.25"
     */
    public static String parseSlopeFromFloat(float slope) {
        // Locale.US keeps the decimal point, where a German locale would write "+1,25". The sign
        // is always written: 0 gives "+0.00" and -0.5 gives "-0.50".
        return String.format(Locale.US, "%+.2f", slope);
    }

    public float getSlopeX() {
        // Float.parseFloat accepts the leading "+", so "+1.25" gives 1.25. Non-numeric text throws
        // NumberFormatException.
        return Float.parseFloat(getField(0));
    }

    public float getSlopeY() {
        return Float.parseFloat(getField(1));
    }

    public SelfLevellingMode getModeX() {
        // Gives null for an unknown digit, so callers must check.
        return parseMode(getField(2));
    }

    public SelfLevellingMode getModeY() {
        return parseMode(getField(3));
    }

    /**
     * @return the mode, or null for a value the protocol does not know
     */
    private static SelfLevellingMode parseMode(String value) {
        for (SelfLevellingMode mode : SelfLevellingMode.values()) {
            if (mode.getMode().equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
