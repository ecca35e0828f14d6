package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Note type.
 */
public enum NoteType {
    /**
     * None note type.
     */
    None,
    /**
     * Text note type.
     */
    Text,
    /**
     * Image note type.
     */
    Image,
    /**
     * Todos note type.
     */
    Todos;

    /**
     * From ordinal note type.
     *
     * @param ordinal the ordinal
     * @return the note type
     */
    public static NoteType fromOrdinal(int ordinal) {
        // Matching on ordinal ties stored numbers to declaration order; reordering or inserting
        // constants changes how existing values decode. Out-of-range ordinals give None.
        for (NoteType one : NoteType.values()) {
            if (one.ordinal() == ordinal)
                return one;
        }
        return None;
    }
}
