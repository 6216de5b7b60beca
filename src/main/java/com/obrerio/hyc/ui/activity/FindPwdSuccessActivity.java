/*
 * Last screen of password recovery, opened by FindPwdStep3Activity after the reset succeeds. Both
 * the top-bar back button and the login button only finish this activity, which leaves whatever
 * screen is beneath it.
 */
package com.obrerio.hyc.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class FindPwdSuccessActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Nothing is passed in; the screen needs only its layout and top bar.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_success;
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_findpwd));
        tbt.setLeftText(getString(R.string.back));
        Drawable drawable = getResources().getDrawable(R.drawable.return_);
        tbt.setLeftDrawable(drawable);
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                FindPwdSuccessActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }


    @OnClick(R.id.btn_login)
    public void onClick() {
        // Same effect as the top-bar back button: this screen just closes.
        finish();
    }
}
