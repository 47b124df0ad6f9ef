package com.torvodor.app.database;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import unnamed.FileNameCursor;

public class TorvoDorReportsFileProvider extends FileProvider {

    /** The provider's authority, as the manifest declares it. */
    public static final String AUTHORITY = "com.torvodor.app.reports";

    public static final String separator = Character.toString('\u000e');

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return new FileNameCursor(this, (MatrixCursor) super.query(uri, projection, selection, selectionArgs, sortOrder));
    }
}
