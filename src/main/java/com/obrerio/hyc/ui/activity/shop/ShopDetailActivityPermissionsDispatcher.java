/*
 * Runs ShopDetailActivity.phoneState only once READ_PHONE_STATE is held:
 * phoneStateWithPermissionCheck calls it at once when granted, or requests the permission under
 * code 23. onRequestPermissionsResult has to receive the activity's result to finish the flow,
 * calling phoneState, phoneStateNeverAsk or phoneStateDenied.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopDetailActivityPermissionsDispatcher {

    private static final int REQUEST_PHONESTATE = 23;

    private static final String[] PERMISSION_PHONESTATE = new String[] {Manifest.permission.READ_PHONE_STATE};

    private ShopDetailActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(ShopDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }
    }

    static void onRequestPermissionsResult(ShopDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneState();
                } else {
                    // With no rationale offered after a refusal, the denial is treated as
                    // permanent and routed to phoneStateNeverAsk.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                        target.phoneStateNeverAsk();
                    } else {
                        target.phoneStateDenied();
                    }
                }
                break;
            // Results for other request codes are ignored.
            default:
                break;
        }
    }
}
