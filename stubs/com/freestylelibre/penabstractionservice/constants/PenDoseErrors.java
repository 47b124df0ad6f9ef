// Stand-in for the insulin pen service SDK (not served by any registry): the dose errors a pen
// reports, each with the status category and bit it is read from.
package com.freestylelibre.penabstractionservice.constants;

public enum PenDoseErrors {
    ST_RECOVERABLE_ERR(2, 0),
    ST_CRC_CORRUPTED(2, 1),
    ST_DOSE_IN_PROGRESS(4, 2),
    ST_UNRECOVERABLE_ERR(3, 0),
    ST_EXP_END_OF_LIFE(1, 3),
    ST_END_OF_LIFE(3, 1),
    ST_MEMORY_READ_ERR(2, 4),
    ST_MEMORY_FULL(2, 5),
    ST_DOSE_NOT_DETECTED(4, 6),
    ST_TIME_CHANGED(1, 7);

    public final int category;
    public final int bit;

    PenDoseErrors(int category, int bit) {
        this.category = category;
        this.bit = bit;
    }
}
