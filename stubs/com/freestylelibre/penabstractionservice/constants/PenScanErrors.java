// Stand-in for the insulin pen service SDK (not served by any registry): the ways a pen scan can
// fail, as the app names them. The app's switch maps address the entries by ordinal (0 to 9).
package com.freestylelibre.penabstractionservice.constants;

public enum PenScanErrors {
    NONE,
    UNKNOWN,
    PEN_NOT_SETUP,
    NFC_DISABLED,
    NFC_NOT_SUPPORTED,
    COMMUNICATION_ERROR,
    ALREADY_REGISTERED,
    UNSUPPORTED_FIRMWARE_VERSION,
    PEN_LOCKED,
    TAG_LOST
}
