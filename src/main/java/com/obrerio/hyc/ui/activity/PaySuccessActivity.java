/*
 * Shows a payment-success screen with three exits to MainActivity: the top bar's left button, the
 * go-home button and the hardware back key. Each exit builds the same Intent with
 * FLAG_ACTIVITY_NEW_TASK, and none of them calls finish itself.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btn_go_home)
    Button btnGoHome;

    /**
     * Nothing to load; the screen shows only its layout and top bar.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("支付成功");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.back));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }


    @OnClick(R.id.btn_go_home)
    public void onClick() {
        // 回到主界面
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

}
