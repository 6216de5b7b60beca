/* Stand-in for the Umeng share SDK (com.umeng.socialize), a host SDK not served by any registry: an image to share, by URL. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image given by its URL (the SDK downloads it when sharing; the stand-in only keeps it).
 */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The image address. */
    public String toUrl() {
        return url;
    }
}
