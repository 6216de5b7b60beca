/*
 * Converts dp to pixels and measures the navigation bar from the display's full size and the size
 * left to the app.
 */
package com.obrerio.hyc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

/**
 * dp 与 px 换算，以及导航栏尺寸。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 导航栏占用的尺寸：屏幕真实大小减去应用可用大小。导航栏在底部时 y 为其高度，在侧边时 x 为其宽度。
     */
    public static Point getNavigationBarSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point app = new Point();
        Point real = new Point();
        display.getSize(app);
        display.getRealSize(real);
        // A bottom bar shows up as a shorter app height: a real size of 1080x2340 with an app size
        // of 1080x2214 gives (1080, 126). A side bar leaves the heights equal and is caught by the
        // width check, and (0, 0) means no bar.
        if (app.y < real.y) {
            return new Point(real.x, real.y - app.y);
        }
        if (app.x < real.x) {
            return new Point(real.x - app.x, real.y);
        }
        return new Point();
    }
}
