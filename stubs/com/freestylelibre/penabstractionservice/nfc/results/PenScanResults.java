// Stand-in for the insulin pen service SDK (not served by any registry): the outcome of a pen
// scan, either the pens read or the error that stopped the scan.
package com.freestylelibre.penabstractionservice.nfc.results;

import com.freestylelibre.penabstractionservice.constants.PenScanErrors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PenScanResults implements Serializable {
    public final List<PenData> pens;
    public final PenScanErrors error;
    public final String errorMessage;

    public PenScanResults(List<PenData> pens, PenScanErrors error, String errorMessage) {
        this.pens = pens;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public PenScanResults(PenScanErrors error, String errorMessage) {
        this(new ArrayList<>(), error, errorMessage);
    }
}
