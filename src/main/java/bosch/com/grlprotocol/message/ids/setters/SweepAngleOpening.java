package bosch.com.grlprotocol.message.ids.setters;

/**
 * Sweep opening, sent with SET_SWEEP_ANGLE_VALUE and reported by the line status event. 0 is
 * the full rotation, which the device also reports while asleep; 1 to 4 are sweeps, shown only
 * with the laser on.
 */
public enum SweepAngleOpening {
    /**
     * The wire value is an index, not an angle: "s083" sets a 25 degree sweep.
     */
    SWEEP_ANGLE_360_DEGREE("0"),
    SWEEP_ANGLE_SPOT("1"),
    SWEEP_ANGLE_10_DEGREE("2"),
    SWEEP_ANGLE_25_DEGREE("3"),
    SWEEP_ANGLE_50_DEGREE("4");

    private final String opening;

    SweepAngleOpening(String opening) {
        this.opening = opening;
    }

    public String getOpening() {
        return opening;
    }
}
