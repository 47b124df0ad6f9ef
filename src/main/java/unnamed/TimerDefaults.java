package unnamed;

/**
 * Default timer lengths, in minutes.
 */
public final class TimerDefaults {
    /** The check-glucose timer seeded in a new database. */
    public static final int TEST_TIMER_DURATION_MINUTES = 15;

    /** The timers set after a high or a low glucose reading. */
    public static final int highGlucoseMinutes = 120;
    public static final int lowGlucoseMinutes = 15;

    private TimerDefaults() {}
}
