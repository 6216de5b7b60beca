/* Stand-in for the youth Banner library 1.4.x (com.youth.banner, not served by any registry): the page click callback. */
package com.youth.banner.listener;

/**
 * Called when a banner page is tapped. As in the library's OnBannerListener, the position is the
 * 0-based index into the list given to {@code Banner.setImages}.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
