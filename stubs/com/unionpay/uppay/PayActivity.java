/* Stand-in for the UnionPay mobile payment plug-in's pay screen (com.unionpay.uppay.PayActivity), a
 * billing host SDK not served by any registry: it finishes at once with pay_result "cancel". */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers every payment as cancelled by the user: sets the result extra
 * {@code pay_result} = "cancel" and finishes.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
