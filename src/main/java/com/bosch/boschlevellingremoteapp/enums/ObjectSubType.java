package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Object sub type.
 */
public enum ObjectSubType {
    /**
     * None object sub type.
     */
    None(0),
    /**
     * Left up object sub type.
     */
    LeftUp(1),
    /**
     * Wing up object sub type.
     */
    WingUp(2),
    /**
     * Right up object sub type.
     */
    RightUp(3),
    /**
     * Left down object sub type.
     */
    LeftDown(4),
    /**
     * Wing down object sub type.
     */
    WingDown(5),
    /**
     * Right down object sub type.
     */
    RightDown(6),
    /**
     * Breakthrough object sub type.
     */
    Breakthrough(7);

    /**
     * From value object sub type.
     *
     * @param value the value
     * @return the object sub type
     */
    public static ObjectSubType fromValue(int value) {
        // Values run 0 to 7 in declaration order; anything outside that range decodes to None.
        // Keep values unique, since the first match wins and a duplicate would shadow later
        // constants.
        for (ObjectSubType one : ObjectSubType.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    /**
     * Instantiates a new Object sub type.
     *
     * @param value the value
     */
    ObjectSubType(int value) {
        this.value = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public int getValue() {
        return value;
    }
}
