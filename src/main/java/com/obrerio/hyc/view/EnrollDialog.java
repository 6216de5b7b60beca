package com.obrerio.hyc.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.obrerio.hyc.R;

/**
 * Sign-up dialog of an offer: name and mobile fields with cancel and submit. Submit does not
 * close the dialog; it calls the listener with this dialog and BUTTON_POSITIVE, and the listener
 * reads {@link #name} and {@link #mobile} and dismisses it when the sign-up succeeded.
 */
public class EnrollDialog extends Dialog {

    /** Name field. */
    public EditText name;
    /** Mobile number field. */
    public EditText mobile;

    private DialogInterface.OnClickListener onSubmitListener;

    public EnrollDialog(Activity activity, DialogInterface.OnClickListener onSubmitListener) {
        super(activity, R.style.EnrollDialogStyle);
        this.onSubmitListener = onSubmitListener;
        setContentView(R.layout.dialog_enroll);
        name = (EditText) findViewById(R.id.et_enroll_name);
        mobile = (EditText) findViewById(R.id.et_enroll_mobile);
        findViewById(R.id.btn_enroll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.btn_enroll_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnrollDialog.this.onSubmitListener != null) {
                    EnrollDialog.this.onSubmitListener.onClick(EnrollDialog.this, BUTTON_POSITIVE);
                }
            }
        });
    }

    /**
     * Creates and shows the dialog. Nothing is shown for a finishing activity.
     */
    public static void dialog(Activity activity, DialogInterface.OnClickListener onSubmitListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new EnrollDialog(activity, onSubmitListener).show();
    }
}
