/*
 * RadioGroup that places its children in wrapping rows, left to right, instead of a single line.
 * onMeasure and onLayout apply the same rule: a child moves to a new row when it would pass the
 * inner width, and rows are 10 px apart. Each child's size includes its margins. The measured size
 * is the widest row and the summed row heights plus padding, unless the spec is EXACTLY.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class RadioGroupEx extends RadioGroup {
    private static final String TAG = "RadioGroupEx";

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //用来记录整体流式布局的宽度
        int viewWidth = 0;
        //用来记录整体流式布局的高度
        int viewHeight = 0;
        //用来记录每一行使用过的View的宽度
        int lineWidth = 0;
        //用来记录每一行使用View的最大高度
        int lineHeight = 0;

        //测量每一个子View
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // With no children the loop is skipped and the size is padding alone.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // The cast relies on each child carrying margin layout params.
            MarginLayoutParams childViewLayoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + childViewLayoutParams.leftMargin + childViewLayoutParams.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + childViewLayoutParams.topMargin + childViewLayoutParams.bottomMargin;

            //在每次添加childView之前判断当前行是否够空间添加 如果够添加不进行换行操作
            if (lineWidth + childViewWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                //需要换行 比较当前行与其他行View的宽度 最大的为当前流式布局的总宽度
                viewWidth = Math.max(lineWidth, viewWidth);
                //需要换行 当前lineWidth为之前行的总宽度 不需要添加当前View宽度
                lineWidth = childViewWidth;
                //由于换行会增加下一行的高度 要累加上一行的最大高度为总高度
                viewHeight += lineHeight + 10;//10为View间的垂直距离
                //需要换行 当前childview的高度为新一行的高度
                lineHeight = childView.getMeasuredHeight() + childViewLayoutParams.topMargin + childViewLayoutParams.bottomMargin;
                // A first child wider than the row wraps at once, which adds an empty row of
                // height 0 plus the 10 px gap.
                Log.v(TAG, "maxHeight:" + viewHeight + "---maxWidth:" + viewWidth);
            } else {
                lineWidth += childViewWidth;
                //因为不需要换行 比较lineHeight与childViewHeight最大值为当前行的最大高度
                lineHeight = Math.max(lineHeight, childViewHeight);
            }

            //判断是否添加完所有的View 如果是 计算总的宽高
            if (i == childCount - 1) {
                // Example: width 300, no padding, three children 120 wide and 40 tall. The first
                // row holds 120 + 120 and the third child wraps, so the width is 240 and the
                // height 40 + 10 + 40 = 90.
                viewHeight += lineHeight;
                viewWidth = Math.max(lineWidth, viewWidth);
            }
        }

        //加上padding才是整个RadioGroup的宽高
        viewWidth += getPaddingLeft() + getPaddingRight();
        viewHeight += getPaddingTop() + getPaddingBottom();
        //处理onMeasure中的wrap_content
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : viewWidth, (heightMode == MeasureSpec.EXACTLY) ? heightSize : viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Mirrors the row breaking of onMeasure so children land where their space was counted.
        // The test adds the right padding to the child's right edge and compares the result with
        // the view width, which matches the measure test.
        int childViewNum = getChildCount();
        int childViewLeft = getPaddingLeft();
        int childViewTop = getPaddingTop();
        //记录每一行最大的childView的高度
        int maxHeight = 0;

        for (int i = 0; i < childViewNum; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams childViewLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childViewRight = childViewLeft + childViewLayoutParams.leftMargin + childView.getMeasuredWidth() + childViewLayoutParams.rightMargin + getPaddingRight();
            //判断是否需要换行
            if (childViewRight > r - l ) {
                //由于要换行左边从0开始
                childViewLeft = getPaddingLeft();
                //由于要换行，则childViewTop往下移一行
                childViewTop += maxHeight + 10;//10为View间的垂直距离
                //重新计算最大值
                maxHeight = getChildAt(i).getMeasuredHeight() + childViewLayoutParams.topMargin + childViewLayoutParams.bottomMargin;
            } else {
                //childView不需要换行 比较当前行内的childView高度值得到最大值
                maxHeight = Math.max(maxHeight, childView.getMeasuredHeight() + childViewLayoutParams.topMargin + childViewLayoutParams.bottomMargin);
            }
            //开始进行childView的布局
            int left = childViewLeft + childViewLayoutParams.leftMargin;
            int top = childViewTop + childViewLayoutParams.topMargin;
            int right = left + childView.getMeasuredWidth();
            int bottom = top + childView.getMeasuredHeight();
            // Only the measured size is used. Children are not stretched to the row height, so
            // shorter ones sit at the row's top.
            childView.layout(left, top, right, bottom);

            //下一个childView的childViewLeft += 当前childView的宽度
            childViewLeft += childViewLayoutParams.leftMargin + childView.getMeasuredWidth() + childViewLayoutParams.rightMargin;
        }
    }
}
