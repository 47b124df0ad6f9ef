/*
 * Holds one converted record as six final fields, set once in field order by the constructor.
 */
package unnamed;

import java.util.Date;

/** A converted record: three labels, its time and two values. */
public final class RecordData {
    public final String firstLabel;
    public final String secondLabel;
    public final String thirdLabel;
    /**
     * The Date is stored as passed and not copied, so if the caller changes it later, this
     * record's time changes too.
     */
    public final Date time;
    public final double valueA;
    public final double valueB;

    public RecordData(String firstLabel, String secondLabel, String thirdLabel, Date time, double valueA, double valueB) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.time = time;
        this.valueA = valueA;
        this.valueB = valueB;
    }
}
