package com.torvodor.app.ui.help;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;

/** The application log screen: the log scrolls in logView, which is kept at its end. */
public class ApplicationLogActivity extends AppCompatActivity {
    public ScrollView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_log);
        logView = findViewById(R.id.applicationLog_scroll);
    }
}
