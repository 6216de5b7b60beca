/* Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk), a host runtime not served by any
 * registry: the page-loading callbacks of an X5 WebView. */
package com.tencent.smtt.sdk;

/**
 * Page-loading callbacks; the default lets the WebView load every URL itself.
 */
public class WebViewClient {

    /** Return true to handle the URL yourself; false lets the WebView load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
