/*
 * A single test starts BackendServer on a free port, serving files from stubs/backend/files,
 * points the country config's API endpoint at it, and opens the sign-in screen from HomeActivity's
 * drawer. It then signs in twice on the same screen: a blank password should show the
 * unexpected-error dialog, and after a different account id has been stored, the next sign-in
 * should show the change-user dialog, whose accept button finishes the screen. waitUntil and
 * signIn poll the main looper so that answers posted from the network thread are handled.
 */
package com.torvodor.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.ConfigKey;
import unnamed.PreferenceWrapper;

/** Sign-in from the launcher's drawer against the backend stand-in: its answers come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class SignInFromLauncherTest {
    /**
     * Checks first, then sleeps 50 ms and idles the main looper, up to 300 rounds or about 15 s;
     * the final assert fails the test on timeout.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void signIn(AccountLoginActivity login, String password) throws InterruptedException {
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        // The latest dialog right after the click is taken to be the progress dialog, so a
        // different latest dialog means the answer has arrived and shown its own dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> ShadowDialog.getLatestDialog() != progress);
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ll_alertDialog_message)).getText().toString();
    }

    @Test
    public void aRefusedSignInAndASecondAccountShowTheirDialogs() throws Exception {
        // Port 0 lets the system pick a free port, which baseUrl then reports.
        BackendServer backend = BackendServer.start(0, new File("stubs/backend/files"));
        try {
            // The endpoint is written into the raw JSON and the JSON is parsed again, so the
            // parsed settings take it up.
            App.countryConfig.jsonObject.put(ConfigKey.ApiEndpoint.name(), backend.baseUrl());
            App.countryConfig.parse(App.countryConfig.jsonObject);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_sign_in, 0);
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The home screen may start other screens before the sign-in screen, so queued intents
            // are skipped until the login activity's intent comes up.
            while (!intent.getComponent().getClassName().equals(AccountLoginActivity.class.getName())) {
                intent = shadowOf(home).getNextStartedActivity();
            }
            AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
            // The address stays set for both sign-in attempts, and only the password changes.
            login.emailInput.setText("a@b.co");

            signIn(login, "   ");
            assertEquals(login.getString(R.string.error_unexpected_message), shownMessage());

            ((PreferenceWrapper) login.accountRepository.accountIdPreference).preference.set("first-account");
            signIn(login, "secret");
            AlertDialog changeUser = login.changeUserDialog;
            assertTrue(changeUser.isShowing());
            assertEquals(login.getString(R.string.changeUserMessage), shownMessage());
            changeUser.findViewById(R.id.ll_alertDialog_accept).performClick();
            // Accepting the change-user dialog goes on in the background, so the test polls until
            // the screen finishes.
            waitUntil(login::isFinishing);
        } finally {
            // Stopping the server in finally frees its port even when an assert fails.
            backend.stop();
        }
    }
}
