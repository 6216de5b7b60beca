/*
 * Runs RateJobActivity's camera and image-picker actions only once their runtime permissions are
 * held. Each ...WithPermissionCheck method either calls the action at once or asks the system for
 * the missing group under its own request code. The activity must then pass the system's answer to
 * onRequestPermissionsResult, which uses that code to call the action again or one of the denied
 * or never-ask callbacks.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RateJobActivityPermissionsDispatcher {

    //权限请求码
    private static final int REQUEST_PICKIMAGE = 17;
    /**
     * Must differ from REQUEST_PICKIMAGE, because the result switch tells the two flows apart only
     * by this code.
     */
    private static final int REQUEST_SHOWCAMERA = 18;
    /**
     * 存储卡与照相机的权限数组
     */
    private static final String[]PERMISSION_PICKIMAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The camera flow also needs storage access, so a refusal of any one of these three counts as
     * a refusal for the camera.
     */
    private static final String[]PERMISSION_SHOWCAMERA = new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Private, so the class is used only through its static methods.
     */
    private RateJobActivityPermissionsDispatcher() {
    }


    static void showCameraWithPermissionCheck(RateJobActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera(); //运行时权限问题如果同意就打开相机
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);//否则提示用户给权限
        }
    }

    static void pickImageWithPermissionCheck(RateJobActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
            target.pickImage(); //运行时权限问题如果同意就选择图片
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);//否则提示用户给权限
        }
    }

    /**
     * grantResults must line up with the array requested under requestCode; verifyPermissions
     * accepts them only if every entry is granted.
     */
    static void onRequestPermissionsResult(RateJobActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImage();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
                        //返回false表示存储权限被拒绝且选择了"以后不再询问"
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
                    // As in the storage case, a false rationale answer after a refusal means the
                    // user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        target.cameraNeverAsk();
                    } else {
                        target.cameraDenied();
                    }
                }
                break;
            // Codes from other requests are ignored, so the activity can forward every permission
            // result here.
            default:
                break;
        }
    }
}
