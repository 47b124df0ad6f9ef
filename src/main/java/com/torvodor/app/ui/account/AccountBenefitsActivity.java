/*
 * Shows what an account gives, with a toolbar back button and four buttons. Each of the five is
 * wired to an AccountBenefitsClickListener told apart by its number: 0 back, 1 toolbar, 2 skip, 3
 * create, 4 sign in. The source read from the intent and the continue dialog are public fields,
 * and onDestroy dismisses that dialog when one is set.
 */
package com.torvodor.app.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import unnamed.AccountBenefitsClickListener;
import unnamed.AccountBenefitsCompanion;

/**
 * What an account gives, with the ways on: create an account, sign in, or continue without one.
 */
public class AccountBenefitsActivity extends ProgressDialogHolder {
    public static final AccountBenefitsCompanion Companion = new AccountBenefitsCompanion();

    public AlertDialog continueDialog;
    public PassingObjects.ActivitySource activitySource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_benefits);
        // Where this screen was opened from, read from the starting intent.
        activitySource = PassingObjects.ActivitySource.fromIntent(getIntent());
        new PassingObjects.Toolbar(this, R.id.account_benefits_toolbar, R.string.accountBenefitsTitle,
                false, new AccountBenefitsClickListener(this, 1))
                .addBackButtonToActionBar();
        findViewById(R.id.account_benefits_back).setOnClickListener(new AccountBenefitsClickListener(this, 0));
        findViewById(R.id.account_benefits_skip).setOnClickListener(new AccountBenefitsClickListener(this, 2));
        findViewById(R.id.account_benefits_create).setOnClickListener(new AccountBenefitsClickListener(this, 3));
        findViewById(R.id.account_benefits_sign_in).setOnClickListener(new AccountBenefitsClickListener(this, 4));
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (continueDialog != null) {
            continueDialog.dismiss();
        }
        super.onDestroy();
    }
}
