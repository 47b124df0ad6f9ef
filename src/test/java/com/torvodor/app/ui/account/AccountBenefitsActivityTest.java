package com.torvodor.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.HomeActivity;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SessionEvent;

@RunWith(RobolectricTestRunner.class)
public class AccountBenefitsActivityTest {
    @Before
    public void workManager() {
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // one WorkManager serves the tests of this run
        }
    }

    private AccountBenefitsActivity open() {
        Intent intent = PassingObjects.ActivitySource.toIntent(new Intent(), PassingObjects.ActivitySource.AGREEMENT_VIEW);
        return Robolectric.buildActivity(AccountBenefitsActivity.class, intent).setup().get();
    }

    @Test
    public void createAccountAndSignInOpenTheirScreens() {
        AccountBenefitsActivity activity = open();
        activity.findViewById(R.id.account_benefits_create).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameAndBirthDateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(PassingObjects.ActivitySource.AGREEMENT_VIEW, PassingObjects.ActivitySource.fromIntent(create));
        assertEquals(1, App.userSession.eventCounts.get(SessionEvent.ACCOUNTLESS_CREATE));

        activity.findViewById(R.id.account_benefits_sign_in).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("createAccountSignin", false));

        activity.findViewById(R.id.account_benefits_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingTheAccountAsksThenGoesOnWithoutOne() {
        AccountBenefitsActivity activity = open();
        activity.findViewById(R.id.account_benefits_skip).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = activity.continueDialog;
        assertEquals(activity.getString(R.string.accountSkipDialog_title),
                ((TextView) dialog.findViewById(R.id.ll_alertDialog_title)).getText().toString());
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        assertTrue(App.userSession.isAccountless());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
