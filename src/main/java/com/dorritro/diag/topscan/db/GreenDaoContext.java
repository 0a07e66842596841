/*
 * Wraps the application context so that database files can live in a chosen directory.
 * getDatabasePath builds the file there and creates the directory when it is missing. Both
 * openOrCreateDatabase overloads then open that file through SQLiteDatabase directly. When dbPath
 * is null or empty, every override defers to the wrapped context instead.
 */
package com.dorritro.diag.topscan.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorritro.diag.topscan.ArtiApp;

import java.io.File;

/**
 * 数据库上下文：dbPath 为空时使用应用默认的数据库目录，否则把数据库文件放在 dbPath 目录下
 */
public class GreenDaoContext extends ContextWrapper {

    private final String dbPath;

    public GreenDaoContext() {
        this(null);
    }

    public GreenDaoContext(String dbPath) {
        // Always wraps the application context, whatever screen creates this object.
        super(ArtiApp.getContext());
        this.dbPath = dbPath;
    }

    @Override
    public File getDatabasePath(String name) {
        if (TextUtils.isEmpty(dbPath)) {
            return super.getDatabasePath(name);
        }
        // The directory is created on first lookup, so callers need not create it first; the
        // result of mkdirs is not checked.
        File dir = new File(dbPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (TextUtils.isEmpty(dbPath)) {
            return super.openOrCreateDatabase(name, mode, factory);
        }
        // In this branch the mode argument is not used; only the path and cursor factory reach
        // SQLite.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                              DatabaseErrorHandler errorHandler) {
        if (TextUtils.isEmpty(dbPath)) {
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        }
        // CREATE_IF_NECESSARY makes the first open create the file, and the error handler is
        // passed through unchanged.
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getPath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY, errorHandler);
    }
}
