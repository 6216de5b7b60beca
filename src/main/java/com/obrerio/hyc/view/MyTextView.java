/*
 * TextView that sets its own measured height from its text. It counts the lines the text wraps to
 * across the screen width minus the parent's horizontal padding, then multiplies that count by the
 * font's line height.
 */
package com.obrerio.hyc.view;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextView extends TextView {

    private Context context;
    public MyTextView(Context context) {
        super(context);
        this.context=context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null){
            int height = (int)Math.ceil(getMaxLineHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();//以最大行数计
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
    private float getMaxLineHeight(String str) {
        float textHeight = 0;
        // The context must be an Activity and the parent a LinearLayout, as both are cast here.
        float width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth() ;  //取得屏幕的宽
        float left = ((LinearLayout)getParent()).getPaddingLeft();//依赖与TextView所在父组件的左右padding值
        float right = ((LinearLayout)getParent()).getPaddingRight();
        String[] parts = str.split("\n", -1);
        int line = 0;
        for (String part : parts) {
            // Each part's width divided by the usable width, rounded up, gives its line count.
            // With several parts, each counts as at least one line: a short word plus a trailing
            // newline splits into that word and an empty part, giving 1 + 1 = 2 lines, while an
            // empty text alone gives 0.
            float text_width = getPaint().measureText(part)  ;// 取得字符串占的长度
            //字符串占控件(字数)的多少行=(控件和标签占的长度和)/控件的宽度并向上取证
            line += Math.max(parts.length > 1 ? 1 : 0, (int) Math.ceil( text_width / (width - left - right) ));
        }
        textHeight =  line*( getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
        return textHeight;
    }
}
