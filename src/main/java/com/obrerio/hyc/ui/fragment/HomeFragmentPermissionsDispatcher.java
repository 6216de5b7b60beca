/*
 * Gates HomeFragment's location lookup behind the fine and coarse location permissions.
 * getLocationWithPermissionCheck calls getLocation at once when they are already held, and
 * otherwise has the fragment request them. The fragment's permission result must then reach
 * onRequestPermissionsResult, which calls getLocation, locationNeverAsk or locationDenied.
 */
package com.obrerio.hyc.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_GETLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static final int REQUEST_GETLOCATION = 10;

    private HomeFragmentPermissionsDispatcher() {
    }

    static void getLocationWithPermissionCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            target.requestPermissions(PERMISSION_GETLOCATION, 10);
        }
    }

    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        // Only code 10, the code used in the request above, is handled; results with any other
        // code are ignored.
        if (requestCode == 10) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getLocation();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
                    target.locationNeverAsk();
                } else {
                	target.locationDenied();
                }
            }
        }
    }
}
