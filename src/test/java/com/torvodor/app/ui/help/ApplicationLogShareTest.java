package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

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

/** The log screen, opened from the launcher's drawer, shares the log file through the reports provider under a cleaned name. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLogShareTest {
    @Test
    public void logSharedWithItsCleanedName() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // a first start's set-up (FirstStartTest)
        File log = App.getApp(home).loggingTree.file;
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00 I: started\n".getBytes(StandardCharsets.UTF_8));
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_log, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        ApplicationLogActivity screen = Robolectric.buildActivity(ApplicationLogActivity.class, open).setup().get();

        shadowOf(screen).clickMenuItem(R.id.share_log);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor cursor = screen.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("app.log", cursor.getString(cursor.getColumnIndex("_display_name")));
        }
        File shared = new File(screen.getCacheDir(), uri.getLastPathSegment());
        assertEquals("12:00 I: started\n", new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8));
    }
}
