/*
 * Searches for the coupons tied to a card number typed by the user and shows them in a list. A
 * search starts from the button click or from the Enter key in the edit box, and both paths run
 * getCard. getCard checks the stored access token. If the token is still valid it queries
 * directly. If not, it refreshes the token first, saves it, and then queries. On success the
 * search panel is hidden and the list adapter is replaced with the returned coupons. API errors
 * appear as a hint dialog.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.MyCard;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.mycenter.CardFavorableDetailsAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 卡号查优惠
 */
public class CardFavorableNumActivity extends BaseActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.activity_card_favorable_num)
    LinearLayout activityCardFavorableNum;
    @BindView(R.id.list_car)
    ListView listCar;

    /**
     * Token read once in initData and replaced here after a refresh, so later searches in this
     * activity reuse the newer token.
     */
    private TokenInfo tokenInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_favorable_num;
    }

    @Override
    protected void initData() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();


        // Lets the keyboard's Enter key start the same search as the button.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only key-up with IME_NULL (the Enter key rather than a named IME action)
                // triggers a search, so one press runs one query instead of one per key-down and
                // key-up.
                if(actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_UP){
                    getCard();
                }
                // Returning true consumes every editor action, including the ones that did not
                // trigger a search.
                return true;
            }
        });

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_card_favorable));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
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

    /**
     * Runs the coupon query for the typed card number, first refreshing the token if it has
     * expired; an empty input stops with a hint and sends no request.
     */
    private void getCard() {
        if(TextUtils.isEmpty(etSearch.getText())){
            CustomDialog.showHintDialog(this,"请输入卡号");
            return;
        }
        // expires_in is compared with System.currentTimeMillis(), so it is treated as an absolute
        // epoch-millisecond deadline. A value still in the future skips the refresh.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).getCardWithNum( "Bearer " + tokenInfo.getAccess_token(),etSearch.getText().toString())
                    .subscribe(new BaseSubscriber<MyCard>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(CardFavorableNumActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(MyCard myCard) {
                            // The search panel is hidden after every successful response, even one
                            // with no coupons.
                            llSearch.setVisibility(View.GONE);
                            List<MyCard.DataBean.CouponListBean> cardBeanList = myCard.getData().getCouponList();
                            // An empty or null list only adds a hint dialog. The adapter below is
                            // still set, so any previous results are replaced by the empty result.
                            if (cardBeanList == null || cardBeanList.size() == 0) {
                                CustomDialog.showHintDialog(CardFavorableNumActivity.this, "没有查询到此卡券");
                            }
                            listCar.setAdapter(new CardFavorableDetailsAdapter(CardFavorableNumActivity.this, cardBeanList));

                        }
                    });
        } else {
            // Expired token: flatMap chains the refresh and the query, so the query runs only
            // after a new token arrives. A failure in either step reaches the same onError.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<MyCard>>() {
                        @Override
                        public Observable<MyCard> call(TokenInfo tokenInfo) {

                            // The refreshed token is saved to preferences and to the field before
                            // the query, so it stays in use even if the query then fails.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            CardFavorableNumActivity.this.tokenInfo = tokenInfo;
                            // The card number is read from the edit box when the refresh
                            // completes, not when the search was started.
                            return GHApi.getInstance(CardFavorableNumActivity.this).getCardWithNum("Bearer " + tokenInfo.getAccess_token(),etSearch.getText().toString());
                        }
                    })
                    .subscribe(new BaseSubscriber<MyCard>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(CardFavorableNumActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(MyCard myCard) {
                            llSearch.setVisibility(View.GONE);
                            List<MyCard.DataBean.CouponListBean> cardBeanList = myCard.getData().getCouponList();
                            if (cardBeanList == null || cardBeanList.size() == 0) {
                                CustomDialog.showHintDialog(CardFavorableNumActivity.this, "没有查询到此卡券");
                            }
                            listCar.setAdapter(new CardFavorableDetailsAdapter(CardFavorableNumActivity.this, cardBeanList));

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * Button handler wired through the view binding, which debounces repeated clicks.
     */
    @OnClick(R.id.btn_search)
    public void onClick() {
        getCard();
    }
}
