/*
 * Runs RescueCallActivity.call only when CALL_PHONE is held. It checks the current grant, and if
 * the permission is missing it requests it under code 20. When the activity forwards the result,
 * the dispatcher routes it to call, callNeverAsk or callDenied.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RescueCallActivityPermissionsDispatcher {
  private static final int REQUEST_CALL = 20;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CALL_PHONE"};

  private RescueCallActivityPermissionsDispatcher() {
  }

  static void callWithPermissionCheck(RescueCallActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  /**
   * Results with any other request code are ignored. The method does nothing unless the activity
   * forwards its onRequestPermissionsResult here.
   */
  static void onRequestPermissionsResult(RescueCallActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.call();
        } else {
          // A denial with no rationale left to show is treated as "never ask again". Otherwise the
          // denial is treated as an ordinary one.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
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
