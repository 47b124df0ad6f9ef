// Stand-in for the insulin pen service SDK (not served by any registry): the dose errors a pen
// reports, as far as the app names them.
package com.freestylelibre.penabstractionservice.constants;

public enum PenDoseErrors {
    ST_RECOVERABLE_ERR,
    ST_CRC_CORRUPTED,
    ST_DOSE_IN_PROGRESS,
    ST_UNRECOVERABLE_ERR,
    ST_EXP_END_OF_LIFE
}
