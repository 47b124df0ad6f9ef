package unnamed;

/** The reading selected on the glucose graph. */
public final class ReadingSelection {
    public final GlucoseReading reading;

    public ReadingSelection(GlucoseReading reading) {
        this.reading = reading;
    }
}
