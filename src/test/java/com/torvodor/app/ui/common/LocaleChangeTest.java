package com.torvodor.app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvodor.app.ui.HomeActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A locale change closes the open screen, here the launcher alone, and the app (MultiReceiver kind 1, registered by every screen). */
@RunWith(RobolectricTestRunner.class)
public class LocaleChangeTest {
    @Test
    @SuppressWarnings("removal")
    public void aLocaleChangeFinishesTheScreenAndExitsTheApp() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] exitStatus = {-1};
        // The exit is refused here so that the test run goes on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
            // the receiver's System.exit
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(screen.isFinishing());
    }
}
