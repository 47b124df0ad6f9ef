package com.torvodor.app.ui.apptour;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;

/**
 * The app tour: its next button leads on; while the agreements are shown after the tour
 * (isShowingAgreements) the button waits, and is enabled again once they are up.
 */
public class AppTourActivity extends AppCompatActivity {
    public Button nextButton;
    public volatile boolean isShowingAgreements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);
        nextButton = findViewById(R.id.appTour_next);
    }
}
