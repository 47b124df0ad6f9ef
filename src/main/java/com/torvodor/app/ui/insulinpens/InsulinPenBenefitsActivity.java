/*
 * Lists the benefits of connecting a pen from a string array resource, and its get-started button
 * opens InsulinPenListActivity through the logging helper.
 */
package com.torvodor.app.ui.insulinpens;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;

import unnamed.ActivityIntentLogger;
import unnamed.BenefitsActivityCompanion;
import unnamed.DispatchingCallable;

/** What connecting an insulin pen brings: a list of benefits and a get-started button to the pen list. */
public class InsulinPenBenefitsActivity extends AppCompatActivity {
    public static final BenefitsActivityCompanion Companion = new BenefitsActivityCompanion();
    public ListView listView;
    public Button getStartedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulin_pen_benefits);
        // Runs before listView and getStartedButton are used below; this class assigns neither
        // field itself.
        new DispatchingCallable(25, this).invoke();
        // Each benefit string becomes one row of the platform's simple one-line item layout.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.insulinPenBenefits_items)));
        // The pen list is started through ActivityIntentLogger, with this screen and 1 passed
        // along.
        getStartedButton.setOnClickListener(v -> ActivityIntentLogger.startActivityWithLog(
                new Intent(this, InsulinPenListActivity.class), this, 1));
    }
}
