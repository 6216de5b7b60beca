package com.obrerio.hyc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that keeps a left or right compound drawable next to its text and centres the pair
 * horizontally (sort buttons with an arrow). A plain TextView would put the drawable at the
 * view's edge. Vertical gravity is kept as set.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        CharSequence text = getText();
        if ((left == null) == (right == null) || TextUtils.isEmpty(text) || getLineCount() > 1) {
            // Nothing to pair up (no side drawable, both sides, or wrapped text).
            super.onDraw(canvas);
            return;
        }
        Drawable side = left != null ? left : right;
        float textWidth = getPaint().measureText(text.toString());
        float bodyWidth = textWidth + side.getBounds().width() + getCompoundDrawablePadding();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (bodyWidth >= available) {
            super.onDraw(canvas);
            return;
        }
        // Text is drawn flush against the drawable (left gravity for a left drawable, right
        // gravity for a right one), then the whole canvas is shifted so the pair sits centred.
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int wanted = vertical | (left != null ? Gravity.LEFT : Gravity.RIGHT);
        if (getGravity() != wanted) {
            setGravity(wanted);
        }
        float shift = (available - bodyWidth) / 2f;
        int save = canvas.save();
        canvas.translate(left != null ? shift : -shift, 0);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
