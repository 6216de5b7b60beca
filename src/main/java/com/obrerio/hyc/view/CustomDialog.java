package com.obrerio.hyc.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.obrerio.hyc.R;

/**
 * Static factories for the app's small alert dialogs: a hint with one OK button, and a
 * confirmation with OK and cancel. All of them are android.app.AlertDialog instances titled
 * 提示. Nothing is shown when the context is an activity that is finishing or destroyed.
 */
public class CustomDialog {

    private CustomDialog() {
    }

    /**
     * Shows a message with a single OK button that only closes the dialog. A null or empty
     * message is shown as an empty body.
     */
    public static void showHintDialog(Context context, String message) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.view_dialog_title)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(R.string.view_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Same as {@link #showHintDialog(Context, String)} with the text of a string resource.
     */
    public static void showHintDialog(Context context, int messageResId) {
        if (!canShow(context)) {
            return;
        }
        showHintDialog(context, context.getString(messageResId));
    }

    /**
     * Shows a message whose OK button closes the dialog and then calls the listener. The dialog
     * cannot be cancelled, so the listener runs exactly once.
     */
    public static void showHintDialog(Context context, String message, MyDialog.OnDialogOkClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        new MyDialog(context, message == null ? "" : message, listener).show();
    }

    /**
     * Shows a confirmation. OK calls the listener with BUTTON_POSITIVE (-1); the listener decides
     * whether to dismiss. Cancel only closes the dialog.
     */
    public static void confirmDialog(Context context, String message, final DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.view_dialog_title)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(R.string.view_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(R.string.view_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows a confirmation that cannot be cancelled by back or an outside tap. Both buttons go to
     * the listener: OK with BUTTON_POSITIVE (-1), cancel with BUTTON_NEGATIVE (-2). The listener
     * dismisses the dialog itself, so it may keep it open (for example during a forced update).
     */
    public static void confirmDialogWithDismissDialog(Context context, String message, final DialogInterface.OnClickListener listener) {
        if (!canShow(context)) {
            return;
        }
        DialogInterface.OnClickListener forward = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.view_dialog_title)
                .setMessage(message == null ? "" : message)
                .setPositiveButton(R.string.view_dialog_ok, null)
                .setNegativeButton(R.string.view_dialog_cancel, null)
                .setCancelable(false)
                .create();
        dialog.show();
        // Buttons set through the builder always dismiss the dialog after their listener; wiring
        // the views directly leaves dismissing to the listener.
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, forward);
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, forward);
    }

    private static void bindButton(final AlertDialog dialog, final int which, final DialogInterface.OnClickListener listener) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog, which);
            }
        });
    }

    /**
     * A dialog needs a live window token; a finishing or destroyed activity has none.
     */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
