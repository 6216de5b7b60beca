/* Stand-in for the Luban image compression library 1.0.x (not served by any registry): compresses
 * a picture into a JPEG in the app's cache directory with the platform Bitmap APIs and reports the
 * result to an OnCompressListener. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builder-style compressor with the 1.0.x chain
 * {@code Luban.get(ctx).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(l).launch()}.
 * The picture is sampled down so its longer side is at most 1280 px and
 * written as a JPEG of quality 60 to {@code <cacheDir>/luban_disk_cache/<millis>_<n>.jpg}.
 * The work runs on the calling thread; the outcome is posted to the main thread, as the
 * library delivers it there.
 */
public class Luban {

    /** The library's default gear: stronger compression. */
    public static final int THIRD_GEAR = 3;

    private static final String CACHE_DIR = "luban_disk_cache";
    /** Keeps names unique when several pictures are compressed in the same millisecond. */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** Returns a new compressor writing into the context's cache directory. */
    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), CACHE_DIR));
    }

    /** Sets the picture to compress. */
    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Sets the gear; only {@link #THIRD_GEAR} is used by the app. */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses the loaded file and reports through the listener. */
    public void launch() {
        if (file == null) {
            throw new NullPointerException("the image file cannot be null, please call .load() before this method!");
        }
        if (listener != null) {
            listener.onStart();
        }
        File result = null;
        Throwable error = null;
        try {
            result = compress(file, 1280);
        } catch (Throwable e) {
            error = e;
        }
        final File done = result;
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onSuccess(done);
                }
            }
        });
    }

    private File compress(File source, int maxSide) throws IOException {
        if (!source.isFile()) {
            throw new IOException("图片不存在: " + source.getPath());
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + source.getPath());
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("无法创建缓存目录: " + cacheDir.getPath());
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + SEQUENCE.incrementAndGet() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) {
                throw new IOException("图片压缩失败: " + source.getPath());
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
