package bosch.com.grlprotocol.message.ids;

/**
 * Gives the two-character id of a GRL message (see MessageType for the frame).
 */
public interface CommandCodeProvider {

    /**
     * Two characters, placed right after the type letter of the frame.
     */
    String getId();
}
