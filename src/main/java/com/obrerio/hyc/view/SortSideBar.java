/*
 * Draws a vertical A–Z and # index and reports the letter touched. The padded height is split into
 * 27 equal rows. onDraw centres each letter in its row and highlights the one at index choose.
 * dispatchTouchEvent maps the finger's y to the same row index, updates choose and informs the
 * listener and the overlay only when the index changes. On up or cancel it clears the selection
 * and hides the overlay. Every touch is consumed by the bar itself.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrerio.hyc.R;

/**
 * Vertical A–Z (and #) index bar beside a sorted list. Touching or dragging over it reports the
 * letter under the finger once per change, highlights it, and shows it in the overlay TextView
 * given to {@link #setTextView(TextView)} until the finger is lifted.
 */
public class SortSideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * -1 means no letter is selected; comparing against it is what limits callbacks to one per
     * change of letter.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SortSideBar(Context context) {
        this(context, null);
    }

    public SortSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The overlay that shows the touched letter; it is made visible while touching and hidden on
     * release.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        // A float row height spreads the letters over the whole height without leaving a rounding
        // gap at the bottom.
        float singleHeight = height / (float) LETTERS.length;
        int normal = ContextCompat.getColor(getContext(), R.color.view_text_grey);
        int selected = ContextCompat.getColor(getContext(), R.color.view_accent);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? selected : normal);
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // by half the glyph height; e.g. rows of 20 with ascent -11 and descent 3 put row 0's
            // baseline at 10 + 4 = 14.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a height of 540 gives rows of 20; y = 45 gives 45 / 540 × 27 = 2.25, which
        // becomes index 2, "C". Indexes outside 0–26 are ignored below.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 0 is a fully transparent color, which removes the pressed background.
            setBackgroundColor(0);
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            // Returning true for all events keeps the whole gesture on the bar, so moves keep
            // arriving here.
            return true;
        }
        // The pressed background is set on each down and move, even when the letter stays the
        // same.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.view_side_bar_pressed));
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }

    /**
     * Receives the letter under the finger ("A"–"Z" or "#").
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
