package bosch.com.grlprotocol.message.command;

/**
 * A command ready to be sent to the GRL device.
 */
public interface GrlCommand {

    /**
     * @return the frame to write to the device, as text
     */
    String getCommand();
}
