/*
 * Maps screen identifiers to integer indexes and back. fromValue scans all constants and falls
 * back to CAL_GUARD, so fromValue(5) gives CAL_GUARD while fromValue(80) gives CALENDER.
 */
package com.bosch.boschlevellingremoteapp.enums;

public enum FragmentIndex {
    CAL_GUARD(0),
    FIELD_CAL(1),
    REMOTE(2),
    SLOPE(3),
    BATTERY_LEVEL(4),
    CALENDER(80),
    USAGE_GRAPH(6);
    private int value;

    private FragmentIndex(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FragmentIndex fromValue(int value) {
        for (FragmentIndex type : FragmentIndex.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return CAL_GUARD;
    }
}
