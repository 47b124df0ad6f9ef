package unnamed;

/**
 * The time step of a time chart: x value 1 is this many milliseconds after the chart's start.
 */
public final class ChartResolution {
    public final long millis;

    public ChartResolution(long millis) {
        this.millis = millis;
    }
}
