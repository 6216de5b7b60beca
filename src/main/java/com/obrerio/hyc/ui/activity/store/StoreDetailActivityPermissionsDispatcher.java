/*
 * Runs StoreDetailActivity.call only after the CALL_PHONE permission is granted, and asks the
 * system for it when it is missing. callWithPermissionCheck starts the flow. The activity must
 * forward its permission result here so that the answer is routed to the right method.
 */
package com.obrerio.hyc.ui.activity.store;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoreDetailActivityPermissionsDispatcher {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the reply to this request.
     */
    private static final int REQUEST_CALL = 26;

    private static final String[] PERMISSION_CALL = new String[]{"android.permission.CALL_PHONE"};

    private StoreDetailActivityPermissionsDispatcher() {
    }

    static void callWithPermissionCheck(StoreDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
            target.call();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(StoreDetailActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.call();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so callNeverAsk runs; otherwise callDenied runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                            PERMISSION_CALL)) {
                        target.callNeverAsk();
                    } else {
                        target.callDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
