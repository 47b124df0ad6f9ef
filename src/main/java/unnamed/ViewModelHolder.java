package unnamed;

import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;

/**
 * The pen scan screen's model: the pen SDK's latest state, and the listener told the scan's
 * outcome. refresh() ends a scan, so the next one can start.
 */
public final class ViewModelHolder {
    public Object listener;
    public PenManagerState state = new PenManagerState();
    public boolean scanning;

    public ViewModelHolder(ScanResultListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        scanning = false;
    }
}
