/*
 * Upgrades greenDAO tables while keeping their rows. migrate maps each DAO class to its table name
 * and renames each table that exists to name_TEMP. It then has the listener drop and recreate the
 * tables, and copies into each new table the columns it shares with its temp copy. After a
 * successful copy the temp table is dropped. Tables that did not exist before are simply created
 * fresh. If a copy throws, the error is logged and that table's temp copy is kept.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.dorritro.commons.util.LLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级迁移：把给出的表改名为临时表，重建全部表，再把新旧表都有的列拷回新表，最后删掉临时表。
 * 新表新增的 NOT NULL 列按类型补默认值（数字 0，文本 ''）。
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * migrate calls drop with ifExists true and then create with ifNotExists false, so the create
     * step expects the tables to be gone.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        // 1. 旧表改名为临时表
        List<String> movedTables = new ArrayList<>();
        for (String table : tables) {
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Clears a temp table left by an earlier failed run; otherwise the rename would fail
            // because the name is taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            movedTables.add(table);
        }
        // 2. 重建所有表
        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        }
        // 3. 拷回数据并删除临时表
        for (String table : movedTables) {
            String temp = table + TEMP_SUFFIX;
            try {
                List<String> oldColumns = getColumns(db, temp);
                List<String> insertColumns = new ArrayList<>();
                List<String> selectValues = new ArrayList<>();
                // Reads the new table's layout; each column's name, declared type and notnull flag
                // decide where its value comes from.
                Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String type = cursor.getString(cursor.getColumnIndex("type"));
                        boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                        // Example: old (ID, NAME), new (ID, NAME, AGE INTEGER NOT NULL, NOTE TEXT)
                        // gives INSERT INTO "T" ("ID","NAME","AGE") SELECT "ID","NAME",0 FROM
                        // "T_TEMP", and NOTE is left NULL; names match case-sensitively.
                        if (oldColumns.contains(name)) {
                            insertColumns.add("\"" + name + "\"");
                            selectValues.add("\"" + name + "\"");
                        } else if (notNull) {
                            insertColumns.add("\"" + name + "\"");
                            // Only a type of exactly TEXT, in any case, gets the empty string;
                            // every other type, VARCHAR included, gets 0.
                            selectValues.add("TEXT".equalsIgnoreCase(type) ? "''" : "0");
                        }
                    }
                } finally {
                    cursor.close();
                }
                // With nothing to copy the INSERT is skipped, and the temp table is still dropped
                // below.
                if (!insertColumns.isEmpty()) {
                    db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", insertColumns)
                            + ") SELECT " + TextUtils.join(",", selectValues) + " FROM \"" + temp + "\"");
                }
            } catch (Exception e) {
                LLog.e(TAG, "migrate " + table + " failed: " + e.getMessage());
                // 拷回失败时保留临时表，旧数据不删
                continue;
            }
            // Reached only after the copy succeeded, because the catch block continues past it.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT always returns one row, and a value above 0 means a table with that exact name
            // exists; the name is bound as a parameter.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
