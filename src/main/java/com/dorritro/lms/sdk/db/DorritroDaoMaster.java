package com.dorritro.lms.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * The SDK's open helper: creates the tables on first open and, on a schema upgrade, creates the
 * tables a newer schema adds while keeping the rows of the existing ones (the login data lives
 * here, so nothing is dropped).
 */
public class DorritroDaoMaster extends DaoMaster.OpenHelper {

    public DorritroDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
