/*
 * A fresh HomeActivity is built for each test, and open() taps the drawer's log item and builds
 * ApplicationLogActivity from the intent it starts. The first test turns logging on through the
 * menu's settings dialog, logs one line through AppLog, reopens the screen to read the text shown,
 * and then shares it: the chooser's wrapped send intent carries a content URI whose provider
 * reports the display name app.log and whose cache file starts with the shown text. The finally
 * block unregisters the logging tree from AppLog and stops its flushing. The second test, with
 * logging off, expects Share to show the no-logs dialog.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppLog;
import unnamed.FileLoggingTree;

/**
 * The log screen, opened from the launcher's drawer: logging switched on from its menu's dialog,
 * it shows the log and shares it through the reports provider under a cleaned name; with no log,
 * Share says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLogShareTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own home screen.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private ApplicationLogActivity open() {
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_log, 0);
        // The log screen is built from the next intent the home screen started, which is taken to
        // be the one from the drawer item.
        return Robolectric.buildActivity(ApplicationLogActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loggingSwitchedOnFromTheMenuIsShownAndSharedWithItsCleanedName() throws Exception {
        ApplicationLogActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.log_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Toggling the switch and then accepting the dialog turns file logging on.
        dialog.findViewById(R.id.log_export_alert_dialog_Enable_disable_switch).performClick();
        dialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        // The tree is read only after logging is on, because the finally block has to unregister
        // it.
        FileLoggingTree tree = App.getApp(home).loggingTree;
        try {
            AppLog.info("logging from the log screen");
            // A new screen is opened so that it reads the log with the line just written.
            screen = open();
            String shown = ((TextView) screen.findViewById(R.id.applicationLog_text)).getText().toString();
            // Each line is shown with a one-letter level prefix and ends with a newline.
            assertTrue(shown.contains("I: logging from the log screen\n"));

            shadowOf(screen).clickMenuItem(R.id.share_log);
            // The started intent is a chooser, and the actual send intent is wrapped in its
            // EXTRA_INTENT extra.
            Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            try (Cursor cursor = screen.getContentResolver().query(uri, null, null, null, null)) {
                cursor.moveToFirst();
                // The provider reports the display name app.log for the shared URI.
                assertEquals("app.log", cursor.getString(cursor.getColumnIndex("_display_name")));
            }
            // The shared copy is stored in the screen's cache directory under the URI's last path
            // segment.
            File shared = new File(screen.getCacheDir(), uri.getLastPathSegment());
            // startsWith rather than equals, because more lines may follow the text that was
            // shown.
            assertTrue(new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8).startsWith(shown));
        } finally {
            // the next test's app plants its own tree
            synchronized (AppLog.trees) {
                // The list and the array copied from it are updated together under the list's
                // lock, so the two always match.
                AppLog.trees.remove(tree);
                AppLog.treeArray = AppLog.trees.toArray(new AppLog.Tree[0]);
            }
            // Stops the tree's flushing subscription so that it does not outlive this test.
            tree.flushDisposable.dispose();
        }
    }

    @Test
    public void withNoLogShareShowsTheNoLogsDialog() {
        ApplicationLogActivity screen = open();
        // Logging was never turned on here, so there is no log to share.
        shadowOf(screen).clickMenuItem(R.id.share_log);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.ll_alertDialog_message);
        assertEquals(screen.getString(R.string.noLogsFound), message.getText().toString());
    }
}
