/*
 * Tests pass crafted authentication responses through NumeraAuthFunction, pass the error it throws
 * to LoginErrorHandler, and check what AccountLoginActivity shows in answer: a password field
 * error, the change-device dialog, or the error dialog, depending on the status and on network
 * reachability. The last test checks how the login button follows the form and that a blank
 * address is refused.
 */
package com.torvodor.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.network.NumeraWebApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LoginErrorHandler;
import unnamed.LoginValidation;
import unnamed.NumeraAuthFunction;

@RunWith(RobolectricTestRunner.class)
public class SignInFailureTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly built login
     * screen.
     */
    private final AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();

    /**
     * The status is always set; a result with the account id and a token is added only when
     * accountId is non-null, and every test here passes null.
     */
    private static NumeraWebApi.NumeraResponse<NumeraWebApi.AuthenticationResult> response(int status, String accountId) {
        NumeraWebApi.NumeraResponse<NumeraWebApi.AuthenticationResult> response = new NumeraWebApi.NumeraResponse<>();
        response.status = status;
        if (accountId != null) {
            response.result = new NumeraWebApi.AuthenticationResult();
            response.result.accountId = accountId;
            response.result.userToken = "token";
        }
        return response;
    }

    /** The sign-in answer goes through NumeraAuthFunction; its failure through LoginErrorHandler. */
    private void fail(NumeraWebApi.NumeraResponse<?> response, boolean networkReachable) {
        // Only the network flag varies between calls, and the handler receives this form, so the
        // flag can change which message is shown.
        LoginValidation form = new LoginValidation(true, networkReachable, "a@b.co", "pw", null);
        Throwable error = null;
        try {
            // apply is expected to throw for each response these tests pass; the throwable is kept
            // so that it can be handed to the handler.
            new NumeraAuthFunction(activity.accountRepository, activity.scope, activity, false, false, true).apply(response);
        } catch (Throwable t) {
            error = t;
        }
        // Fails the test if apply returned normally.
        assertNotNull(error);
        new LoginErrorHandler(activity, form, AccountLoginActivity.REQUEST_LOGIN).invoke(error);
        // Runs the main-thread work queued by the handler, so dialogs and field errors are visible
        // before the asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String shownMessage() {
        // The most recently created dialog is assumed to be an AlertDialog that uses the app's
        // message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.ll_alertDialog_message)).getText().toString();
    }

    @Test
    public void lockedOutMarksThePasswordField() {
        // Status 429 puts the locked-out message on the password field.
        fail(response(429, null), true);
        assertEquals(activity.getString(R.string.error_locked_out_message), activity.passwordInput.getError().toString());
    }

    @Test
    public void anotherDeviceAsksToMoveTheAccount() throws Exception {
        // The country config enables sensor transition before the failure, since the change-device
        // dialog for status 20 is checked with it turned on.
        App.countryConfig.parse(new JSONObject().put("CountryCode", "AR").put("EnableSensorTransition", "true"));
        fail(response(20, null), true);
        assertTrue(activity.deviceDialog.isShowing());
        assertEquals(activity.getString(R.string.changeDeviceMessage), shownMessage());
    }

    @Test
    public void otherErrorsAndNoNetworkShowTheErrorDialog() {
        // Status 444 with the network reachable shows the credentials error.
        fail(response(444, null), true);
        assertEquals(activity.getString(R.string.error_credentials_message), shownMessage());
        // The same status with no network shows the not-connected message instead, so reachability
        // takes precedence here.
        fail(response(444, null), false);
        assertEquals(activity.getString(R.string.networkNotConnectedSetup), shownMessage());
    }

    @Test
    public void theButtonFollowsTheFormAndABlankAddressIsRefused() {
        // Both fields are empty at first, so the button starts disabled.
        assertFalse(activity.loginButton.isEnabled());
        activity.emailInput.setText("   ");
        activity.passwordInput.setText("secret");
        // Whitespace alone is enough to enable the button.
        assertTrue(activity.loginButton.isEnabled());
        activity.loginButton.performClick();
        // The click rejects the blank address with a field error and leaves no validation object
        // stored.
        assertNotNull(activity.emailInput.getError());
        assertNull(activity.validation);
    }
}
