/*
 * Checks the settings row for the glucose unit, built over unit settings in a private preferences
 * file and the EnableSensorTransition feature flag. With no country unit, the row shows the stored
 * choice and opens UnitSettingsFragment. With a country unit, it shows that unit, is disabled, and
 * opens UnitDisabledFragment until the flag is on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitOfMeasurementItemTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("units", Context.MODE_PRIVATE);

    private UnitOfMeasurementItem item(GlucoseUnit countryUnit) {
        UnitOfMeasurementItem item = new UnitOfMeasurementItem();
        item.settingsSource = new UnitSettingsState(new UnitSettings(preferences, countryUnit));
        item.featureFlag = new FeatureFlag(ConfigKey.EnableSensorTransition);
        return item;
    }

    @Test
    public void theRowShowsTheStoredUnitAndOpensTheUnitChoice() {
        // commit writes synchronously, so the stored mmol/L choice is in place before the item
        // reads it.
        preferences.edit().putString("KEY_GLUCOSE_UNITS_V2", "mmol/L").commit();
        UnitOfMeasurementItem item = item(null);
        item.unit = GlucoseUnit.MMOL_PER_LITER_APPROXIMATE;

        assertEquals("mmol/L", item.getUnitLabel(context));
        assertTrue(item.isEnabled());
        assertEquals(UnitSettingsFragment.class, item.getFragmentClass());
        // Without a Context there is no label, and null comes back.
        assertNull(item.getUnitLabel(null));
    }

    @Test
    public void aCountryUnitIsShownFixedAndWithoutUnitOrFlagTheChoiceIsDisabled() throws Exception {
        UnitOfMeasurementItem item = item(GlucoseUnit.MG_PER_DECILITER);

        assertEquals("mg/dL", item.getUnitLabel(context));
        assertFalse(item.isEnabled());
        assertEquals(UnitDisabledFragment.class, item.getFragmentClass());
        // Parsing a config with EnableSensorTransition set to true turns the flag on. The row then
        // opens the unit choice again, even though the country unit stays fixed.
        App.countryConfig.parse(new JSONObject().put("CountryCode", "AR").put("EnableSensorTransition", true));
        assertEquals(UnitSettingsFragment.class, item.getFragmentClass());
    }
}
