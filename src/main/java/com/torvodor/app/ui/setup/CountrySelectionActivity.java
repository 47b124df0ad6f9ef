/*
 * Sets up the country screen. The continue button launches OpenBenefitsCoroutine in a main-thread
 * scope that lives until onDestroy. The glucose unit row is labelled from the stored unit and
 * opens its own screen into a container on the back stack. A back-stack listener re-reads the
 * stored unit, so the label follows what that screen saved.
 */
package com.torvodor.app.ui.setup;

import android.os.Bundle;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ConfigKey;
import unnamed.FeatureFlag;
import unnamed.AppPreferences;
import unnamed.OpenBenefitsCoroutine;
import unnamed.UnitOfMeasurementItem;
import unnamed.UnitSettings;
import unnamed.UnitSettingsState;

/**
 * The country the app is set up for, with the glucose unit row (its screen, or the one saying the
 * country's unit is fixed); its continue button opens the account benefits.
 */
public class CountrySelectionActivity extends ProgressDialogHolder {
    /**
     * Coroutines started by the continue button run here; onDestroy cancels the scope so none
     * keeps running after the activity is gone.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final UnitOfMeasurementItem unitRow = new UnitOfMeasurementItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        findViewById(R.id.country_selection_continue).setOnClickListener(v -> BuildersKt.launch(scope,
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenBenefitsCoroutine(this, null)));
        // The row gets its flag and settings source before showUnit draws its label for the first
        // time.
        unitRow.featureFlag = new FeatureFlag(ConfigKey.EnableSensorTransition);
        unitRow.settingsSource = new UnitSettingsState(new UnitSettings(AppPreferences.getPreferences(this, false),
                (GlucoseUnit) App.getApp(this).unitSettings.get()));
        showUnit();
        // addToBackStack lets Back close the unit screen; both the push and the pop fire the
        // back-stack listener below, so showUnit runs again each time.
        findViewById(R.id.country_selection_unit).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.country_selection_unit_screen, unitRow.getFragmentClass(), null).addToBackStack(null).commit());
        // the row follows a unit picked on its screen once that screen closes
        getSupportFragmentManager().addOnBackStackChangedListener(this::showUnit);
    }

    private void showUnit() {
        // No stored unit leaves unitRow.unit null, and the label is then what getUnitLabel gives
        // for null.
        String chosen = AppPreferences.getPreferences(this, false).getString("KEY_GLUCOSE_UNITS_V2", null);
        unitRow.unit = chosen == null ? null : GlucoseUnit.deserializeStringValue(chosen);
        ((TextView) findViewById(R.id.country_selection_unit_label)).setText(unitRow.getUnitLabel(this));
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
