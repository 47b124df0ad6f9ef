/*
 * Holds three labels, a time in milliseconds and two double values, all fixed at construction and
 * only read through getters. PayloadRunnable opcode 0 wraps the time in a Date and passes all six
 * values, in constructor order, to RecordData.
 */
package unnamed;

/** A record read from its source, before it is handed on as {@link RecordData}. */
public final class ParsedRecord {
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;
    private final long timeMillis;
    private final double valueA;
    private final double valueB;

    public ParsedRecord(String firstLabel, String secondLabel, String thirdLabel, long timeMillis, double valueA, double valueB) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.timeMillis = timeMillis;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getThirdLabel() {
        return thirdLabel;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public double getValueA() {
        return valueA;
    }

    public double getValueB() {
        return valueB;
    }
}
