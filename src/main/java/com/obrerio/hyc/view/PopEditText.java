/*
 * Numeric input field that caps and trims what the user types and reports the final value to a
 * SoftKeyboardDismissListener once editing ends. It watches its own text, drops the last digit of
 * values above NUM_MAX and strips leading zeros from values under 10. Gaining focus starts a loop
 * that re-checks every DELAY_PERIOD ms. Editing ends when that loop finds focus gone with changed
 * text, or on the Done action or the Back key, and all three go through hideSoftKeyboard. mOldText
 * holds the baseline the loop compares against, and mListeningFlag keeps a single loop running and
 * stops it.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class PopEditText extends AppCompatEditText implements TextWatcher {

    private static final String TAG = "PopEditText";

    public PopEditText(Context context) {
        this(context, null,0);
    }

    public PopEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private int NUM_MAX=999;
    private final long DELAY_PERIOD = 500;
    public void setTextAuto(String msg){
        Log.d(TAG, getTag() + " setTextAutoAdaptive: MaxEms = "+ getMaxEms());
        // Raises the cap from 999 to 99999 so larger values set here are not cut by onTextChanged.
        NUM_MAX = 99999;
        setText(msg);
    }

    public PopEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //自己的初始化
        init();
    }

    private boolean mListeningFlag=false;
    private void init() {
        addTextChangedListener(this);
        mOldText = getText().toString();
        mListeningFlag=false;
    }

    public void setSoftKeyboardDismissListener(SoftKeyboardDismissListener mSoftKeyboardDismissListener) {
        this.mSoftKeyboardDismissListener = mSoftKeyboardDismissListener;
    }

    SoftKeyboardDismissListener mSoftKeyboardDismissListener;

    String mOldText;
    /**
     * Runs on the UI thread through postDelayed. Each pass re-posts itself, so the loop ends only
     * on a pass that finds mListeningFlag false.
     */
    private void startListeningSoftKeyboardState(){
        if(!mListeningFlag){
            Log.d(TAG, getTag() + " startListeningSoftKeyboardState: mListeningFlag = "+mListeningFlag);
            return;
        }
        // Losing focus alone is not enough: the value is reported only when the text differs from
        // mOldText.
        if(!isFocused()){
            if(!TextUtils.equals(mOldText,getText().toString())){
                hideSoftKeyboard();
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startListeningSoftKeyboardState();
            }
        },DELAY_PERIOD);
    }

    /**
     * Focus is cleared first. When a listener is set, an empty text becomes 0 before the listener
     * is told. Only then is the baseline updated and the loop stopped.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
        if (mSoftKeyboardDismissListener != null){
            if(TextUtils.isEmpty(getText().toString())){
                setText("0");
            }

            mSoftKeyboardDismissListener.onTextChanged(getText().toString());
        }
        mOldText = getText().toString() ;
        mListeningFlag=false;
    }

    @Override
    public void onEditorAction(int actionCode) {
        Log.d(TAG, getTag() + " onEditorAction: actionCode = "+actionCode);
        //点击完成时收起软键盘
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard();

        }
        super.onEditorAction(actionCode);
    }

    public interface SoftKeyboardDismissListener {

        public void onTextChanged(String text);
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Log.d(TAG, getTag() + " onKeyPreIme: keyCode = "+keyCode);
        // Back is consumed here before the keyboard sees it, so it ends editing through
        // hideSoftKeyboard instead of only closing the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftKeyboard();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d(TAG, getTag() + " onAttachedToWindow:" );
        super.onAttachedToWindow();

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Text set while the keyboard is not serving this view becomes the new baseline, so a
            // later focus loss with that text unchanged reports nothing.
            if(!inputMethodManager.isActive(this))
                mOldText = text.toString();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Log.d(TAG, getTag() + " onFocusChanged: focused = "+focused);
        if(focused){
            setSelection(length());
        }
        // Only the first focus gain starts a loop. The loop stays off until hideSoftKeyboard or
        // detaching clears the flag.
        if(focused && !mListeningFlag){
            mListeningFlag=true;
            if(mListeningFlag) {
                startListeningSoftKeyboardState();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //判断改变后的字符串是否为空
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Log.d(TAG, getTag() + " onTextChanged: " + s);
        //如果首次输入值大于最大输入数值，自动截取截取高位
        int num = Integer.valueOf(s.toString());
        // setText here re-enters onTextChanged with the new value. With the cap at 999, typing
        // 1234 becomes 123, which passes both checks and ends the recursion; 05 becomes 5 the same
        // way.
        if (num > NUM_MAX) {
            setText(String.valueOf(num / 10));
            setSelection(length());
        } else if (s.length() > 1 && num < 10) {
            //去掉多余的前导零
            setText(String.valueOf(num));
            setSelection(length());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, getTag() + " onDetachedFromWindow:" );
        super.onDetachedFromWindow();
        // Clearing the flag stops any running loop on its next pass.
        mListeningFlag=false;
        this.mSoftKeyboardDismissListener = null;
    }



}
