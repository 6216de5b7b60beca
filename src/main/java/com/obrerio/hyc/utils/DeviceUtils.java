/*
 * Reports the device maker and model from Build, plus a device id that is kept in its own
 * preferences file, so it is worked out once and read back on later calls.
 */
package com.obrerio.hyc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备信息：厂商、型号和设备唯一标识。
 */
public final class DeviceUtils {

    private static final String PREFS = "device_info";
    private static final String KEY_UUID = "device_uuid";

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备唯一标识。由 ANDROID_ID 生成（取不到时随机生成），首次生成后保存，之后不变。
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID gives the same id even if
            // the stored value is lost; the random fallback does not.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
        } else {
            uuid = UUID.randomUUID().toString();
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value for the next call.
        prefs.edit().putString(KEY_UUID, uuid).apply();
        return uuid;
    }
}
