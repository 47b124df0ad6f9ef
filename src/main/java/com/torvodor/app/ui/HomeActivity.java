package com.torvodor.app.ui;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import androidx.appcompat.app.AppCompatActivity;

/** The home screen: the launcher, and where the app's notifications lead. */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
