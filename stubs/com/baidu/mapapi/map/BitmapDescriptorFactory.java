/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: makes marker images. */
package com.baidu.mapapi.map;

/**
 * Factory of {@link BitmapDescriptor}s.
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** A marker image from a drawable resource of the app. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
