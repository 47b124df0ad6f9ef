package unnamed;

import com.torvodor.app.types.GlucoseUnit;

/** Glucose values are kept in mg/dL; this gives them in the unit shown. */
public final class GlucoseConverter {
    /** mg/dL in one mmol/L of glucose. */
    public static final double MG_PER_DL_PER_MMOL_PER_L = 18.0182;

    private GlucoseConverter() {
    }

    public static Number convert(Number mgPerDl, GlucoseUnit unit) {
        if (unit == GlucoseUnit.MMOL_PER_LITER_APPROXIMATE) {
            return mgPerDl.doubleValue() / MG_PER_DL_PER_MMOL_PER_L;
        }
        return mgPerDl;
    }
}
