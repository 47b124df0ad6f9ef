/*
 * Shows the Do Not Disturb tutorial and wires its back and allow buttons to one listener class,
 * told apart by kind 0 and kind 1.
 */
package com.torvodor.app.ui.help;

import android.os.Bundle;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.PassingObjects;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.DoNotDisturbTutorialListener;
import unnamed.TutorialCompanion;

/** Explains why alarms should sound through Do Not Disturb; Allow asks for the access. */
public class DoNotDisturbTutorialActivity extends AppCompatActivity {
    public static final TutorialCompanion Companion = new TutorialCompanion();
    public PassingObjects.Dialog.Generic permissionsDialog;
    /**
     * Looked up once after setContentView, so code holding this screen can reach the message text.
     */
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnd_tutorial);
        messageView = findViewById(R.id.dnd_message);
        // Both listeners get this screen; only the kind differs between them.
        findViewById(R.id.dnd_back).setOnClickListener(new DoNotDisturbTutorialListener(this, 0));
        findViewById(R.id.dnd_allow).setOnClickListener(new DoNotDisturbTutorialListener(this, 1));
    }
}
