/*
 * Settings entry for the glucose unit: it reads its label and enabled state from a unit settings
 * state and picks which fragment opens, based on a feature flag and the unit field.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.GlucoseUnit;

/**
 * Item representing unit of measure settings
 */
public final class UnitOfMeasurementItem implements SettingsItem
{
    public GlucoseUnit unit;
    public FeatureFlag featureFlag;
    public StateHolder settingsSource;

    @Override
    public int getTitle()
    {
        return R.string.unitOfMeasurementTitle;
    }


    @Override
    public String getUnitLabel(Context context)
    {
        // Returns null when no context is given; otherwise it looks up the label for the stored
        // unit, and settingsSource must be a UnitSettingsState or the cast fails.
        return context != null ? context.getString(
            UnitLabels.getLabelResId(
                ((UnitSettingsState) settingsSource).settings.getUnit())) : null;
    }

    @Override
    public Class getFragmentClass()
    {
        // The disabled screen is chosen only when the flag is false and no unit is set; a true
        // flag or a set unit opens the settings fragment.
        if(!(Boolean)featureFlag.get() && unit == null) {
            return UnitDisabledFragment.class;
        }
        return UnitSettingsFragment.class;
    }

   @Override
    public boolean isEnabled() {
        return ((UnitSettingsState) settingsSource).settings.isFeatureEnabled();
    }
}
