package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorvoDorReportsFileProviderTest {
    @Test
    public void sharedReportShowsItsCleanedName() throws Exception {
        String authority = "com.torvodor.app.reports";
        Robolectric.setupContentProvider(TorvoDorReportsFileProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        File report = new File(context.getCacheDir(), "Glucose report" + TorvoDorReportsFileProvider.separator + "20261216.pdf");
        report.createNewFile();

        Uri uri = FileProvider.getUriForFile(context, authority, report);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Glucose report.pdf", cursor.getString(cursor.getColumnIndex("_display_name")));
        }
    }
}
