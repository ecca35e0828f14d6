/*
 * Wraps an already built frame so it can be passed around as a GrlCommand; getCommand returns it
 * unchanged.
 */
package bosch.com.grlprotocol.message.command;

/**
 * Holds a built command frame.
 */
public class CommandContainer implements GrlCommand {

    private final String command;

    public CommandContainer(String command) {
        this.command = command;
    }

    @Override
    public String getCommand() {
        return command;
    }
}
