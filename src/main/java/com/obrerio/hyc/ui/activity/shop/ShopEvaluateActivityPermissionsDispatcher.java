/*
 * Gates two actions of ShopEvaluateActivity behind runtime permissions: showCamera needs the
 * camera plus external storage read and write, while pickImage needs only the two storage
 * permissions. Each check method runs its action at once when every listed permission is held,
 * otherwise requests them under its own code, 25 for the camera and 24 for picking.
 * onRequestPermissionsResult routes the answer by that code, and a refusal splits into never-ask
 * or denied callbacks depending on whether a rationale is still offered.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopEvaluateActivityPermissionsDispatcher {

    private static final int REQUEST_PICKIMAGE = 24;

    private static final String[] PERMISSION_PICKIMAGE = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_SHOWCAMERA = 25;

    /**
     * The camera set includes both storage permissions, so once all three are granted here, a
     * later pickImage check passes without a new request.
     */
    private static final String[] PERMISSION_SHOWCAMERA = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ShopEvaluateActivityPermissionsDispatcher() {
    }

    static void showCameraWithPermissionCheck(ShopEvaluateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }

    static void pickImageWithPermissionCheck(ShopEvaluateActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
            target.pickImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
        }
    }

    /**
     * Each code maps back to the action that asked, so a new guarded action needs its own code and
     * case.
     */
    static void onRequestPermissionsResult(ShopEvaluateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImage();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
                        // Storage refusals go to the storage callbacks; there is no callback
                        // specific to picking images.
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
