package com.torvodor.app.ui.reports;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.common.ProgressDialogHolder;

/** The reports screen, opened from the home screen's drawer: the report page of the sensor's readings. */
public class ReportsActivity extends ProgressDialogHolder {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.reports_page, new ReportsFragment()).commitNow();
        }
    }
}
