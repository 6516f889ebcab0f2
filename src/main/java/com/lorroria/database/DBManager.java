/*
 * Keeps a SQLite table of names used to log in, one row per (type, name) pair, stamped with the
 * time it was last saved. insertLogin writes with replace-on-conflict, and findLoginAll reads back
 * only rows of type "login", newest first. initDB hands out one shared instance built from the
 * application context of AppManager.activity, so that field must be set before the first call.
 */
package com.lorroria.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 本地数据库：保存登录过的用户名，作为登录输入的提示
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String TABLE = "login_record";
    /**
     * The single shared instance; creation is guarded by the synchronized initDB.
     */
    private static DBManager dbManager;

    private DBManager(Context context) {
        super(context, "lorroria.db", null, 1);
    }

    public static synchronized DBManager initDB() {
        if (dbManager == null) {
            dbManager = new DBManager(AppManager.activity.getApplicationContext());
        }
        return dbManager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what lets CONFLICT_REPLACE in insertLogin replace an
        // existing pair with a fresh row instead of adding a duplicate.
        db.execSQL("CREATE TABLE " + TABLE + " (type TEXT NOT NULL, name TEXT NOT NULL, time INTEGER, PRIMARY KEY (type, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存一条记录，同类同名的只留一条并更新时间
     */
    public void insertLogin(String type, String name) {
        // Null or empty names are not stored; type is not checked.
        if (name == null || name.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 所有登录过的用户名，最近的在前
     */
    public List<String> findLoginAll() {
        List<String> list = new ArrayList<>();
        // Filters on type "login" only, so names saved under any other type are stored but never
        // listed here.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, "type=?", new String[]{"login"}, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
