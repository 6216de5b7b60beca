/* Stand-in for the Baidu location SDK (com.baidu.location), a host SDK with native parts not served by any registry:
 * reports a set position, read from the system property "baidu.location" ("lat,lng"), defaulting
 * to a fixed point in Shijiazhuang, with the city named by the GeoCoder stand-in. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. After {@link #start()} it delivers network fixes (TypeNetWorkLocation) on
 * the main thread: the first at once, then every scan span (if 1000 ms or more) until
 * {@link #stop()}. The position comes from the system property {@code baidu.location}
 * ("lat,lng"), else 38.042017,114.57982.
 */
public class LocationClient {

    /** System property holding the position to report, "lat,lng". */
    private static final String PROPERTY = "baidu.location";
    private static final double DEFAULT_LATITUDE = 38.042017;
    private static final double DEFAULT_LONGITUDE = 114.57982;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (started) {
                locate();
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    /** Starts delivering fixes. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    /** Stops delivering fixes. */
    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private void locate() {
        final LatLng point = position();
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                location.locType = BDLocation.TypeNetWorkLocation;
                location.latitude = point.latitude;
                location.longitude = point.longitude;
                if (option.needAddress && result != null && result.getAddressDetail() != null) {
                    location.city = result.getAddressDetail().city;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                if (started && option.scanSpan >= 1000) {
                    handler.postDelayed(locate, option.scanSpan);
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private static LatLng position() {
        String value = System.getProperty(PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                } catch (NumberFormatException e) {
                    // fall through to the default point
                }
            }
        }
        return new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
    }
}
