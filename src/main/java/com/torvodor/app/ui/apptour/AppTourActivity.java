package com.torvodor.app.ui.apptour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.agreements.LicenseAgreementActivity;

import unnamed.PayloadRunnable;
import unnamed.TutorialStepFragment;
import unnamed.WelcomeViewBinder;

/**
 * The app tour: the welcome, then each tutorial step; its next button leads on, and after the
 * last step to the agreements (PayloadRunnable kind 2). While the agreements are shown after the
 * tour (isShowingAgreements) the button waits, and is enabled again once they are up.
 */
public class AppTourActivity extends AppCompatActivity {
    public Button nextButton;
    public volatile boolean isShowingAgreements;
    /** The tutorial steps shown so far; 0 while the welcome is shown. */
    public int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);
        nextButton = findViewById(R.id.appTour_next);
        nextButton.setOnClickListener(v -> next());
        ViewGroup content = findViewById(R.id.appTour_content);
        View welcome = getLayoutInflater().inflate(R.layout.view_welcome, content, true);
        WelcomeViewBinder.bindWelcome(new PassingObjects.Tutorial.Welcome.Core(this, welcome, null, null, null, null),
                new PassingObjects.Tutorial.Welcome.Elements(R.id.welcome_top, R.id.welcome_image, R.id.welcome_title, R.id.welcome_message),
                new PassingObjects.Tutorial.Welcome.Data(R.string.welcome_top, R.drawable.my_glucose_graphic_mg, R.string.app_name,
                        R.string.welcome_message));
    }

    private void next() {
        if (page < TutorialStepFragment.steps.size()) {
            TutorialStepFragment step = new TutorialStepFragment();
            Bundle args = new Bundle();
            args.putInt("stepNumber", page++);
            step.setArguments(args);
            step.showTitle = true;
            if (page == 1) {
                ((ViewGroup) findViewById(R.id.appTour_content)).removeAllViews();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.appTour_content, step).commitNow();
            return;
        }
        isShowingAgreements = true;
        nextButton.setEnabled(false);
        new Thread(new PayloadRunnable(2, this, new Intent(this, LicenseAgreementActivity.class))).start();
    }
}
