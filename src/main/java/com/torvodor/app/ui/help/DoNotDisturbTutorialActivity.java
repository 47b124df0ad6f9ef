package com.torvodor.app.ui.help;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.PassingObjects;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.DoNotDisturbTutorialListener;

/** Explains why alarms should sound through Do Not Disturb; Allow asks for the access. */
public class DoNotDisturbTutorialActivity extends AppCompatActivity {
    public PassingObjects.Dialog.Generic permissionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnd_tutorial);
        findViewById(R.id.dnd_back).setOnClickListener(new DoNotDisturbTutorialListener(this, 0));
        findViewById(R.id.dnd_allow).setOnClickListener(new DoNotDisturbTutorialListener(this, 1));
    }
}
