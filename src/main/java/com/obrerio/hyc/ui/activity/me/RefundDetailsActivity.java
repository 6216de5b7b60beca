/*
 * Shows the details of one refund. initData loads the saved token and phone number, reads the
 * "refundCode" extra from the launching Intent, sets up the top bar and then calls
 * getRefundDetail. That method sends the detail request with the stored access token. If the
 * token's expiry has passed, it first refreshes the token, saves it, and chains the detail request
 * onto the refresh result. A successful answer is stored in refundDetail and shown by
 * configViewss. A failure is shown in a dialog, and one specific message text offers a way to
 * LoginActivity.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.MyRefundDetail;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.functions.Func1;

public class RefundDetailsActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_server_kind)
    TextView tvServerKind;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_refund_order_num)
    TextView tvRefundOrderNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_describe)
    TextView tvTimeDescribe;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.flag_price)
    TextView flagPrice;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;

    /**
     * Loaded from UserInfoSharedPreferences in initData. getRefundDetail reads its expiry, its
     * access token and its refresh token from this object.
     */
    private TokenInfo tokenInfo;
    private String phoneNumber;
    /**
     * This key identifies the refund and is sent with every detail request. It is null when the
     * launching Intent has no "refundCode" extra.
     */
    private String refundCode;
    /**
     * Holds the last detail received. It stays null until onNext sets it, and configViewss does
     * nothing while it is null.
     */
    private MyRefundDetail refundDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void initData() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // A saved user must exist here, because getPhoneNumber is called on the result of
        // getUserInfo without a null check.
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        refundCode = getIntent().getStringExtra("refundCode");
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_fefund_details));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        // Tapping the left side closes this screen. The right side is switched off above, so its
        // callback is left empty.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        getRefundDetail();
    }

    private void getRefundDetail() {
        // Token still valid: request directly; otherwise refresh it first
        if(tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            // The access token is sent with a "Bearer " prefix, followed by the phone number and
            // the refund code.
            GHApi.getInstance(this).getMyRefundDetail("Bearer " + tokenInfo.getAccess_token(),(phoneNumber),refundCode)
                    .subscribe(new BaseSubscriber<MyRefundDetail>() {
                        @Override
                        protected void onError(ApiException e) {
                            // Only this exact message text gets the confirm dialog that leads to
                            // LoginActivity. Any other message goes to the plain hint dialog.
                            if(e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundDetailsActivity.this, e.getMessage(), new DialogInterface.OnClickListener( ) {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(RefundDetailsActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // LoginActivity is started on top of this screen, which is
                                        // not finished, and the dialog is then dismissed.
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundDetailsActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(MyRefundDetail details) {
                            // The field must be set before configViewss runs, because configViewss
                            // reads only refundDetail.
                            refundDetail =details;
                            configViewss();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // The refresh result is flatMapped into the detail request, so the detail call runs
            // only after a new token arrives. A failure in either step reaches the same onError
            // below.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<MyRefundDetail>>( ) {
                        @Override
                        public Observable<MyRefundDetail> call(TokenInfo tokenInfo) {
                            // The new token is saved so that later reads from
                            // UserInfoSharedPreferences see it. Inside call, the parameter
                            // tokenInfo hides the field, so the request below uses the refreshed
                            // access token.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(RefundDetailsActivity.this)
                                    .getMyRefundDetail("Bearer " + tokenInfo.getAccess_token(),(phoneNumber),refundCode);
                        }
                    }).subscribe(new BaseSubscriber<MyRefundDetail>() {
                        @Override
                        protected void onError(ApiException e) {
                            // Handled the same way as in the direct branch: only the exact expiry
                            // text gets the LoginActivity dialog.
                            if(e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(RefundDetailsActivity.this, e.getMessage(), new DialogInterface.OnClickListener( ) {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(RefundDetailsActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(RefundDetailsActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(MyRefundDetail details) {
                            refundDetail =details;
                            configViewss();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    @Override
    protected void configViewss() {
        if(refundDetail != null) {
            // Glide loads the store image from its URL into ivStoreImg asynchronously.
            Glide.with(this)
            .load(refundDetail.getStoreImageUrl())
            .into(ivStoreImg);
            tvStoreName.setText(refundDetail.getStoreName());
            tvStoreAddress.setText(refundDetail.getStoreAddress());
            // Each order type code is checked with a separate if. A code that matches none of them
            // leaves tvServerKind unchanged. getOrderType must not be null, because equals is
            // called on it.
            if (refundDetail.getOrderType().equals("ONLINE_SHOP")) {
                tvServerKind.setText("在线商城");
            }
            if (refundDetail.getOrderType().equals("MAINTENANCE")) {
                tvServerKind.setText("保养");
            }
            if (refundDetail.getOrderType().equals("REPAIR")) {
                tvServerKind.setText("维修");
            }
            if (refundDetail.getOrderType().equals("PAINTING")) {
                tvServerKind.setText("喷漆");
            }
            if (refundDetail.getOrderType().equals("EBAO")) {
                tvServerKind.setText("双保");
            }
            // The price, order number, refund number, time and reason are shown exactly as the
            // strings received, with no formatting.
            tvPrice.setText(refundDetail.getExchangePrice());
            tvOrderNum.setText(refundDetail.getOrderCode());
            tvRefundOrderNum.setText(refundDetail.getRefundCode());
            tvTime.setText(refundDetail.getOrderrefundTime());
            tvTimeDescribe.setText(refundDetail.getRefundReason());
            // The status string is parsed to an int and used to pick a label. Values 1 to 4 each
            // choose one text; for example, "4" selects the last case. Any other number leaves
            // tvState unchanged, and a non-numeric string makes parseInt throw
            // NumberFormatException.
            switch (Integer.parseInt(refundDetail.getRefundStatus())) {
                case 1:
                    tvState.setText("待审核");
                    break;
                case 2:
                    tvState.setText("等待退款");
                    break;
                case 3:
                    tvState.setText("审核不通过");
                    break;
                case 4:
                    tvState.setText("退款成功");
                    break;
            }
        }
    }
}
