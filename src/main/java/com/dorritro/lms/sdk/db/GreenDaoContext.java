/*
 * Gives greenDAO a Context that resolves database names inside a chosen directory, wrapping
 * LMS.mContext as read at construction. getDatabasePath builds the file path and creates the
 * directory. Both openOrCreateDatabase overloads open that same path directly, so every route
 * greenDAO takes lands on one file. A null or empty directory makes all three methods defer to the
 * wrapped context.
 */
package com.dorritro.lms.sdk.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.dorritro.lms.sdk.LMS;

import java.io.File;

/**
 * The context greenDAO opens the SDK's database through: with a directory the database file is
 * kept there (made if missing), without one in the app's own databases folder.
 */
public class GreenDaoContext extends ContextWrapper {
    private final String mDir;

    public GreenDaoContext() {
        this(null);
    }

    public GreenDaoContext(String dir) {
        super(LMS.mContext);
        mDir = dir;
    }

    @Override
    public File getDatabasePath(String name) {
        if (mDir == null || mDir.isEmpty()) {
            return super.getDatabasePath(name);
        }
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (mDir == null || mDir.isEmpty()) {
            return super.openOrCreateDatabase(name, mode, factory);
        }
        // The mode argument is passed on only when no directory is set; here the file opens
        // through SQLiteDatabase at the path getDatabasePath returns.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        if (mDir == null || mDir.isEmpty()) {
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
