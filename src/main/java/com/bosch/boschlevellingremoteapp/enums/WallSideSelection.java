package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Wall side selection.
 */
public enum WallSideSelection {
    /**
     * None wall side selection.
     */
    None(0),
    /**
     * First wall side selection.
     */
    First(1),
    /**
     * Second wall side selection.
     */
    Second(2);

    /**
     * From value wall side selection.
     *
     * @param value the value
     * @return the wall side selection
     */
    public static WallSideSelection fromValue(int value) {
        // Only 1 and 2 name a side; every other value returns None, which callers also receive for
        // a stored zero.
        for (WallSideSelection one : WallSideSelection.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    WallSideSelection(int value) {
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
