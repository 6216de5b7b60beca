/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: makes changes of the map's view. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Factory of {@link MapStatusUpdate}s.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Centres the map on the point. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }
}
