/* Stand-in for the Umeng share SDK (com.umeng.socialize), a host SDK not served by any registry:
 * records each share and reports it as done to the listener, with no network. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One share, built by chained calls and sent by {@link #share()}. The stand-in keeps every sent
 * share in {@link #shared} (package-visible, for tests), calls the listener's onStart at once and
 * posts onResult (success) to the main thread.
 */
public class ShareAction {

    /** Shares sent so far, oldest first. */
    static final List<ShareAction> shared = Collections.synchronizedList(new ArrayList<ShareAction>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Records the share and reports success. */
    public void share() {
        shared.add(this);
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }

    SHARE_MEDIA getPlatform() {
        return platform;
    }

    UMWeb getWeb() {
        return web;
    }

    UMImage getImage() {
        return image;
    }

    String getText() {
        return text;
    }
}
