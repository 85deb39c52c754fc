/*
 * Holds one SQLiteDatabase from the DbHelper singleton behind a lazily created shared instance and
 * forwards insert, update, delete and query calls to it. The two Update_tb_wallet methods set one
 * column on tb_wallet rows matched by wallet address, the erc20 variant also by contract address,
 * and return how many rows changed. closeReadableDatabase closes that database and clears the
 * shared instance, so a later getInstance builds a fresh one.
 */
package com.dalridex.lib_common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DbUtils {

    private static DbUtils dbUtils;

    SQLiteDatabase sdb;

    public DbUtils(Context context) {
        DbHelper dbHelper = DbHelper.getInstance(context);
        // getReadableDatabase still returns a writable database unless opening for writing fails,
        // which is why the write methods below work through it.
        sdb = dbHelper.getReadableDatabase();
    }

    public long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return sdb.insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed.
        return sdb.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return sdb.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return sdb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        // selectionArgs bind in order to the ? placeholders in sql.
        return sdb.rawQuery(sql, selectionArgs);
    }

    public void dropTable(SQLiteDatabase sqLiteDatabase, String tabName) {
        // Runs on the database passed in, not on sdb, and has no "if exists", so a missing table
        // raises an error.
        sqLiteDatabase.execSQL("drop table " + tabName);
    }

    /**
     * 按钱包地址更新指定字段
     *
     * @param column       字段名
     * @param value        新值
     * @param walletAdress 钱包地址
     */
    public int Update_tb_wallet_eth(String column, String value, String walletAdress) {

        ContentValues contentValues = new ContentValues();

        // column is not bound, so it must be one of DbHelper's column
        // constants. value is bound.
        contentValues.put(column, value);

        // Every row with the given address changes, so the count can exceed one; for example two
        // rows sharing an address both get the new value and 2 is returned.
        int updata = sdb.update(DbHelper.Table_NAME, contentValues, DbHelper.WALLETADRESS + "=?", new String[]{walletAdress});

        Log.e("Update  db  ", updata + "");

        return updata;
    }

    public int Update_tb_wallet_erc20(String column, String value, String walletAdress, String contractAdress) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(column, value);

        // The arguments bind in order: walletAdress to the first placeholder, contractAdress to
        // the second, so only rows matching both change.
        int updata = sdb.update(DbHelper.Table_NAME, contentValues, DbHelper.WALLETADRESS + "=?" + " AND " + DbHelper.CONTRACTADRESS + "=?", new String[]{walletAdress, contractAdress});

        Log.e("Update  db  ", updata + "");

        return updata;
    }

    public void closeReadableDatabase() {
        // This closes the shared database; the next getInstance opens it again.
        sdb.close();
        dbUtils = null;
    }

    //单例模式
    public static synchronized DbUtils getInstance(Context context) {

        // synchronized so concurrent first callers share one instance and one open database.
        if (dbUtils == null) {
            dbUtils = new DbUtils(context);
        }

        return dbUtils;
    }
}
