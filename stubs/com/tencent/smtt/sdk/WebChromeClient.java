/* Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk), a host runtime not served by any
 * registry: the browser-UI callbacks of an X5 WebView, including the file chooser. */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Browser-UI callbacks. A page's file input reaches {@link #onShowFileChooser} (and, in the X5
 * form for old pages, {@link #openFileChooser}); the defaults pick nothing.
 */
public class WebChromeClient {

    /**
     * Parameters of a file chooser request; the system's
     * {@link android.webkit.WebChromeClient.FileChooserParams}, as X5 exposes them.
     */
    public abstract static class FileChooserParams extends android.webkit.WebChromeClient.FileChooserParams {
    }

    /** Old-style chooser: the default answers null (nothing picked). */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    /** Return true when you will call filePathCallback yourself; false picks nothing. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
