package com.obrerio.hyc.view.photocrop;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Options and files of one photo pick, read by {@link CropHelper} through
 * {@link CropHandler#getCropParams()}. The files live in the app's cache under crop/, which the
 * app's FileProvider (cache-path) shares with the camera.
 */
public class CropParams {

    /** Directory under the cache directory that holds the pick, camera and crop files. */
    public static final String CROP_DIR = "crop";

    /**
     * Where the result is written: the camera photo in the handleResult flow, the gallery copy,
     * and the crop output. A file:// Uri.
     */
    public Uri uri;
    /**
     * Camera target of the handleUCropResult flow, and the crop source when a camera photo taken
     * into {@link #uri} is cropped. A file:// Uri.
     */
    public Uri captureUri;
    /** Crop the picked photo (square) before delivering it. */
    public boolean enable = true;
    /** After delivering, also write a smaller JPEG and report it through onCompressed. */
    public boolean compress = false;

    /** Application context; null when built from a detached fragment. */
    final Context context;

    public CropParams(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        refreshUri();
    }

    /**
     * Points {@link #uri} and {@link #captureUri} at new, not yet existing files, so each pick
     * gets its own output and Glide does not show a cached earlier image.
     */
    public void refreshUri() {
        File dir = cropDir(context);
        long now = System.currentTimeMillis();
        uri = Uri.fromFile(new File(dir, "crop_" + now + ".jpg"));
        captureUri = Uri.fromFile(new File(dir, "capture_" + now + ".jpg"));
    }

    /**
     * The cache's crop/ directory, created if missing. Without a context the VM's temp directory
     * is used, which on Android is the app's cache directory too.
     */
    static File cropDir(Context context) {
        File base = context != null ? context.getCacheDir() : null;
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir", "/tmp"));
        }
        File dir = new File(base, CROP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
