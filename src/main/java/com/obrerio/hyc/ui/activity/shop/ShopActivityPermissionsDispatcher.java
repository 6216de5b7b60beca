/*
 * Performs the READ_PHONE_STATE check for ShopActivity in two steps: phoneStateWithPermissionCheck
 * calls phoneState at once if the permission is held, otherwise asks the system.
 * onRequestPermissionsResult then routes the answer to phoneState, phoneStateNeverAsk or
 * phoneStateDenied. ShopActivity must forward its permission results here for the second step to
 * run.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopActivityPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches to recognise this permission's answer.
   */
  private static final int REQUEST_PHONESTATE = 22;

  private static final String[] PERMISSION_PHONESTATE = new String[] {"android.permission.READ_PHONE_STATE"};

  private ShopActivityPermissionsDispatcher() {
  }

  static void phoneStateWithPermissionCheck(ShopActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
      target.phoneState();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }
  }

  static void onRequestPermissionsResult(ShopActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONESTATE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.phoneState();
        } else {
          // After a denial, no rationale to show means further requests would not prompt the user,
          // so the never-ask handler runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
            target.phoneStateNeverAsk();
          } else {
            target.phoneStateDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
