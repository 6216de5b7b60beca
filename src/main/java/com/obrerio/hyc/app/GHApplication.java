/*
 * Opens three private preference files once at process start and exposes them as static fields, so
 * helpers can read them without a Context; they stay null until onCreate runs.
 */
package com.obrerio.hyc.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用入口：在任何界面读取之前打开各个配置文件。
 */
public class GHApplication extends Application {

    /**
     * 系统配置（引导页、定位、城市），SysConfigSharedPreferences 读取。
     */
    public static SharedPreferences sysconfig;
    /**
     * 商城配置（城市、品牌），ShopSharePreferences 读取。
     */
    public static SharedPreferences shopconfig;
    /**
     * 用户数据（token、用户信息、车辆），UserInfoSharedPreferences 读取。
     */
    public static SharedPreferences userconfig;

    @Override
    public void onCreate() {
        super.onCreate();
        sysconfig = getSharedPreferences("sysconfig", Context.MODE_PRIVATE);
        shopconfig = getSharedPreferences("shopconfig", Context.MODE_PRIVATE);
        // The file name is userinfo, unlike the field name, so opening a file by the field's name
        // would read a different file.
        userconfig = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }
}
