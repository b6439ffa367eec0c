/*
 * Stores saved login accounts in table T_CL_USER on top of BaseDao's generic operations, with one
 * row per user name holding its password and a last-login flag. addToDb resets every flag before
 * saving and marking an account.
 */
package com.calrolix.cl_sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrolix.cl_sdk.bean.UserBean;

/**
 * 记录用户账号
 *
 */

public class UserDao extends BaseDao<UserBean> {

    private final String _TABLE = "T_CL_USER";
    private final String _ID = "_ID";
    public static final String _USERNAME = "_USERNAME";
    public final String _PWD = "_PWD";
    public final String _LAST_LOGIN_FLAG = "_LAST_LOGIN_FLAG";     //是否是上次登录账号

    @Override
    protected void onCreate(SQLiteDatabase db) {
        String sql = new StringBuffer(" CREATE TABLE IF NOT EXISTS ")
                .append(getTableName())
                .append(" ( ")
                .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
                .append(" , ").append(_USERNAME).append(VARCHAR)
                .append(" , ").append(_PWD).append(VARCHAR)
                .append(" , ").append(_LAST_LOGIN_FLAG).append(VARCHAR)
                .append(" ) ").toString();
        db.execSQL(sql);
    }

    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    protected UserBean cursor2Model(Cursor cursor) {
        // Columns are read by name, so their order in SELECT * does not matter; the _ID column is
        // not carried into UserBean.
        String userName = cursor.getString(cursor.getColumnIndex(_USERNAME));
        String pwd = cursor.getString(cursor.getColumnIndex(_PWD));
        String lastLoginFlag = cursor.getString(cursor.getColumnIndex(_LAST_LOGIN_FLAG));
        return new UserBean(userName, pwd, lastLoginFlag);
    }

    @Override
    protected ContentValues buildContentValues(UserBean e) {
        ContentValues cv = new ContentValues();
        cv.put(_USERNAME, e.userName);
        cv.put(_PWD, e.pwd);
        cv.put(_LAST_LOGIN_FLAG, e.lastLoginFlag);
        return cv;
    }

    public String userName;
    public String passWord;

    public void addToDb(UserBean bean) {
        UserDao dao = new UserDao();

        // Clears the flag on every row first, outside the try, so a failure at this step
        // propagates to the caller.
        String clearSql = "update " + _TABLE + " set " + _LAST_LOGIN_FLAG + " =0 ";
        dao.getDatabase().execSQL(clearSql);

        try {
            // Example: with rows alice=1 and bob=0, saving bob first sets both flags to 0, then
            // finds bob and rewrites his row with flag 1 and the bean's password. A new name is
            // inserted with whatever lastLoginFlag the bean already carries.
            if (dao.query(_USERNAME, bean.userName) == null) {
                dao.add(bean);
            } else {
                bean.lastLoginFlag = "1";
                dao.getDatabase().update(_TABLE, buildContentValues(bean), _USERNAME + "= ?", new String[]{bean.userName});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getTableName() {
        return _TABLE;
    }
}
