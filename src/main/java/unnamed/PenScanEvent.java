/*
 * Navigates from the pen scan screen to the scan result screen. The constructor builds the
 * action's argument bundle through a static helper and also keeps the scan results, pen and
 * insulin types as fields.
 */
package unnamed;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;

/** From the pen scan screen to the scan result screen, with the results and the pen's setup. */
public final class PenScanEvent extends StartFragmentCommand {
    public final PenScanResults penScanResults;
    public final PenInfo penInfo;
    public final ArrayList<InsulinType> insulinTypes;

    public PenScanEvent(PenScanResults penScanResults, PenInfo penInfo, ArrayList<InsulinType> insulinTypes) {
        // Arguments are built by a static method because the super call cannot use the instance
        // before it exists.
        super(R.id.action_IPScanFragment_to_IPScanResultFragment, arguments(penScanResults, penInfo, insulinTypes));
        this.penScanResults = penScanResults;
        this.penInfo = penInfo;
        this.insulinTypes = insulinTypes;
    }

    private static Bundle arguments(PenScanResults penScanResults, PenInfo penInfo, ArrayList<InsulinType> insulinTypes) {
        // ScanFragmentArgs lays out the pen and insulin types, and the scan results are added to
        // the same bundle afterwards.
        Bundle bundle = new ScanFragmentArgs(penInfo, insulinTypes).toBundle();
        // putSerializable stores the results as a Serializable, so PenScanResults must be one.
        bundle.putSerializable("penScanResults", penScanResults);
        return bundle;
    }
}
