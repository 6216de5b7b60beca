/*
 * Shows the coupons for one car, identified by the "MycarCode" extra from the car list screen.
 * initData reads that code and the stored token, then getCardWithCode requests the car's cards,
 * first refreshing the token through flatMap if its expiry time has passed and saving the new
 * token. A non-empty coupon list becomes the list adapter; an empty or missing list shows a
 * not-found hint. An error carrying the login-expired message offers a dialog leading to
 * LoginActivity, and any other error shows its message.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.MyCard;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.mycenter.CardFavorableDetailsAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 我的卡券详情
 */
public class CardFavorableDetailsActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.list_car)
    ListView listCar;
    /**
     * Null when the activity is started without the extra, in which case nothing is requested.
     */
    private String mycarCode;
    /**
     * Read once in initData. The refresh branch saves the new token to preferences but does not
     * update this field.
     */
    private TokenInfo tokenInfo;

    @Override
    protected void initData() {

        mycarCode = getIntent().getStringExtra("MycarCode");

        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        getCardWithCode();

    }

    private void getCardWithCode() {
        // Without a car code the list simply stays empty and no dialog is shown.
        if (mycarCode != null){
            // expires_in is compared with epoch milliseconds; a value equal to or below now takes
            // the refresh branch.
            if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {

                GHApi.getInstance(this).getCardWithCode("Bearer " + tokenInfo.getAccess_token(), mycarCode)
                        .subscribe(new BaseSubscriber<MyCard>() {
                            @Override
                            protected void onError(ApiException ex) {
                                // The login path is chosen by an exact match on the message text,
                                // so any other wording falls through to the plain hint below.
                                if(ex.getMessage().equals("登录失效，请重新登录")){
                                    CustomDialog.confirmDialog(CardFavorableDetailsActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The login screen opens on top without finishing this
                                            // activity, so backing out of login returns here.
                                            Intent intent = new Intent(CardFavorableDetailsActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    return;
                                }
                                CustomDialog.showHintDialog(CardFavorableDetailsActivity.this, ex.getMessage());
                            }

                            // Nothing to do here, because this screen shows no loading dialog that
                            // would need dismissing.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(MyCard myCard) {

                                // Coupons come from the response's data object. A fresh adapter is
                                // set on each response rather than updating an existing one.
                                List<MyCard.DataBean.CouponListBean> couponList = myCard.getData().getCouponList();
                                if (couponList != null && couponList.size()>0){

                                    listCar.setAdapter(new CardFavorableDetailsAdapter(CardFavorableDetailsActivity.this, couponList));
                                } else {
                                    // A successful response with zero coupons is reported as the
                                    // card not being found.
                                    CustomDialog.showHintDialog(CardFavorableDetailsActivity.this,"没有查询到此卡券");
                                }
                            }
                        });
            } else {
                // The new token is saved before the card request is built. A failed refresh ends
                // the chain as an error, which goes through the same login-expired check.
                GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                        .flatMap(new Func1<TokenInfo, Observable<MyCard>>() {
                            @Override
                            public Observable<MyCard> call(TokenInfo tokenInfo) {
                                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                // Here tokenInfo is the refreshed token passed in by flatMap,
                                // shadowing the field, so the request carries the new access
                                // token.
                                return GHApi.getInstance(CardFavorableDetailsActivity.this).getCardWithCode("Bearer " + tokenInfo.getAccess_token(), mycarCode);
                            }
                        }).subscribe(new BaseSubscriber<MyCard>() {
                            @Override
                            protected void onError(ApiException ex) {
                                if(ex.getMessage().equals("登录失效，请重新登录")){
                                    CustomDialog.confirmDialog(CardFavorableDetailsActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(CardFavorableDetailsActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    return;
                                }
                                CustomDialog.showHintDialog(CardFavorableDetailsActivity.this, ex.getMessage());
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(MyCard myCard) {
                                // Same handling as the direct branch: a non-empty list becomes the
                                // adapter, otherwise the not-found hint is shown.
                                List<MyCard.DataBean.CouponListBean> couponList = myCard.getData().getCouponList();
                                if (couponList != null && couponList.size()>0){
                                    listCar.setAdapter(new CardFavorableDetailsAdapter(CardFavorableDetailsActivity.this, couponList));
                                } else {
                                    CustomDialog.showHintDialog(CardFavorableDetailsActivity.this,"没有查询到此卡券");
                                }
                            }
                        });
            }
        }

    }

    @Override
    protected void configViewss() {
        // Only the left back item is shown, and it finishes the activity; the right callback stays
        // empty because the right side is hidden.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_card_favorable));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this,R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {}
        });
    }

    private void upDateUi(MyCard myCard) {

    }
    @Override
    protected int getLayoutId() {
        // This layout must contain the tbt top bar and the list_car ListView bound above.
        return R.layout.activity_card_favorable_details;
    }
}
