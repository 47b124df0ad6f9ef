/*
 * Maps a glucose unit to its label's string resource.
 */
package unnamed;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.GlucoseUnit;

/** The label of each glucose unit. */
public final class UnitLabels {
    private UnitLabels() {
    }

    public static int getLabelResId(GlucoseUnit unit) {
        // Any unit but mg/dL, null included, gets the mmol/L label.
        return unit == GlucoseUnit.MG_PER_DECILITER ? R.string.glucose_unit_mgdl : R.string.glucose_unit_mmol;
    }
}
