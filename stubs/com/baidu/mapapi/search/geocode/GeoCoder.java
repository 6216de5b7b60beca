/* Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), a host SDK not served by any registry: names the nearest of a small built-in list of big Chinese cities. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Reverse geocoder without the search service: the city of a point is the nearest of a short
 * list of big cities. The result is posted to the main thread and goes to the listener set at
 * that time, so the listener may be set after {@link #reverseGeoCode} (as the app does).
 */
public class GeoCoder {

    /** City name, latitude, longitude. */
    private static final Object[][] CITIES = {
            {"北京市", 39.9042, 116.4074},
            {"上海市", 31.2304, 121.4737},
            {"天津市", 39.3434, 117.3616},
            {"重庆市", 29.5630, 106.5516},
            {"广州市", 23.1291, 113.2644},
            {"深圳市", 22.5431, 114.0579},
            {"石家庄市", 38.0428, 114.5149},
            {"郑州市", 34.7466, 113.6254},
            {"武汉市", 30.5928, 114.3055},
            {"成都市", 30.5728, 104.0668},
            {"杭州市", 30.2741, 120.1551},
            {"南京市", 32.0603, 118.7969},
            {"西安市", 34.3416, 108.9398},
            {"沈阳市", 41.8057, 123.4315},
            {"哈尔滨市", 45.8038, 126.5349},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts naming the point; returns false when no point was given. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.city = nearestCity(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address));
                }
            }
        });
        return true;
    }

    private static String nearestCity(LatLng point) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(point.latitude));
        for (Object[] city : CITIES) {
            double dLat = point.latitude - (Double) city[1];
            double dLng = (point.longitude - (Double) city[2]) * cos;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (String) city[0];
            }
        }
        return best;
    }
}
