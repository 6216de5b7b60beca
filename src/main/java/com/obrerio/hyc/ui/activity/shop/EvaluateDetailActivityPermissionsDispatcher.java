/*
 * Runs the camera and image-picker actions of EvaluateDetailActivity only when the runtime
 * permissions they need are held. If every permission in the set is already granted, the action
 * runs at once. If not, the system is asked for the missing permissions under request code 9
 * (camera) or 8 (image). The activity has to pass its permission results to
 * onRequestPermissionsResult. That method either runs the action after a grant or calls the
 * matching denied or never-ask callback.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

// 编写权限的通用代码
final class EvaluateDetailActivityPermissionsDispatcher {
	private static final String[] PERMISSION_PICKIMAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	/**
	 * These request codes are how onRequestPermissionsResult tells which action a returned result
	 * belongs to.
	 */
	private static final int REQUEST_PICKIMAGE = 8;

	/**
	 * The camera action also needs both storage permissions, so all three must be granted.
	 */
	private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	private static final int REQUEST_SHOWCAMERA = 9;

	private EvaluateDetailActivityPermissionsDispatcher() {
	}

	static void showCameraWithPermissionCheck(EvaluateDetailActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
			target.showCamera();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
		}

	}

	static void pickImageWithPermissionCheck(EvaluateDetailActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
			target.pickImage();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
		}
	}

	static void onRequestPermissionsResult(EvaluateDetailActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PICKIMAGE:
				// Passes only if every entry in grantResults is granted; one denied storage
				// permission counts as a denial.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.pickImage();
				} else {
					// After a denial, no rationale flag means the system will not show the request
					// again, for example because the user chose not to be asked. In that case
					// storageNeverAsk is called; otherwise the denial is treated as temporary.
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
			// Results for any other request code are ignored, leaving them to the activity's own
			// handling.
			default:
				break;
		}
	}
}
