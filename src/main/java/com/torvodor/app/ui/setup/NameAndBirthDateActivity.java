package com.torvodor.app.ui.setup;

import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.common.ProgressDialogHolder;

/** The first step of creating an account: the user's name and birth date. */
public class NameAndBirthDateActivity extends ProgressDialogHolder {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_and_birth_date);
    }
}
