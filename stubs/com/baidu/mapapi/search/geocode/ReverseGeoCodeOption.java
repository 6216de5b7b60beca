/* Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), a host SDK not served by any registry: the point to name. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Parameters of a reverse geocode: the point to name.
 */
public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
