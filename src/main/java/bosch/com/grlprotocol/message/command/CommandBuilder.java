package bosch.com.grlprotocol.message.command;

import bosch.com.grlprotocol.message.MessageType;
import bosch.com.grlprotocol.message.ids.CommandCodeProvider;

/**
 * This class is responsible for building command, it implements the builder pattern.
 * This class supports building GET/SET messages.
 */
public class CommandBuilder implements GrlCommandBuilder {

    private MessageType messageType;
    private CommandCodeProvider commandCodeProvider;
    private String payload;

    private CommandBuilder() {
        // hide default constructor
    }

    public CommandBuilder(MessageType messageType, CommandCodeProvider commandCodeProvider, String payload) {
        this.messageType = messageType;
        this.commandCodeProvider = commandCodeProvider;
        this.payload = payload;
    }

    /**
     * @return an Object of class Command, representing the command which is ready to be sent to the GRL device itself
     */
    @Override
    public GrlCommand build() {
        String command; // the command to return
        // A null payload becomes empty so the format call does not write the text "null" into the
        // frame.
        if (payload == null) payload = "";
        String checksum = "";

        // The frame is the message type, then the command id, then the payload, joined with no
        // separators, so each part's length must be fixed by the protocol for the receiver to
        // split them; the checksum part is always empty here.
        command = String.format("%s%s%s%s", messageType.getType(), commandCodeProvider.getId(), payload, checksum);

        return new CommandContainer(command);

    }

    private String convertToHex(String message) {
        String output = "";

        for (int i = 0; i < message.length(); i++) {
            // Each char becomes its hex code without zero padding, so 'A' gives "41" but '\n'
            // gives "a"; the output cannot be split back into characters.
            output = output + Integer.toHexString(message.charAt(i));
        }

        return output;
    }

}
