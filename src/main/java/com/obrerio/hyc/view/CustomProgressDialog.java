package com.obrerio.hyc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obrerio.hyc.R;

/**
 * Loading dialog: a spinner with an optional one-line message on a dark rounded panel, centred
 * on the screen without dimming it. An empty message hides the text line.
 */
public class CustomProgressDialog extends Dialog {

    private TextView tvMessage;

    public CustomProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialogStyle);
        setContentView(R.layout.dialog_custom_progress);
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        tvMessage = (TextView) findViewById(R.id.tv_loading_msg);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds (does not show) a loading dialog.
     *
     * @param cancelable     whether back closes it
     * @param cancelListener called when it is cancelled by back; may be null
     */
    public static CustomProgressDialog createDialog(Context context, String message, boolean cancelable,
                                                    DialogInterface.OnCancelListener cancelListener) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Builds a cancelable loading dialog without a message.
     */
    public static CustomProgressDialog createDialog(Context context) {
        return createDialog(context, "", true, null);
    }

    /**
     * Shows the text under the spinner; null or empty hides the line. Call on the main thread.
     */
    public void setMessage(String message) {
        if (tvMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            tvMessage.setText("");
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
