/*
 * A single test opens AccountBenefitsActivity with its source marked as the agreement view, then
 * clicks create, sign-in and back in turn, checking each started intent, the session event counter
 * and that the screen finishes.
 */
package com.torvodor.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.types.PassingObjects;
import com.torvodor.app.ui.setup.NameAndBirthDateActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionEvent;

@RunWith(RobolectricTestRunner.class)
public class AccountBenefitsActivityTest {
    /**
     * toIntent puts the source into the intent, and the screen is expected to read it from there.
     */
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
        // The create screen receives the same source the benefits screen was opened with.
        assertEquals(PassingObjects.ActivitySource.AGREEMENT_VIEW, PassingObjects.ActivitySource.fromIntent(create));
        // The count is read from App.userSession, which is app-wide state, and is expected to be
        // exactly 1 after this single click.
        assertEquals(1, App.userSession.eventCounts.get(SessionEvent.ACCOUNTLESS_CREATE));

        activity.findViewById(R.id.account_benefits_sign_in).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen is flagged as reached from account creation; the default false would
        // fail this check.
        assertTrue(signIn.getBooleanExtra("createAccountSignin", false));

        activity.findViewById(R.id.account_benefits_back).performClick();
        // Back only finishes the screen and starts nothing.
        assertTrue(activity.isFinishing());
    }
}
