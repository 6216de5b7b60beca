/*
 * Creates and opens the local SQLite file behind MyCarBuyTimeDao and StoreDao, with a store table
 * keyed by phone number, brand code and city name, and a mycartime table keyed by car type code.
 * The store table is made only when the file is first created. The mycartime table is created on
 * every open, so it exists even in a file whose onCreate did not make it.
 */
package com.obrerio.hyc.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库创建,没有打开或者关闭数据库的操作,sqliteOpenHelper类会自动保理
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cgahyc.db";
    private static final int DB_VERSION = 1;

    /**
     * With a three-column primary key, a replace that has the same phone number, brand code and
     * city name overwrites the earlier row.
     */
    private static final String CREATE_TABLE_STORE = "CREATE TABLE IF NOT EXISTS store("
            + "phonenumber VARCHAR(50),"
            + "brandcode VARCHAR(50),"
            + "cityname VARCHAR(50),"
            + "storename VARCHAR(50),"
            + "storeid VARCHAR(50),"
            + "PRIMARY KEY(phonenumber,brandcode,cityname)"
            + ")";

    private static final String CREATE_TABLE_MYCARTIME = "CREATE TABLE IF NOT EXISTS mycartime("
            + "mycartypecode VARCHAR(50) PRIMARY KEY,"
            + "buytime VARCHAR(50)"
            + ")";


    /**
     * 默认的构造器
     *
     * @param context
     */
    public DatabaseOpenHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION, null);
    }

    /**
     * @param context      上下文
     * @param name         数据库的名字
     * @param factory      游标的工厂，也就是查询数据的时候返回一个游标对象给我们用于查询数据
     * @param version      数据库的版本
     * @param errorHandler 数据库出错时的处理
     */
    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version, DatabaseErrorHandler errorHandler) {

        super(context, name, factory, version, errorHandler);
    }

    /**
     * 数据库第一次创建时调用该方法
     *
     * @param db 数据库对象
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STORE);
    }

    /**
     * 数据库打开后调用, 确保购买时间表存在
     *
     * @param db
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // IF NOT EXISTS makes this statement do nothing after the first open.
        db.execSQL(CREATE_TABLE_MYCARTIME);
    }

    /**
     * Does nothing, so raising DB_VERSION would leave the existing tables and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
