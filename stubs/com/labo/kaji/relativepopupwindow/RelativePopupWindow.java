/* Stand-in for the RelativePopupWindow library (com.labo.kaji.relativepopupwindow, not served by
 * any registry): a PopupWindow shown at a position relative to an anchor view. */
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow with {@link #showOnAnchor(View, int, int)}. Vertical positions: 0 center,
 * 1 above, 2 below, 3 align top, 4 align bottom. Horizontal positions: 0 center, 1 left,
 * 2 right, 3 align left, 4 align right (the library's VerticalPosition/HorizontalPosition values).
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Measures the content, works out the offset from the anchor's bottom-left corner for the
     * requested position, and shows the window as a drop-down of the anchor.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View contentView = getContentView();
        contentView.measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        int measuredW = getWidth() > 0 ? getWidth() : contentView.getMeasuredWidth();
        int measuredH = getHeight() > 0 ? getHeight() : contentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        switch (vertPos) {
            case 1: // above
                y -= measuredH + anchor.getHeight();
                break;
            case 3: // align top
                y -= anchor.getHeight();
                break;
            case 4: // align bottom
                y -= measuredH;
                break;
            case 0: // center
                y -= anchor.getHeight() / 2 + measuredH / 2;
                break;
            default: // 2: below
                break;
        }
        switch (horizPos) {
            case 1: // left
                x -= measuredW;
                break;
            case 2: // right
                x += anchor.getWidth();
                break;
            case 4: // align right
                x -= measuredW - anchor.getWidth();
                break;
            case 0: // center
                x += anchor.getWidth() / 2 - measuredW / 2;
                break;
            default: // 3: align left
                break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int makeDropDownMeasureSpec(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT || measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(measureSpec, View.MeasureSpec.EXACTLY);
    }
}
