/*
 * Shows the stored unit as a checked radio button and disables every button when a country unit is
 * fixed; a new pick is stored and the screen pops back.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;

/**
 * Where the user picks the glucose unit, where UnitSettings allows a change: the pick is stored
 * under "KEY_GLUCOSE_UNITS_V2" and the screen closes.
 */
public class UnitSettingsFragment extends Fragment {
    public UnitSettingsFragment() {
        super(R.layout.fragment_unit_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SharedPreferences preferences = AppPreferences.getPreferences(requireContext(), false);
        // The country unit comes from the app's unitSettings; when it is non-null,
        // isFeatureEnabled is false and the buttons below are disabled.
        UnitSettings settings = new UnitSettings(preferences, (GlucoseUnit) App.getApp(requireContext()).unitSettings.get());
        RadioGroup choice = view.findViewById(R.id.unit_settings_choice);
        // Checked before the listener is set, so showing the stored unit neither writes it nor
        // closes the screen.
        choice.check(settings.getUnit() == GlucoseUnit.MG_PER_DECILITER ? R.id.unit_settings_mgdl : R.id.unit_settings_mmol);
        for (int i = 0; i < choice.getChildCount(); i++) {
            choice.getChildAt(i).setEnabled(settings.isFeatureEnabled());
        }
        choice.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than the mg/dL button stores the approximate mmol/L unit.
            GlucoseUnit unit = checkedId == R.id.unit_settings_mgdl ? GlucoseUnit.MG_PER_DECILITER : GlucoseUnit.MMOL_PER_LITER_APPROXIMATE;
            // apply() writes in the background, so the screen can close at once.
            preferences.edit().putString("KEY_GLUCOSE_UNITS_V2", unit.getSerializedStringValue()).apply();
            getParentFragmentManager().popBackStack();
        });
    }
}
