/* Stand-in for the hedgehog RatingBar library (com.hedgehog.ratingbar, not served by any registry):
 * a horizontal LinearLayout of star ImageViews that the user taps to rate. */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrerio.hyc.R;

/**
 * A row of stars. Tapping star n (1-based) fills stars 1..n and reports n to the listener while
 * the bar is clickable. {@link #setStar(float)} only redraws; it does not call the listener.
 * XML attributes (declare-styleable {@code RatingBar} in values/stubs.xml): starCount,
 * starEmpty, starFill, starImageSize, starPadding, clickable.
 */
public class RatingBar extends LinearLayout {

    /** Receives the new rating after a tap. */
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private boolean mClickable = true;
    private int starCount = 5;
    private int starImageSize;
    private int starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        starImageSize = (int) (20 * density);
        starPadding = (int) (4 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
            starCount = a.getInt(R.styleable.RatingBar_starCount, starCount);
            starImageSize = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, starImageSize);
            starPadding = a.getDimensionPixelSize(R.styleable.RatingBar_starPadding, starPadding);
            starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
            starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
            mClickable = a.getBoolean(R.styleable.RatingBar_clickable, true);
            a.recycle();
        }
        if (starEmptyDrawable == null) {
            starEmptyDrawable = dot(Color.parseColor("#DDDDDD"));
        }
        if (starFillDrawable == null) {
            starFillDrawable = dot(Color.parseColor("#FF7108"));
        }
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams lp = new LayoutParams(starImageSize, starImageSize);
            if (i > 0) {
                lp.leftMargin = starPadding;
            }
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    float value = indexOfChild(v) + 1f;
                    setStar(value);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(value);
                    }
                }
            });
            addView(imageView);
        }
        setStar(0f);
    }

    private static Drawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** A drawable may belong to one view only, so each star gets its own copy. */
    private static Drawable copy(Drawable d) {
        Drawable.ConstantState state = d.getConstantState();
        return state != null ? state.newDrawable().mutate() : d;
    }

    /** Shows the given number of filled stars (clamped to 0..starCount; fractions round down). */
    public void setStar(float starCount) {
        star = Math.max(0f, Math.min(starCount, this.starCount));
        int filled = (int) star;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            imageView.setImageDrawable(copy(i < filled ? starFillDrawable : starEmptyDrawable));
        }
    }

    /** Whether taps change the rating. */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
