/*
 * Gives subclasses generic insert, query, update, delete and raw SQL helpers, each subclass
 * working on one SQLite table. A subclass supplies the table name, the table creation, and the two
 * mappings between a row and its model: buildContentValues turns a model into column values for
 * writes, and cursor2Model turns the cursor's current row back into a model. Every operation gets
 * its database from the shared DBHelper singleton through getDatabase.
 */
package com.calrolix.cl_sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于实现基本SQL操作的基类
 *
 */
public abstract class BaseDao<T> {

    /**
     * Type names are padded with spaces so they can be appended straight after a column name when
     * building a CREATE TABLE string, as UserDao does.
     */
    protected final String VARCHAR = " VARCHAR ";
    protected final String INTEGER = " INTEGER ";
    protected final String LONG = " LONG ";
    protected final String DOUBLE = " DOUBLE ";

    public BaseDao() {
    }

    /**
     * 创数据表
     * @param db
     */
    protected abstract void onCreate(SQLiteDatabase db);

    protected abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * 把Cursor解析成对象
     * @param cursor
     * @return
     */
    protected abstract T cursor2Model(Cursor cursor);

    protected abstract ContentValues buildContentValues(T t);

    /**
     * Writes every column that buildContentValues maps; SQLiteDatabase.insert returns the new row
     * id, or -1 when the insert fails.
     */
    public long add(T t) {
        SQLiteDatabase db = getDatabase();
        return db.insert(getTableName(), null, buildContentValues(t));
    }

    /**
     * Looks up a row by its _ID key. The int is concatenated into the SQL directly, and only the
     * first matching row becomes a model; the result is null when no row matches.
     */
    public T query(int id) {
        T ret = null;
        SQLiteDatabase db = getDatabase();
        String sql = " SELECT * FROM " + getTableName() + " WHERE _ID=" + id;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            ret = cursor2Model(cursor);
            cursor.close();
            return ret;
        }
        cursor.close();
        return null;
    }

    /**
     * 根据某列的值,查询一行
     * @param columnName
     * @param value
     * @return
     */
    public T query(String columnName, String value) {
        T ret = null;
        SQLiteDatabase db = getDatabase();
        // Only the value is bound as a parameter; the column name goes into the SQL text, so it
        // must be a real column of this table.
        String sql = " SELECT * FROM " + getTableName() + " WHERE " + columnName + "=?";
        // String.valueOf turns a null value into the text null, so such a call matches rows
        // holding that word rather than SQL NULL.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(value)});
        if (cursor.moveToFirst()) {
            ret = cursor2Model(cursor);
        }
        cursor.close();
        return ret;
    }

    protected abstract String getTableName();

    /**
     * Reads every row of the table, in the order the cursor returns them.
     */
    public List<T> queryList() {
        return this.queryList(" SELECT * FROM " + getTableName());
    }


    protected List<T> queryList(String sql) {
        return this.queryList(sql, null);
    }


    protected List<T> queryList(String sql, String[] selectionArgs) {
        SQLiteDatabase db = getDatabase();
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        List<T> ret = new ArrayList<T>();

        try {
            while (cursor.moveToNext()) {
                T t = cursor2Model(cursor);
                ret.add(t);
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
            db.close();
        }
        return ret;
    }

    /**
     * Overwrites every column that buildContentValues produces for the row whose _ID equals id,
     * and returns the number of rows changed.
     */
    public int update(T t, int id) {
        return update(buildContentValues(t), "_ID=?", new String[]{"" + id});
    }

    /**
     * Needs a table with _PWD and _USERNAME columns, as UserDao's table has; it changes the
     * password of every row that carries that user name.
     */
    public void update(String name, String pwd) {
        String sql = " UPDATE " + getTableName() + " SET _PWD=? WHERE _USERNAME=?";
        getDatabase().execSQL(sql, new Object[]{String.valueOf(pwd), String.valueOf(name)});
    }

    public int update(T t, String where, String[] whereArgs) {
        return update(buildContentValues(t), where, whereArgs);
    }

    public int update(ContentValues cv, String where, String[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        int ret = getDatabase().update(getTableName(), cv, where, whereArgs);
        db.close();
        return ret;
    }

    public void execSQL(String sql) {
        SQLiteDatabase db = getDatabase();
        db.execSQL(sql);
        db.close();
    }

    public void execSQL(String sql, Object[] bindArgs) {
        SQLiteDatabase db = getDatabase();
        db.execSQL(sql, bindArgs);
        db.close();
    }

    /**
     * Both deletes return the number of rows removed, which is 0 when nothing matched.
     */
    public int del(int id) {
        return getDatabase().delete(getTableName(), "_ID=?", new String[]{"" + id});
    }

    public int delete(String name) {
        return getDatabase().delete(getTableName(), "_USERNAME=?", new String[]{"" + name});
    }

    protected SQLiteDatabase getDatabase() {
        return DBHelper.getInstance().getWritableDatabase();
    }
}
