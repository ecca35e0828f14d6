package bosch.com.grlprotocol.connection;

/**
 * The link to one GRL device, as the transport hands it to the protocol.
 *
 * @param <T> the transport's device type
 */
public interface GrlConnection<T> {

    /**
     * The transport's own object for the device, of type T, for this one link.
     */
    T getDevice();
}
