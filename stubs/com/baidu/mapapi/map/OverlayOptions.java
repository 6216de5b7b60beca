/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: what is drawn over the map. */
package com.baidu.mapapi.map;

/**
 * Base of the things that {@link BaiduMap#addOverlay(OverlayOptions)} draws over the map.
 */
public abstract class OverlayOptions {
}
