/* Stand-in for the Baidu location SDK (com.baidu.location), a host SDK with native parts not served by any registry: one location fix. */
package com.baidu.location;

/**
 * A fix: its kind, position and (when the address was asked for) city.
 */
public class BDLocation {

    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** City name with its suffix (e.g. "石家庄市"), or null when no address was asked for. */
    public String getCity() {
        return city;
    }
}
