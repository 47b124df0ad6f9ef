/*
 * Fills a table once, when the class loads, mapping each PenDoseErrors ordinal to a small case
 * number, so a switch can branch on plain ints.
 */
package unnamed;

import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;

/**
 * Which dialog case each dose error takes in DoseErrorDialogFactory, by the error's ordinal.
 */
public final class DoseErrorMappings {
    /**
     * Sized to the number of enum constants; any error not assigned below keeps 0, which matches
     * none of the cases 1 to 10.
     */
    public static final int[] $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenDoseErrors = new int[PenDoseErrors.values().length];

    static {
        int[] map = $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenDoseErrors;
        // Cases run from 1 to 10 in this order; for example, ST_CRC_CORRUPTED's slot holds 2.
        map[PenDoseErrors.ST_DOSE_IN_PROGRESS.ordinal()] = 1;
        map[PenDoseErrors.ST_CRC_CORRUPTED.ordinal()] = 2;
        map[PenDoseErrors.ST_RECOVERABLE_ERR.ordinal()] = 3;
        map[PenDoseErrors.ST_EXP_END_OF_LIFE.ordinal()] = 4;
        map[PenDoseErrors.ST_UNRECOVERABLE_ERR.ordinal()] = 5;
        map[PenDoseErrors.ST_END_OF_LIFE.ordinal()] = 6;
        map[PenDoseErrors.ST_MEMORY_READ_ERR.ordinal()] = 7;
        map[PenDoseErrors.ST_MEMORY_FULL.ordinal()] = 8;
        map[PenDoseErrors.ST_DOSE_NOT_DETECTED.ordinal()] = 9;
        map[PenDoseErrors.ST_TIME_CHANGED.ordinal()] = 10;
    }

    private DoseErrorMappings() {
    }
}
