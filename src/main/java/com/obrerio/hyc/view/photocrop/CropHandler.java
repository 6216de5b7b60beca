/*
 * Callbacks for a photo crop flow: they supply crop settings and receive results, cancellation,
 * failures and returned intents.
 */
package com.obrerio.hyc.view.photocrop;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {

    public CropParams getCropParams();
    public void onPhotoCropped(Uri uri);
    public void onCompressed(Uri uri);
    public void onCancel();
    public void onFailed(String message);
    public void handleIntent(Intent intent, int requestCode);

}
