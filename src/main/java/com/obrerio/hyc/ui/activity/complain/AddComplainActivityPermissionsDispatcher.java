/*
 * Gates the camera and gallery pickers of AddComplainActivity behind runtime permissions. Each
 * check runs the picker at once when every permission is already held, and otherwise requests them
 * under its own request code. The activity forwards the permission result back here, and it is
 * routed by that code to the picker, the denied handler or the never-ask handler.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddComplainActivityPermissionsDispatcher {

  /**
   * Request codes must differ so onRequestPermissionsResult can tell which pending action a result
   * belongs to.
   */
  private static final int REQUEST_PICKIMAGE = 0;

  private static final int REQUEST_SHOWCAMERA = 1;

  private static final String[] PERMISSION_PICKIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddComplainActivityPermissionsDispatcher() {
  }

  static void showCameraWithPermissionCheck(@NonNull AddComplainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  static void pickImageWithPermissionCheck(@NonNull AddComplainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  /**
   * Runs the action only when every requested permission was granted. After a refusal, a false
   * rationale flag means the user chose not to be asked again, so the never-ask handler runs;
   * otherwise the plain denied handler runs.
   */
  static void onRequestPermissionsResult(@NonNull AddComplainActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImage();
      } else {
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
