/*
 * Gates MainActivity.downloadFile behind both storage permissions: it runs at once when they are
 * held, otherwise they are requested with code 14. MainActivity.onRequestPermissionsResult passes
 * the result back here, where a full grant starts the download.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADFILE = 14;

  private static final String[] PERMISSION_DOWNLOADFILE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void downloadFileWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADFILE)) {
      target.downloadFile();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADFILE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadFile();
        } else {
          // No rationale after a refusal means never ask again was chosen, so storageNeverAsk is
          // called; otherwise storageDenied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADFILE)) {
            target.storageNeverAsk();
          } else {
            target.storageDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
