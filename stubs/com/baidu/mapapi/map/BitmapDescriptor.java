/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: a marker image. */
package com.baidu.mapapi.map;

/**
 * A marker image given by a drawable resource; the map view decodes it when drawing.
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
