/*
 * Lays out word tags left to right and wraps them onto new lines, for a tag list whose width is
 * bounded by its parent. setList turns each string into a styled TextView child. onMeasure packs
 * the visible children into lines no wider than the content width, with 8dp between tags and
 * between lines, and adds up the line heights. onLayout repeats the same packing to place the
 * tags, so both passes have to break lines at the same tags.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrerio.hyc.R;

import java.util.List;

/**
 * Tags laid out left to right, wrapping onto as many lines as they need (job types of an order).
 * {@link #setList(List)} replaces the tags; each one is a TextView on a light rounded background.
 */
public class MultiLineChooseLayout extends ViewGroup {

    /**
     * Both gaps are fixed at 8dp in the constructor and cannot be set from XML attributes.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
    }

    /**
     * Shows one tag per string, in order; null or empty leaves the layout empty.
     */
    public void setList(List<String> list) {
        // Clearing first makes each call replace the previous tags instead of adding to them.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (String item : list) {
            addView(createTag(item));
        }
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setSingleLine(true);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(ContextCompat.getColor(getContext(), R.color.view_text_dark));
        tag.setBackgroundResource(R.drawable.view_tag_bg);
        tag.setPadding(dp(10), dp(4), dp(10), dp(4));
        // Plain WRAP_CONTENT params, so each tag is measured to its own text plus the 10dp/4dp
        // padding.
        tag.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the line never fills, so every tag stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wider than the line is treated as exactly one line wide, so it cannot push the
            // measured width past the parent's.
            int cw = Math.min(child.getMeasuredWidth(), maxLineWidth);
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 guard keeps the first tag on its line even if it is too wide, so
            // no empty line is counted; e.g. with a 200px limit and 8px gaps, tags of 90, 90 and
            // 50 give 90, then 188, then 246 > 200, so the third tag starts line two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last line is never closed inside the loop, so it is added here; with no visible tags
        // only the padding is left.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the parent's width, AT_MOST shrinks to the widest line plus padding but no
        // more than widthSize, and UNSPECIFIED uses the widest line.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The same clamp as in onMeasure, so tags wrap where their lines were measured.
            int cw = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous tag, so this matches the lineWidth +
            // gap + width test in onMeasure.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
