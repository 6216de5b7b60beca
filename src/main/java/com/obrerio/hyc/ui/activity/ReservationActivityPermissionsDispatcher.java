/*
 * Runs ReservationActivity.phoneState only when READ_PHONE_STATE is held. If the permission is
 * missing, it requests it and later routes the forwarded result to phoneState, phoneStateNeverAsk
 * or phoneStateDenied.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReservationActivityPermissionsDispatcher {
  /**
   * Request code 21 marks this request so that onRequestPermissionsResult can pick its result out
   * from other permission results.
   */
  private static final int REQUEST_PHONESTATE = 21;

  private static final String[] PERMISSION_PHONESTATE = new String[]{"android.permission.READ_PHONE_STATE"};

  private ReservationActivityPermissionsDispatcher() {
  }

  static void phoneStateWithPermissionCheck(ReservationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
      target.phoneState();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
    }
  }

  static void onRequestPermissionsResult(ReservationActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHONESTATE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.phoneState();
        } else {
          // With no rationale left to show, the denial counts as "never ask again". Otherwise it
          // counts as an ordinary denial.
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
