package com.bosch.boschlevellingremoteapp.enums;

/**
 * The eight compass points of a sector tapped in MaskModeView.
 */
public enum MaskModeDirection {
    /**
     * Clockwise from north; ordinal() follows that order.
     */
    NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
}
