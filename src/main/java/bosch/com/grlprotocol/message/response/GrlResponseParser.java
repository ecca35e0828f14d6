package bosch.com.grlprotocol.message.response;

/**
 * Turns a message received from the GRL device into a typed response.
 */
public interface GrlResponseParser {

    /**
     * Gives null for an id that neither Getter nor EventReceiver knows.
     */
    GrlResponse parse(String message);
}
