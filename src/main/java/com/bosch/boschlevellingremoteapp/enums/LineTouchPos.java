package com.bosch.boschlevellingremoteapp.enums;

/**
 * touch pos of line.
 */
public enum LineTouchPos {
    /**
     * None line touch pos.
     */
    None(0),
    /**
     * Start line.
     */
    Start(1),
    /**
     * End line.
     */
    End(2),
    /**
     * Center line touch pos.
     */
    Center(8);

    /**
     * From value line touch pos.
     *
     * @param value the value
     * @return the line touch pos
     */
    public static LineTouchPos fromValue(int value) {
        // Linear search over four constants; any unknown value, for example 3, falls back to None
        // rather than throwing.
        for (LineTouchPos one : LineTouchPos.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    /**
     * Values 1, 2 and 8 are distinct, so each value maps back to exactly one constant.
     */
    private int value;

    LineTouchPos(int value) {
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
