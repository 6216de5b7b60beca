/* Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), a host SDK not served by any registry: the address found for a point. */
package com.baidu.mapapi.search.geocode;

/**
 * Result of a reverse geocode: the address parts of the point.
 */
public class ReverseGeoCodeResult {

    /** Address parts; only the city is filled. */
    public static class AddressComponent {
        /** City name with its suffix, e.g. "石家庄市". */
        public String city;
    }

    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
