/* Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), a host SDK not served by any registry: the geocoder callback. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives the results of a {@link GeoCoder}.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
