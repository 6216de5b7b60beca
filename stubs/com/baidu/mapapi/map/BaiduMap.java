/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: the map controller of a MapView. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a {@link MapView}: its centre and the overlays drawn on it.
 */
public class BaiduMap {

    private final MapView mapView;
    final List<OverlayOptions> overlays = new ArrayList<>();
    LatLng center;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Applies the change (at once; the stand-in does not animate). */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null && update.target != null) {
            center = update.target;
            mapView.invalidate();
        }
    }

    /** Draws the overlay over the map. */
    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
            mapView.invalidate();
        }
    }
}
