package com.obrerio.hyc.view.photocrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the camera or the gallery, optionally crops it square with uCrop and
 * optionally compresses it, reporting each outcome to a {@link CropHandler}.
 * <p>
 * Flow: the screen starts the gallery ({@link #buildGalleryIntent} with {@link #REQUEST_GALLERY})
 * or the camera ({@link #pickFromCamera}, which uses {@link #REQUEST_CAMERA}) and passes every
 * activity result to {@link #handleResult} (camera photo in {@code CropParams.uri}) or
 * {@link #handleUCropResult} (camera photo in {@code CropParams.captureUri}). With
 * {@code enable} the photo goes through uCrop (started with {@code handler.handleIntent},
 * request {@link #REQUEST_CROP}) into {@code CropParams.uri}; then {@code onPhotoCropped} gets the
 * file, and with {@code compress} {@code onCompressed} gets a smaller copy. Results of other
 * request codes are ignored.
 */
public final class CropHelper {

    /** Request code of the gallery pick; screens start {@link #buildGalleryIntent} with it. */
    public static final int REQUEST_GALLERY = 127;
    /** Request code of the camera. */
    public static final int REQUEST_CAMERA = 128;
    /** Request code of the crop screen (uCrop's own). */
    public static final int REQUEST_CROP = UCrop.REQUEST_CROP;

    /** Longest side of a cropped image, in pixels. */
    private static final int CROP_MAX_SIZE = 600;
    /** Longest side of a compressed image, in pixels. */
    private static final int COMPRESS_MAX_SIZE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private CropHelper() {
    }

    /**
     * An intent that lets the user pick one image from the gallery; the result's data is its Uri.
     */
    public static Intent buildGalleryIntent(CropParams params) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Starts the gallery from the activity with {@link #REQUEST_GALLERY}.
     */
    public static void pickFromGallery(Activity activity) {
        activity.startActivityForResult(buildGalleryIntent(null), REQUEST_GALLERY);
    }

    /**
     * Starts the camera from the activity with {@link #REQUEST_CAMERA}; it writes the photo to
     * {@code output} (a FileProvider content Uri of CropParams.uri or captureUri).
     */
    public static void pickFromCamera(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Handles a result of the flow whose camera photo is in {@code CropParams.uri}.
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        handle(handler, requestCode, resultCode, data, false);
    }

    /**
     * Handles a result of the flow whose camera photo is in {@code CropParams.captureUri}
     * (the profile photo, cropped by uCrop into {@code CropParams.uri}).
     */
    public static void handleUCropResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        handle(handler, requestCode, resultCode, data, true);
    }

    private static void handle(CropHandler handler, int requestCode, int resultCode, Intent data, boolean cameraInCapture) {
        if (handler == null) {
            return;
        }
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = data == null ? null : UCrop.getError(data);
            handler.onFailed(error == null || error.getMessage() == null ? "裁剪失败" : error.getMessage());
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        CropParams params = handler.getCropParams();
        if (params == null) {
            handler.onFailed("CropParams 为空");
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraInCapture) {
                    onPicked(handler, params, params.captureUri);
                } else if (params.enable) {
                    // The crop writes to uri, so the photo is moved to captureUri first.
                    File photo = new File(params.uri.getPath());
                    File source = new File(params.captureUri.getPath());
                    Uri from = photo.renameTo(source) ? params.captureUri : params.uri;
                    onPicked(handler, params, from);
                } else {
                    onPicked(handler, params, params.uri);
                }
                break;
            case REQUEST_GALLERY:
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    handler.onFailed("未获取到图片");
                    return;
                }
                if (params.enable) {
                    onPicked(handler, params, picked);
                } else {
                    // A copy in uri gives the screens a file they can read by path.
                    onPicked(handler, params, copyTo(params.context, picked, params.uri) ? params.uri : picked);
                }
                break;
            default: // REQUEST_CROP
                Uri output = data == null ? null : UCrop.getOutput(data);
                deliver(handler, params, output != null ? output : params.uri);
                break;
        }
    }

    /**
     * Crops the source when asked to, else delivers it as it is.
     */
    private static void onPicked(CropHandler handler, CropParams params, Uri source) {
        if (!params.enable) {
            deliver(handler, params, source);
            return;
        }
        if (params.context == null) {
            handler.onFailed("无法裁剪图片");
            return;
        }
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        Intent intent = UCrop.of(source, params.uri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(CROP_MAX_SIZE, CROP_MAX_SIZE)
                .withOptions(options)
                .getIntent(params.context);
        handler.handleIntent(intent, REQUEST_CROP);
    }

    private static void deliver(CropHandler handler, CropParams params, Uri uri) {
        handler.onPhotoCropped(uri);
        if (params.compress) {
            Uri compressed = compress(params.context, uri);
            if (compressed != null) {
                handler.onCompressed(compressed);
            } else {
                handler.onFailed("图片压缩失败");
            }
        }
    }

    /**
     * Writes a JPEG of at most {@link #COMPRESS_MAX_SIZE} pixels per side next to the crop files
     * and returns its file Uri, or null when the image cannot be read.
     */
    private static Uri compress(Context context, Uri source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, source, options);
        if (bitmap == null) {
            return null;
        }
        File out = new File(CropParams.cropDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
            return Uri.fromFile(out);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(os);
            bitmap.recycle();
        }
    }

    private static Bitmap decode(Context context, Uri source, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = open(context, source);
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Copies the content of {@code from} into the file of {@code to}; false when it cannot.
     */
    private static boolean copyTo(Context context, Uri from, Uri to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = open(context, from);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(new File(to.getPath()));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return context == null ? null : context.getContentResolver().openInputStream(uri);
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
