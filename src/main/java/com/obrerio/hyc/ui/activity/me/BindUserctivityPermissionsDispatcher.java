/*
 * Runs BindUserctivity's camera and image-picking actions only once their runtime permissions are
 * held. Each check method runs the action at once if every permission in its set is granted, or
 * else requests that set under its own request code. The activity must pass its permission results
 * to onRequestPermissionsResult, which matches the code and then runs the action or reports the
 * refusal.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs BindUserctivity's camera and image-picking actions only after their runtime permissions
 * are granted.
 */
final class BindUserctivityPermissionsDispatcher {
  /**
   * The two request codes must differ, since they are the only way to tell the results apart.
   */
  private static final int REQUEST_PICKIMAGE = 15;

  private static final int REQUEST_SHOWCAMERA = 16;

  private static final String[] PERMISSION_PICKIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private BindUserctivityPermissionsDispatcher() {
  }

  static void showCameraWithPermissionCheck(BindUserctivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void pickImageWithPermissionCheck(BindUserctivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  static void onRequestPermissionsResult(BindUserctivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImage();
      } else {
        // After a refusal, false here means the system will no longer show the prompt, so the
        // never-ask handler runs instead of the denied one.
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
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
