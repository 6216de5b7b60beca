/*
 * Lets the user record a referrer by picking a store through SelectStoreActivity and typing a
 * referrer name and staff number. It saves these to the server, then shows the saved referrer in a
 * locked form. initData reads the token and fetches any existing referrer right away, and a
 * successful save runs that fetch again so the form locks. Every request makes the same token
 * choice: a valid token is used directly, while an expired one is refreshed and stored in
 * preferences and in tokenInfo, with the real request chained after it. isRunning, cleared in
 * onDestroy, makes each callback return early once the screen is gone.
 */
package com.obrerio.hyc.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.GetReferrer;
import com.obrerio.hyc.bean.Referrer;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.functions.Func1;

public class ReferrerActivity extends BaseActivity {


    /**
     * Read once in initData and replaced whenever a refresh succeeds, so later requests use the
     * new access token without reading preferences again.
     */
    private TokenInfo tokenInfo;

    /**
     * True from initData until onDestroy; every subscriber checks it first, so no dialog or view
     * update is attempted on a destroyed activity.
     */
    private boolean isRunning;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_referrer_store)
    TextView tvReferrerStore;
    @BindView(R.id.tv_referrer)
    TextView tvReferrer;

    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_referrer)
    ClearEditText etReferrer;
    @BindView(R.id.tv_referrer_num)
    TextView tvReferrerNum;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.et_referrer_num)
    ClearEditText etReferrerNum;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Set only from the SelectStoreActivity result; while it is null, UploadReferrer refuses to
     * send.
     */
    private StoreList.Stores store;


    @Override
    protected void initData() {
        // Set before the first request starts, so its callbacks are not dropped.
        isRunning = true;
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        UserInfoSharedPreferences.getUserInfo().getIsRecommend().booleanValue();
        // Whichever getReferrerInfo callback runs, success or error, closes this loading dialog.
        showLoadingDialog("");
        getReferrerInfo();
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("我的推荐人");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                ReferrerActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }


        });
    }

    @OnClick({R.id.tv_referrer_store, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the store picker with the extra "OTHER", and the choice comes back in
            // onActivityResult under REQ_SELECT_SERVICE_STORE.
            case R.id.tv_referrer_store:
                Intent intent = new Intent();
                intent.setClass(this, SelectStoreActivity.class);
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.btn_save:
                UploadReferrer();
                break;
        }
    }

    /**
     * Checks the form in a fixed order (store, referrer name, staff number) and stops at the first
     * gap with one hint dialog, so invalid input never opens the loading dialog or sends a
     * request.
     */
    private void UploadReferrer() {
        if (store == null) {
            CustomDialog.showHintDialog(this, "请选择门店");
            return;
        }
        if (TextUtils.isEmpty(etReferrer.getText())) {
            CustomDialog.showHintDialog(this, "请填写推荐人");
            return;
        }

        if (TextUtils.isEmpty(etReferrerNum.getText())) {
            CustomDialog.showHintDialog(this, "请填写推荐人工号");
            return;
        }

        // Opened only after every check has passed; each callback below closes it unless the
        // activity is already destroyed.
        showLoadingDialog("");

        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            // Sends the Bearer token, the referrer text, the chosen store's code and the staff
            // number, with both text fields read at the moment of the call.
            GHApi.getInstance(this).UploadReferrer("Bearer " + tokenInfo.getAccess_token(),etReferrer.getText().toString(),store.getStoreCode(),etReferrerNum.getText().toString())
                    .subscribe(new BaseSubscriber<Referrer>() {
                        @Override
                        protected void onError(ApiException e) {
                            if (!isRunning) {
                                return;
                            }
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(ReferrerActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(final Referrer referrer) {
                            if (!isRunning) {
                                return;
                            }
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(ReferrerActivity.this, "添加推荐人成功");
                            // Fetching again after a successful save lets Update lock the form
                            // with what the server now returns.
                            getReferrerInfo();
                        }
                    });
        } else {
            // Token expired: refresh it first, then upload
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<Referrer>>() {
                        @Override
                        public Observable<Referrer> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // Updating the field as well as the preferences means the
                            // getReferrerInfo call that follows a successful save uses this new
                            // token instead of refreshing again.
                            ReferrerActivity.this.tokenInfo = tokenInfo;
                            // Because this runs inside flatMap, the text fields and store are read
                            // after the refresh finishes, not when save was pressed.
                            return GHApi.getInstance(ReferrerActivity.this).UploadReferrer("Bearer " + tokenInfo.getAccess_token(),etReferrer.getText().toString(),store.getStoreCode(),etReferrerNum.getText().toString());
                        }
                    }).subscribe(new BaseSubscriber<Referrer>() {
                @Override
                protected void onError(ApiException e) {
                    if (!isRunning) {
                        return;
                    }
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(ReferrerActivity.this, e.getMessage());

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Referrer referrer) {
                    if (!isRunning) {
                        return;
                    }
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(ReferrerActivity.this, "添加推荐人成功");
                    getReferrerInfo();
                }
            });

        }
    }

    /**
     * Fetches the current referrer with the same valid-or-refresh choice as UploadReferrer; only a
     * result with a non-null code reaches Update.
     */
    private void getReferrerInfo() {
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).getReferrer("Bearer " + tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<GetReferrer>() {
                        @Override
                        protected void onError(ApiException e) {
                            if (!isRunning) {
                                return;
                            }
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(ReferrerActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(final GetReferrer inventory) {
                            if (!isRunning) {
                                return;
                            }
                            dismissLoadingDialog();
                            // A null code means no lock, so the fields stay editable and the save
                            // button stays visible.
                            if (inventory.getCode() != null) {
                                Update(inventory);
                            }
                        }
                    });
        } else {
            GHApi.getInstance(ReferrerActivity.this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<GetReferrer>>() {
                        @Override
                        public Observable<GetReferrer> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            ReferrerActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(ReferrerActivity.this).getReferrer("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<GetReferrer>() {
                @Override
                protected void onError(ApiException e) {
                    if (!isRunning) {
                        return;
                    }
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(ReferrerActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(final GetReferrer inventory) {
                    if (!isRunning) {
                        return;
                    }
                    dismissLoadingDialog();
                    if (inventory.getCode() != null) {
                        Update(inventory);
                    }
                }
            });

        }
    }

    // Shows the saved referrer and locks the form
    private void Update(GetReferrer inventory) {

        tvReferrerStore.setText(inventory.getStore().getStoreName());
        tvReferrerStore.setEnabled(false);
        etReferrer.setText(inventory.getRecommend());
        // Turning off both focus and enabled stops the edit texts from taking focus or input, and
        // GONE on the save button removes it from the layout, so no further save can start.
        etReferrer.setFocusable(false);
        etReferrer.setEnabled(false);
        etReferrerNum.setText(inventory.getEmployeeNo());
        etReferrerNum.setFocusable(false);
        etReferrerNum.setEnabled(false);
        btnSave.setVisibility(View.GONE);


    }


    /**
     * Only the store picker's reply is handled; a result other than RESULT_OK, or any other
     * request code, leaves store unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_SERVICE_STORE:
                    if (data != null) {
                        // The picked store arrives as the Parcelable extra "store" and replaces
                        // any earlier choice.
                        store = data.getParcelableExtra("store");
                        tvReferrerStore.setText(store.getStoreName());
                    }
                    break;

            }
        }
    }

    /**
     * After isRunning is cleared, every pending request callback returns before touching views or
     * dialogs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_referrer;
    }
}
