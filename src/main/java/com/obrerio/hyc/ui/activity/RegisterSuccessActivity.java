/*
 * Shows the post-registration screen with two ways forward. tv_bind opens MeMessageActivity with
 * extra FLAG set to REGIS. btn_upkeep, the top-bar back action and the system back key each start
 * MainActivity with FLAG_ACTIVITY_NEW_TASK. Each of these paths finishes this activity.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 注册后邦定车辆的信息
 */

public class RegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btn_upkeep)
    Button btnUpkeep;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    /**
     * The screen is static, so there is nothing to load.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_register));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Top-bar back behaves exactly like btn_upkeep and the system back key.
                Intent intent = new Intent(RegisterSuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
    }

    @OnClick({R.id.tv_bind, R.id.btn_upkeep})
    protected void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                Intent in = new Intent(this, MeMessageActivity.class);
                in.putExtra("FLAG","REGIS");
                startActivity(in);
                finish();
                break;
            case R.id.btn_upkeep:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity instead of the previous screen, because RegisterActivity
        // finished itself before opening this one. super is not called, so the explicit finish
        // below replaces the default one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
