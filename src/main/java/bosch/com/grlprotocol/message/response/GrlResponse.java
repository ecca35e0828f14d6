package bosch.com.grlprotocol.message.response;

/**
 * A message received from the GRL device.
 */
public interface GrlResponse {

    /**
     * False marks a reply to drop, such as an over-long payload.
     */
    Boolean isResponseValid();
}
