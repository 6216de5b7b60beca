/*
 * Guards CustomerServiceFragment's gallery and camera actions with runtime permission checks. Each
 * check method runs the action at once when every listed permission is held; otherwise it asks the
 * system under its own request code. The fragment forwards the answer to
 * onRequestPermissionsResult. That method matches the code and runs the action, or the denied or
 * never-ask handler.
 */
package com.obrerio.hyc.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class CustomerServiceFragmentPermissionsDispatcher {
  /**
   * Codes 4 and 5 tell the two flows apart when results arrive, so they must stay distinct.
   */
  private static final int REQUEST_PICKIMAGE = 4;

  private static final String[] PERMISSION_PICKIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CustomerServiceFragmentPermissionsDispatcher() {
  }

  /**
   * 拍照获取图片
   */
  static void showCameraWithPermissionCheck(CustomerServiceFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }
  }

  private static final int REQUEST_SHOWCAMERA = 5;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * 从相册中选择一张图片
   */
  static void pickImageWithPermissionCheck(CustomerServiceFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      target.requestPermissions(PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  static void onRequestPermissionsResult(CustomerServiceFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // The action runs only when every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      } else {
        // A refusal with no rationale to show is taken as never-ask-again, and a refusal with a
        // rationale as an ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
          target.cameraNeverAsk();
        } else {
          target.cameraDenied();
        }
      }
      break;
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
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
