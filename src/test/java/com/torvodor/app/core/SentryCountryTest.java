/*
 * Starts the app once with its default config, then reruns onCreate with the RU config selected in
 * preferences, checking Sentry's global state each time.
 */
package com.torvodor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.sentry.Sentry;
import unnamed.ConfigKey;
import unnamed.AppPreferences;

/** Crash reporting starts as the country config asks, and stays off for RU even when the config enables it. */
@RunWith(RobolectricTestRunner.class)
public class SentryCountryTest {
    @After
    public void closeSentry() {
        // Sentry is process-wide static state, so closing it keeps one test's client from carrying
        // into the next.
        Sentry.close();
    }

    @Test
    public void sentryStaysOffForRussia() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(Sentry.isEnabled());

        Sentry.close();
        // commit writes at once, so the onCreate below already reads the RU config.
        AppPreferences.getPreferences(app, false).edit().putString("json_config", "RU_bld_cfg.json").commit();
        app.onCreate();

        assertEquals("RU", App.countryConfig.getValue(ConfigKey.CountryCode));
        assertTrue(App.countryConfig.isEnabled(ConfigKey.Sentry));
        assertFalse(Sentry.isEnabled());
    }
}
