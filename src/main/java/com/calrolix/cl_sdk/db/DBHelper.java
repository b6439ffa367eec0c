/*
 * Opens the SDK's single SQLite file through SQLiteOpenHelper and creates the user-account table
 * the first time the file is created.
 */
package com.calrolix.cl_sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrolix.cl_sdk.CLSdk;

public class DBHelper extends SQLiteOpenHelper {

    // 数据库版本
    private static final int DB_VERSION = 2;
    // 数据库名称
    private static final String DB_NAME = "MiaoUser.db";

    private static DBHelper dbHelper;
    private static Context context;


    /**
     * Built lazily, once, from the SDK context; synchronized so that concurrent first calls cannot
     * create two helpers.
     */
    public static synchronized DBHelper getInstance() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(CLSdk.getInstance().getContext());
        }
        return dbHelper;
    }

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        DBHelper.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new UserDao().onCreate(db);
    }

    /**
     * Empty, so an existing file from an older version is only stamped with version 2 and keeps
     * its current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
