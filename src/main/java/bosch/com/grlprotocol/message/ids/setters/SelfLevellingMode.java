package bosch.com.grlprotocol.message.ids.setters;

/**
 * Levelling mode of one axis, sent (X and Y joined by "_") with SET_SELF_LEVELING and reported by
 * the levelling status event.
 */
public enum SelfLevellingMode {
    /**
     * Sent per axis, X first: "s120_2" sets auto on X and slope on Y.
     */
    SELF_LEVELLING_AUTO_LEVEL("0"),
    SELF_LEVELLING_MANUAL_MODE("1"),
    SELF_LEVELLING_SLOPE_MODE("2");

    private final String mode;

    SelfLevellingMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    /**
     * @return the value that tells this mode from the others: two axes whose values are equal are
     * in the same levelling mode
     */
    public String getDistinctModes() {
        // Same text as getMode, so equal results mean equal wire values.
        return mode;
    }
}
