package com.bosch.boschlevellingremoteapp.enums;

/**
 * The steps of the manual slope dialog: three speeds, each up or down.
 */
public enum SlopeType {
    /**
     * Each speed lists its up step before its down step.
     */
    SLOW_STEP_UP, SLOW_STEP_DOWN, MEDIUM_STEP_UP, MEDIUM_STEP_DOWN, FAST_STEP_UP, FAST_STEP_DOWN
}
