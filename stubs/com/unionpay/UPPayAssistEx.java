/* Stand-in for the UnionPay mobile payment plug-in (com.unionpay.UPPayAssistEx), a billing host SDK
 * not served by any registry: no payment is ever made; the pay screen answers "cancel". */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Starts the UnionPay pay screen ({@link PayActivity}, which must be declared in the manifest)
 * for result with request code 10. It returns at once with the extra {@code pay_result} =
 * "cancel", which the caller's onActivityResult reads.
 */
public class UPPayAssistEx {

    /** Returned by startPay when the plug-in was started. */
    private static final int PLUGIN_VALID = 0;

    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * Starts paying the transaction number {@code tn} in {@code mode} ("00" production,
     * "01" test). The two leading arguments are the plug-in's own spId and sysProvider.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return PLUGIN_VALID;
    }
}
