/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: a change of the map's view. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map's view; made by {@link MapStatusUpdateFactory}.
 */
public final class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
