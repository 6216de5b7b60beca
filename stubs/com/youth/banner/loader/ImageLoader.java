/* Stand-in for the youth Banner library 1.4.x (com.youth.banner, not served by any registry): the ImageView-based loader apps extend. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Base of the app's loaders: pages are plain ImageViews; subclasses implement displayImage.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
