/*
 * Guards EvaluateActivity's camera and image-picking actions behind Android runtime permissions.
 * Each WithPermissionCheck method runs the action at once if all of its permissions are granted,
 * or else requests them under its own request code. The activity must forward its permission
 * results to onRequestPermissionsResult, which matches the code and then runs the action, reports
 * a denial, or reports a permanent refusal.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EvaluateActivityPermissionsDispatcher {
  /**
   * The two request codes, 6 and 7, are how onRequestPermissionsResult tells picking from camera
   * results.
   */
  private static final int REQUEST_PICKIMAGE = 6;

  private static final String[] PERMISSION_PICKIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SHOWCAMERA = 7;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private EvaluateActivityPermissionsDispatcher() {
  }

  static void showCameraWithPermissionCheck(EvaluateActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void pickImageWithPermissionCheck(EvaluateActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  /**
   * Unknown request codes fall to the default case and are ignored.
   */
  static void onRequestPermissionsResult(EvaluateActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImage();
      } else {
        // No rationale after a denial means the user chose not to be asked again, so
        // storageNeverAsk is called rather than storageDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
          target.storageNeverAsk();
        } else {
          target.storageDenied();
        }
      }
      break;
      case REQUEST_SHOWCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
          target.cameraNeverAsk();
        } else {
          target.cameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
