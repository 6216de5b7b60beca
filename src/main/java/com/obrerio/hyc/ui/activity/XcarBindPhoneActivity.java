/*
 * Binds an XCar account, whose id comes in with the launching Intent, to a phone number checked by
 * SMS code. onClick sends each of the two buttons down its own path. The code button requests a
 * captcha and starts a 60-second lock driven by mHandler. The bind button binds the account,
 * stores the returned token, fetches and stores the user, and then opens MainActivity. Both chains
 * first fetch a token and send it as a Bearer header, subscribing on the io scheduler and
 * observing on the main thread.
 */
package com.obrerio.hyc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XcarBindPhoneActivity extends BaseActivity {

  @BindView(R.id.tbt)
  TopBarTitle tbt;
  @BindView(R.id.tv_phone_unfill)
  TextView tvPhoneUnfill;
  @BindView(R.id.tv_phone_star)
  TextView tvPhoneStar;
  @BindView(R.id.et_phone)
  ClearEditText etPhone;
  @BindView(R.id.et_verification)
  EditText etVerification;
  @BindView(R.id.btn_verification)
  Button btnVerification;
  @BindView(R.id.btn_register)
  Button btnRegister;
  /**
   * XCar account id read in initData; getStringExtra gives null when the extra is absent, and that
   * value is passed to bindPhone unchanged.
   */
  private String xcarId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_xcar_bind_phone;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    xcarId = intent.getStringExtra("xcarId");
  }

  @Override
  protected void configViewss() {

    // Shows only the left back control, and tapping it finishes the activity.
    tbt.setLeft(true);
    tbt.setRight(false);
    tbt.setTitleText("爱卡账号绑定");
    tbt.setLeftText(getString(R.string.back));
    tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
    tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
      @Override
      public void setLeftBack() {
        finish();
      }

      @Override
      public void setRightBack() {

      }
    });

  }

  @Override
  protected void initListener() {
    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both hints are hidden before every edit, and afterTextChanged shows them again only if
        // the field ends up empty.
        tvPhoneUnfill.setVisibility(View.GONE);
        tvPhoneStar.setVisibility(View.GONE);
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Trimming makes a field of only spaces count as empty, so the hints reappear for it too.
        if (etPhone.getText().toString().trim().length() == 0) {
          tvPhoneStar.setVisibility(View.VISIBLE);
          tvPhoneUnfill.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Seconds left in the lock. From 60, the first tick shows "59s", and the sixtieth tick brings it
   * to 0, which restores the button and resets the count to 60 for the next send.
   */
  private int cutdown = 60;
  // Ticks once a second while the verification button is locked
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Only message 0 is ever sent, each one by getXcarCaptcha or by the previous tick.
      if (msg.what == 0) {
        cutdown--;
        // Resetting here, rather than in getXcarCaptcha, means each new lock starts from 60.
        if (cutdown == 0) {
          cutdown = 60;
          btnVerification.setText("发送验证码");
          btnVerification.setClickable(true);
        } else {
          btnVerification.setText(cutdown + "s");
          mHandler.sendEmptyMessageDelayed(0, 1000);
        }
      }

    }
  };

  @Override
  protected void onDestroy() {
    // Passing null drops every pending tick, so no tick touches btnVerification after the activity
    // is gone.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @OnClick({R.id.btn_verification, R.id.btn_register})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_verification:
        // Checks run in order: empty first, then mobile format, and a hint dialog reports the
        // first one that fails.
        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
          if (RegularUtils.isMobile(phone)) {
            getXcarCaptcha(phone);
          } else {
            CustomDialog.showHintDialog(this, "手机号格式不正确");
          }
        } else {
          CustomDialog.showHintDialog(this, "手机号不能为空");
        }
        break;
      case R.id.btn_register:

        // Same phone checks as the code button, followed by a check that the code is non-empty,
        // before anything is sent.
        String phone1 = etPhone.getText().toString().trim();
        String verification = etVerification.getText().toString().trim();
        if (!TextUtils.isEmpty(phone1)) {
          if (RegularUtils.isMobile(phone1)) {
            if (!TextUtils.isEmpty(verification)) {
              bindPhone(phone1, verification);
            } else {
              CustomDialog.showHintDialog(this, "验证码不能为空");
            }
          } else {
            CustomDialog.showHintDialog(this, "手机号格式不正确");
          }
        } else {
          CustomDialog.showHintDialog(this, "手机号不能为空");
        }
        break;
    }
  }

  private void bindPhone(String phone1, String verification) {
    showLoadingDialog("");
    // Gets a token, then calls bindPhone with it, and the bind response is itself a TokenInfo that
    // feeds the next step.
    Subscription subscription = GHApi.getInstance(this).getToken()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<TokenInfo, Observable<TokenInfo>>() {
          @Override
          public Observable<TokenInfo> call(TokenInfo tokenInfo) {
            return GHApi.getInstance(XcarBindPhoneActivity.this).bindPhone("Bearer " + tokenInfo.getAccess_token(), phone1, verification, xcarId);
          }
        })
        .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
          @Override
          public Observable<UserInfo> call(TokenInfo tokenInfo) {
            // The new token is saved before the user request, so it stays stored even if
            // getUserInfo fails.
            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
            return GHApi.getInstance(XcarBindPhoneActivity.this).getUserInfo("Bearer " + tokenInfo.getAccess_token());
          }
        })

        .subscribe(new BaseSubscriber<UserInfo>() {
          @Override
          protected void onError(ApiException e) {
            // The loading dialog is closed in both onError and onCompleted because a stream ends
            // through only one of them.
            dismissLoadingDialog();
            // One exact error message gets a confirm dialog that opens LoginActivity, and every
            // other message is only shown.
            if (e.getMessage().equals("登录失效，请重新登录")) {
              CustomDialog.confirmDialog(XcarBindPhoneActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  Intent intent = new Intent(XcarBindPhoneActivity.this, LoginActivity.class);
                  startActivity(intent);
                  dialogInterface.dismiss();
                }
              });
            } else {
              CustomDialog.showHintDialog(XcarBindPhoneActivity.this, e.getMessage());
            }
          }

          @Override
          public void onCompleted() {
            dismissLoadingDialog();
          }

          @Override
          public void onNext(UserInfo userInfo) {

            UserInfoSharedPreferences.setUser(userInfo);
            Intent intent = new Intent(XcarBindPhoneActivity.this, MainActivity.class);
            // CLEAR_TOP together with NEW_TASK starts MainActivity and clears activities above an
            // existing MainActivity instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

          }
        });
    // Hands the subscription to the base class's addSubscrebe.
    addSubscrebe(subscription);
  }

  private void getXcarCaptcha(String phone) {
    showLoadingDialog("");
    Subscription subscription = GHApi.getInstance(this).getToken()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
          @Override
          public Observable<BaseResponse> call(TokenInfo tokenInfo) {
            // Only the token is fetched first, and the captcha call's response body is not read.
            return GHApi.getInstance(XcarBindPhoneActivity.this).getXcarCaptcha("Bearer " + tokenInfo.getAccess_token(), phone);
          }
        })
        .subscribe(new BaseSubscriber<BaseResponse>() {
          @Override
          protected void onError(ApiException e) {
            dismissLoadingDialog();
            CustomDialog.showHintDialog(XcarBindPhoneActivity.this, e.getMessage());
          }

          @Override
          public void onCompleted() {
            dismissLoadingDialog();
          }

          @Override
          public void onNext(BaseResponse xcarAuthCode) {
            CustomDialog.showHintDialog(XcarBindPhoneActivity.this, getString(R.string.get_verification_success));
            // Making the button unclickable before the first tick is scheduled stops a second send
            // while the countdown runs.
            btnVerification.setClickable(false);
            btnVerification.setText("60s");
            mHandler.sendEmptyMessageDelayed(0, 1000);
          }
        });
    addSubscrebe(subscription);
  }
}
