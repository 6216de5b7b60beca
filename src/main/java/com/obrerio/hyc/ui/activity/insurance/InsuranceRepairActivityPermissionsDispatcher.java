/*
 * Runs InsuranceRepairActivity's call, camera and image-picking actions only once their runtime
 * permissions are granted. Each ...WithPermissionCheck method runs its action at once if every
 * listed permission is held, and otherwise requests them under its own request code.
 * onRequestPermissionsResult, to which the activity must forward its results, maps that code back
 * to the action or to its denied or never-ask callback.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class InsuranceRepairActivityPermissionsDispatcher {
  /**
   * The three request codes must stay distinct, since onRequestPermissionsResult tells the flows
   * apart only by code.
   */
  private static final int REQUEST_CALL = 11;

  private static final String[] PERMISSION_CALL = new String[]{"android.permission.CALL_PHONE"};

  private static final int REQUEST_PICKIMAGE = 12;

  private static final String[] PERMISSION_PICKIMAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SHOWCAMERA = 13;

  /**
   * The camera flow also asks for storage, so all three permissions must be held before showCamera
   * runs.
   */
  private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private InsuranceRepairActivityPermissionsDispatcher() {
  }

  static void callWithPermissionCheck(InsuranceRepairActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.call();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void showCameraWithPermissionCheck(InsuranceRepairActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void pickImageWithPermissionCheck(InsuranceRepairActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  static void onRequestPermissionsResult(InsuranceRepairActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
      // verifyPermissions is true only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.call();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
        target.callNeverAsk();
      } else {
        target.callDenied();
      }
      break;
      case REQUEST_PICKIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImage();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
        target.storageNeverAsk();
      } else {
        target.storageDenied();
      }
      break;
      case REQUEST_SHOWCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
        target.cameraNeverAsk();
      } else {
        target.cameraDenied();
      }
      break;
      // Codes from other requests are ignored.
      default:
      break;
    }
  }
}
