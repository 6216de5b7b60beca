/*
 * Shrinks an image given by a Uri so it fits inside a maximum width and height, then writes it as
 * a JPEG under the app cache. The image is read twice. The first read takes only its bounds, to
 * pick a power-of-two sample size. The second decodes it at that sample size, and an exact scale
 * then brings it inside the limits. Settings come from the Builder and stay fixed once built.
 */
package com.obrerio.hyc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 图片压缩：把 Uri 指向的图片缩放到最大宽高以内，按给定质量存成 JPEG，放在缓存目录的 compressed 下。
 * 用 {@link Builder} 创建。
 */
public class Compressor {

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;

    private Compressor(Builder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
    }

    /**
     * 订阅时才在当前（调用方指定的）线程压缩，发出压缩后的文件；失败时发出错误。
     */
    public Observable<File> compressToFileAsObservable(final Uri uri) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compressToFile(uri);
            }
        });
    }

    /**
     * 同步压缩，返回生成的文件。
     */
    public File compressToFile(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法读取图片：" + uri);
        }
        // 先按 2 的幂取样，减少内存占用，再精确缩放
        int sample = 1;
        // Doubling stops before either side would drop below its limit, so the decode never comes
        // out smaller than needed; a 4000x3000 image with limits 612x816 stops at 2, because 3000
        // / 4 = 750 is under 816.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("无法解码图片：" + uri);
        }
        // The scale is capped at 1 so small images are never enlarged; the 2000x1500 decode above
        // gets min(612 / 2000, 816 / 1500) = 0.306 and becomes 612x459.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap when the size does not change, and
            // recycling it would then destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Runs even when compressing throws, so the stream is closed and the bitmap freed
            // either way.
            out.close();
            bitmap.recycle();
        }
        return file;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = open(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        // A Uri with no scheme or with the file scheme is read straight from its path; any other
        // scheme, such as content, goes through the content resolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * 压缩参数。默认最大 612x816、质量 80。
     */
    public static class Builder {
        private final Context context;
        private float maxWidth = 612f;
        private float maxHeight = 816f;
        private int quality = 80;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the Compressor holds no
            // reference to the context passed in.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
