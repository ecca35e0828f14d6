package bosch.com.grlprotocol.message.command;

/**
 * Builds a command for the GRL device.
 */
public interface GrlCommandBuilder {

    /**
     * Each call gives a complete frame, type letter first, ready to write.
     */
    GrlCommand build();
}
