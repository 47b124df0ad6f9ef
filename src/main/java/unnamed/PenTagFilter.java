package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

/** Decides whether a scanned pen is handled. */
public interface PenTagFilter {
    boolean acceptTag(NovoPenNfc nfc);
}
