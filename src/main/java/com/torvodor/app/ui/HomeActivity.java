package com.torvodor.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;
import com.torvodor.app.ui.common.ProgressDialogHolder;

/** The home screen: the launcher, and where the app's notifications lead. Shows the sensor's state. */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SAS sas = (SAS) App.getApp(this).sensorSupplier.get();
        ((TextView) findViewById(R.id.home_sensor_status)).setText(
                ProgressDialogHolder.isSensorActive(sas) ? R.string.home_sensor_active : R.string.home_no_sensor);
    }
}
