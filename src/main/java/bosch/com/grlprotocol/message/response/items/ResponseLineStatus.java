package bosch.com.grlprotocol.message.response.items;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.GenericResponse;

import java.util.Locale;

/**
 * Line status event (e2): opening_position_mask, with the SweepAngleOpening value, the sweep
 * position in radians as parseSweepPosFromFloat writes it, and the MaskMode value.
 */
public class ResponseLineStatus extends GenericResponse {

    public ResponseLineStatus(CommandCodeProvider commandCodeProvider, String payload) {
        super(payload);
    }

    /**
     * @return the position as wire text: radians with three decimals, such as "1.571"
     */
    public static String parseSweepPosFromFloat(float sweepPosition) {
        // Locale.US keeps the decimal point. The value is rounded to three places: pi/2 gives
        // "1.571" and 0 gives "0.000".
        return String.format(Locale.US, "%.3f", sweepPosition);
    }

    /**
     * @return the opening, or null for a value the protocol does not know
     */
    public SweepAngleOpening getSweepAngleOpening() {
        for (SweepAngleOpening opening : SweepAngleOpening.values()) {
            // Text comparison, so "00" does not match the opening "0" and gives null.
            if (opening.getOpening().equals(getField(0))) {
                return opening;
            }
        }
        return null;
    }

    public float getSweepAnglePosition() {
        // In "ee20_0.000_00" this is 0.0. Non-numeric text throws NumberFormatException.
        return Float.parseFloat(getField(1));
    }

    /**
     * @return the mask, or null for a value the protocol does not know
     */
    public MaskMode getMaskMode() {
        // Two-digit text comparison: "00" gives MASK_OFF_0, while "0" gives null.
        for (MaskMode maskMode : MaskMode.values()) {
            if (maskMode.getMaskMode().equals(getField(2))) {
                return maskMode;
            }
        }
        return null;
    }
}
