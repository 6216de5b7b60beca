/*
 * Cleans an EditText's text after every edit. It drops each code unit that EditTextUtil flags,
 * cuts what is left to maxLength, and writes the result back only if it changed. It shows hint
 * through T when the text was cut. The changing flag guards the write-back, because setText fires
 * afterTextChanged again on this same watcher.
 */
package com.obrerio.hyc.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框监听：去掉输入的 emoji 表情，并把长度限制在 maxLength 以内，超出时截断并提示 hint（hint 为空时不提示）。
 */
public class EmojiTextWatcher implements TextWatcher {

    private final Context context;
    private final String hint;
    private final int maxLength;
    private final EditText editText;
    /** 防止 setText 引起的重入。 */
    private boolean changing;

    public EmojiTextWatcher(Context context, String hint, int maxLength, EditText editText) {
        this.context = context;
        this.hint = hint;
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // During the watcher's own setText the text is already clean, so returning here ends the
        // nested call.
        if (changing) {
            return;
        }
        String text = s.toString();
        String result = text;
        if (EditTextUtil.containsEmoji(result)) {
            StringBuilder sb = new StringBuilder(result.length());
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                if (!EditTextUtil.isEmojiCharacter(c)) {
                    sb.append(c);
                }
            }
            result = sb.toString();
        }
        // The length is counted in UTF-16 units after the emoji are removed.
        boolean tooLong = result.length() > maxLength;
        if (tooLong) {
            result = result.substring(0, maxLength);
        }
        if (!result.equals(text)) {
            // Moves the cursor left by the number of removed units, then caps it at the new
            // length. For example, with the cursor at 12 in a 12-unit text and maxLength 10, it
            // becomes 12 - 2 = 10.
            int selection = Math.min(editText.getSelectionEnd() - (text.length() - result.length()), result.length());
            changing = true;
            editText.setText(result);
            // The shift can go below zero when units after the cursor were removed, so the value
            // is clamped to 0.
            editText.setSelection(Math.max(selection, 0));
            changing = false;
        }
        // Only truncation shows the hint; removing emoji alone stays silent.
        if (tooLong && !TextUtils.isEmpty(hint)) {
            T.showShort(context, hint);
        }
    }
}
