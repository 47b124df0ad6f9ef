/*
 * Builds the spoken sentence for a glucose value by filling one string resource with the value
 * formatted in the user's unit, the unit's spoken name and the trend's phrase.
 */
package unnamed;

import android.content.res.Resources;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.GlucoseUnit;

/** The sentence that text-to-speech reads for a glucose value. */
public final class GlucoseSpeech {
    private GlucoseSpeech() {
    }

    public static String spokenText(Resources resources, double mgdl, GlucoseUnit unit, TrendArrow trendArrow) {
        String unitText = resources.getString(unit == GlucoseUnit.MG_PER_DECILITER
                ? R.string.tts_unit_mgdl : R.string.tts_unit_mmol);
        // The arrow's ordinal indexes the string array, so the array's entries must follow the
        // order of the TrendArrow constants.
        String trendText = resources.getStringArray(R.array.tts_trend_arrows)[trendArrow.ordinal()];
        return resources.getString(R.string.tts_glucose_reading, GlucoseInfo.formatValue(mgdl, unit), unitText, trendText);
    }
}
