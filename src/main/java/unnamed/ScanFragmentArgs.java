/*
 * Moves the scan screen's arguments into and out of a Bundle under the keys penInfo and
 * insulinTypes, both stored as Serializable values.
 */
package unnamed;

import android.os.Bundle;

import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;

/** The pen scan screen's arguments: the pen being set up and the insulin types chosen for it. */
public final class ScanFragmentArgs {
    public final PenInfo penInfo;
    public final ArrayList<InsulinType> insulinTypes;

    public ScanFragmentArgs(PenInfo penInfo, ArrayList<InsulinType> insulinTypes) {
        this.penInfo = penInfo;
        this.insulinTypes = insulinTypes;
    }

    public static ScanFragmentArgs fromBundle(Bundle bundle) {
        // Both casts are unchecked. A missing key gives null for that field rather than an error.
        return new ScanFragmentArgs((PenInfo) bundle.getSerializable("penInfo"), (ArrayList<InsulinType>) bundle.getSerializable("insulinTypes"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("penInfo", penInfo);
        bundle.putSerializable("insulinTypes", insulinTypes);
        return bundle;
    }
}
