package com.bosch.boschlevellingremoteapp.enums;

/**
 * Object type.
 */
public enum ObjectType {
    /**
     * None object type.
     */
    None(0),
    /**
     * Door object type.
     */
    Door(1),
    /**
     * Window object type.
     */
    Window(2),
    /**
     * Energy object type.
     */
    Energy(3);

    /**
     * From value object type.
     *
     * @param value the value
     * @return the object type
     */
    public static ObjectType fromValue(int value) {
        // Any value other than 1, 2 or 3 decodes to None, so a zero and an unknown number look the
        // same to callers.
        for (ObjectType one : ObjectType.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    ObjectType(int value) {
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
