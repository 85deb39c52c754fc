/*
 * Opens the wallet SQLite database through a process-wide singleton and defines its one table,
 * tb_wallet, whose column names are exposed as constants for use elsewhere. onCreate builds the
 * table with an autoincrement _id and every other column stored as text, including balance and
 * decimal count. onUpgrade drops the table and recreates it, so stored rows are lost whenever
 * VERSION rises.
 */
package com.dalridex.lib_common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper dbHelper;

    public final static String DATABASE_NAME = "wallet.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
     */
    private final static int VERSION = 1;

    /**
     * Private, so instances come only from getInstance.
     */
    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The name, factory and version arguments are not used; the fixed name and VERSION are
        // passed instead.
        super(context, DATABASE_NAME, null, VERSION);
    }

    public static final String Table_NAME = "tb_wallet";
    //钱包id
    public final static String WALLETID = "walletId";
    //钱包地址
    public final static String WALLETADRESS = "walletAdress";
    //钱包名称
    public final static String WALLET_NAME = "walletName";
    //钱包货币法币
    public final static String WALLETMONEY = "walletMoney";
    //钱包货币余额
    public final static String WALLETBALANCE = "walletBalance";
    //合约地址
    public final static String CONTRACTADRESS = "contractAdress";
    //币种
    public final static String TOKEN_NAME = "tokenName";
    //币种图标
    public final static String ICONURL = "iconUrl";
    //小数位数
    public final static String DECIMACOUNT = "decimalCount";
    //钱包类型
    public final static String WALLET_TYPE = "walletType";
    //货币地址类型
    public final static String ADRESS_TYPE = "adressType";


    //创建表名和字段信息
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // "if not exists" lets this run safely when the table is already there.
        String createTable = "create table if not exists " + Table_NAME + "(" +
                "_id integer primary key autoincrement,"
                + ADRESS_TYPE + " text,"
                + CONTRACTADRESS + " text,"
                + ICONURL + " text,"
                + WALLETADRESS + " text,"
                + WALLETBALANCE + " text,"
                + WALLETID + " text,"
                + TOKEN_NAME + " text,"
                + WALLETMONEY + " text,"
                + WALLET_NAME + " text,"
                + DECIMACOUNT + " text,"
                + WALLET_TYPE + " text)";

        sqLiteDatabase.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored wallet row is dropped before the table is rebuilt.
        db.execSQL("drop table if exists " + Table_NAME);
        onCreate(db);
    }

    //单例模式
    public static synchronized DbHelper getInstance(Context context) {

        if (dbHelper == null) {
            // Only the context from the first call is kept; later callers' contexts are ignored.
            dbHelper = new DbHelper(context);
        }

        return dbHelper;
    }

}
