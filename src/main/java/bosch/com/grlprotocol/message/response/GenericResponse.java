package bosch.com.grlprotocol.message.response;

import java.io.Serializable;

/**
 * A reply of the GRL device as the app keeps it and hands it on in a broadcast, hence
 * Serializable. It holds the payload (the reply without type letter, id and line feed); each item
 * reads its fields from it. The layouts are described in MessageType. The id the factory matched
 * picks the item's class; the items do not keep it.
 */
public abstract class GenericResponse implements GrlResponse, Serializable {

    /** Separates the fields of a payload, as it separates the two values of a SET payload. */
    public static final String FIELD_SEPARATOR = "_";

    private final String payload;

    protected GenericResponse(String payload) {
        this.payload = payload;
    }

    /**
     * @return false when the payload is longer than a GRL reply can be (see ResponseContainer)
     */
    @Override
    public Boolean isResponseValid() {
        return new ResponseContainer(payload).isResponseValid();
    }

    protected String getPayload() {
        return payload;
    }

    protected String getField(int index) {
        // split takes a regex, but "_" has no special meaning in one. Trailing empty fields are
        // dropped and there is no bounds check, so a short payload throws
        // ArrayIndexOutOfBoundsException.
        return payload.split(FIELD_SEPARATOR)[index];
    }

    protected int getIntField(int index) {
        // Throws NumberFormatException on a non-numeric field. A leading sign is accepted.
        return Integer.parseInt(getField(index));
    }
}
