package com.obrerio.hyc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obrerio.hyc.R;

/**
 * Hint dialog with a single OK button that reports the tap through {@link OnDialogOkClickListener}.
 * It cannot be cancelled by back or an outside tap, so the listener always runs once the user
 * leaves it. CustomDialog.showHintDialog(Context, String, OnDialogOkClickListener) shows it.
 */
public class MyDialog extends AlertDialog {

    public MyDialog(Context context, String message, final OnDialogOkClickListener listener) {
        super(context);
        setTitle(R.string.view_dialog_title);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, context.getString(R.string.view_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.OnDialogOkClick();
                }
            }
        });
    }

    /**
     * Called after the OK button closed the dialog.
     */
    public interface OnDialogOkClickListener {
        void OnDialogOkClick();
    }
}
