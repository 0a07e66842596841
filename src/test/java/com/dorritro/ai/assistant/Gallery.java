package com.dorritro.ai.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-side stand-in for the device's media store (MediaStore's provider, a system app): it keeps
 * each inserted row, the changes made to it and the bytes written to it. A test registers it with
 * Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY).
 */
public class Gallery extends ContentProvider {
    public static final List<ContentValues> ROWS = new ArrayList<>();
    public static final List<ByteArrayOutputStream> FILES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        ROWS.clear();
        FILES.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ROWS.add(new ContentValues(values));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FILES.add(bytes);
        Uri item = ContentUris.withAppendedId(uri, ROWS.size());
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> bytes);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ROWS.get((int) ContentUris.parseId(uri) - 1).putAll(values);
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
