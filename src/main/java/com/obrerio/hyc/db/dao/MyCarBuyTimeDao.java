/*
 * Stores and reads one purchase time for each car type code in the mycartime table. Each call gets
 * the database from this object's own helper, does one replace or query, and closes the database
 * before returning. Errors raised inside the try are printed and swallowed.
 */
package com.obrerio.hyc.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrerio.hyc.db.DatabaseOpenHelper;

/**
 * 获取我车的购买时间
 */

public class MyCarBuyTimeDao {
    /**
     * sqlite数据库的帮助类
     */
    private DatabaseOpenHelper openHelper;

    public MyCarBuyTimeDao(Context context) {
        if (openHelper == null) {
            openHelper = new DatabaseOpenHelper(context);
        }
    }

    /**
     * 保存车型的购买时间
     *
     * @param mycarTypeCode 车型
     * @param buyTime       购买时间
     */
    public void saveCarBuyTime(String mycarTypeCode, String buyTime) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("mycartypecode", mycarTypeCode);
            values.put("buytime", buyTime);

            // replace deletes any row with the same mycartypecode before inserting, so saving t1
            // and then t2 for one type code leaves only t2.
            db.replace("mycartime", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 取得购买时间
     *
     * @param mycarTypeCode 车辆型号
     * @return 购买时间, 没有时为空字符串
     */
    public String getBuyTimeByMyCarTypeCode(String mycarTypeCode) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // SQLite matches column names without regard to case, so myCarTypeCode refers to
        // mycartypecode. This call sits outside the try, so its failures reach the caller.
        Cursor cursor = db.rawQuery("SELECT buytime from mycartime where myCarTypeCode=?", new String[]{mycarTypeCode});
        // Stays empty when no row matches or reading fails.
        String buytime = "";
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    buytime = cursor.getString(cursor.getColumnIndex("buytime"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return buytime;
    }

}
