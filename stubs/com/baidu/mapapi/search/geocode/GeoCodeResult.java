/* Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), a host SDK not served by any registry: the result of an address-to-point search (never asked for by the app). */
package com.baidu.mapapi.search.geocode;

/**
 * Result of a forward geocode; the stand-in never produces one.
 */
public class GeoCodeResult {
}
