/*
 * Saves and looks up the store chosen for a phone number, brand code and city name in the store
 * table. saveStore overwrites by the table's three-column key, and getStore reads that same key
 * back into a StoreList.Stores that holds only the store name and id. Each method gets the
 * database from its own helper and closes it in a finally block. Exceptions inside the try are
 * printed, not thrown.
 */
package com.obrerio.hyc.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.db.DatabaseOpenHelper;

public class StoreDao {
    /**
     * sqlite数据库的帮助类
     */
    private DatabaseOpenHelper openHelper;

    public StoreDao(Context context) {
        if (openHelper == null) {
            openHelper = new DatabaseOpenHelper(context);
        }
    }

    /**
     * 保存店主门店
     *
     * @param phonenumber 手机号
     * @param brandcode   品牌代码
     * @param cityname    城市名
     * @param storename   门店名称
     * @param storeid     门店id
     */

    public void saveStore(String phonenumber, String brandcode, String cityname,
                          String storename, String storeid) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("phonenumber", phonenumber);
            values.put("brandcode", brandcode);
            values.put("cityname", cityname);
            values.put("storename", storename);
            values.put("storeid", storeid);

            // A second save with the same three key values replaces the first row: saving
            // name1/id1 and then name2/id2 for one key leaves name2/id2.
            db.replace("store", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 取得门店
     *
     * @param phonenumber 手机号
     * @param brandcode   品牌代码
     * @param cityname    城市名
     * @return 门店, 没有时为null
     */

    public StoreList.Stores getStore(String phonenumber,
                                     String brandcode, String cityname) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // Null or empty arguments become "" so no placeholder is bound to null. A row then matches
        // only if it was saved with those same strings.
        Cursor cursor = db
                .rawQuery(
                        "SELECT * FROM store WHERE phonenumber= ? and brandcode = ? and cityname = ?",
                        new String[]{TextUtils.isEmpty(phonenumber) ? "" : phonenumber,
                                TextUtils.isEmpty(brandcode) ? "" : brandcode,
                                TextUtils.isEmpty(cityname) ? "" : cityname});
        String storeName = null;
        String storeId = null;
        StoreList.Stores stores = null;
        try {
            if (cursor != null) {
                // The three values form the primary key, so at most one row matches, and only the
                // first row is read.
                if (cursor.moveToNext()) {
                    storeName = cursor.getString(cursor.getColumnIndex("storename"));
                    storeId = cursor.getString(cursor.getColumnIndex("storeid"));
                    stores = new StoreList.Stores();
                    // The storeid column becomes the store code.
                    stores.setStoreCode(storeId);
                    stores.setStoreName(storeName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return stores;
    }
}
