/*
 * Gates RegisterActivity.phoneState behind READ_PHONE_STATE. phoneStateWithPermissionCheck runs it
 * at once when the permission is held, or otherwise requests it with code 19.
 * onRequestPermissionsResult, called from the activity, routes the answer for that code to
 * phoneState, phoneStateNeverAsk or phoneStateDenied.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RegisterActivityPermissionsDispatcher {
    private static final int REQUEST_PHONESTATE = 19;
    private static final String[] PERMISSION_PHONESTATE = new String[]{"android.permission.READ_PHONE_STATE"};

    private RegisterActivityPermissionsDispatcher() {
    }

    static void phoneStateWithPermissionCheck(RegisterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
            target.phoneState();
        } else {
            // The literal 19 matches REQUEST_PHONESTATE and the case below; any other request code
            // is ignored there.
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, 19);
        }
    }


    static void onRequestPermissionsResult(RegisterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 19:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneState();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                    target.phoneStateNeverAsk();
                } else {
                    target.phoneStateDenied();
                }
                break;
            default:
                break;
        }
    }
}
