/* Stand-in for the Luban image compression library 1.0.x (not served by any registry): the compression callback. */
package top.zibin.luban;

import java.io.File;

/**
 * Callback of {@link Luban#launch()}: onStart on the caller's thread, then onSuccess with the
 * compressed file or onError, both on the main thread.
 */
public interface OnCompressListener {

    /** Called before compression begins. */
    void onStart();

    /** Called with the compressed JPEG, written into the cache directory. */
    void onSuccess(File file);

    /** Called when the source cannot be read or the result cannot be written. */
    void onError(Throwable e);
}
