/*
 * Shows one shop order, loaded by the order code from the launching intent, and lets the user pay
 * while it awaits payment. A pull-to-refresh scroll view drives every load: its listener calls
 * getShopOrderDetail, which fetches the order with the stored bearer token, or first swaps the
 * refresh token for a new one. The result goes to UpdateUi, which fills the views, and is kept in
 * OrderDetail for the pay button. The first load is started one second after setup. An
 * "EvaluateSuccess" broadcast, registered in configViewss and unregistered in onDestroy, starts
 * the same refresh again.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BasePayActivity;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.ShopOrderDetail;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.shop.CommentedShopAdapter;
import com.obrerio.hyc.ui.adapter.shop.ProcuctListAdapter;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.ZXingEncoder;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopOrderDetailActivity extends BasePayActivity {


    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.image_store_name)
    ImageView imageStoreName;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.image_order_num)
    ImageView imageOrderNum;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.image_order_time)
    ImageView imageOrderTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.usePointsView)
    View usePointsView;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.getPointsView)
    View getPointsView;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;
    @BindView(R.id.image_order_price)
    ImageView imageOrderPrice;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.image_order_state)
    ImageView imageOrderState;


    @BindView(R.id.lv_order_detail)
    MyListView lvOrderDetail;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.sv_shop_order_detail)
    PullToRefreshScrollView svShopOrderDetail;
    @BindView(R.id.lv_commented)
    MyListView lvCommented;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    /**
     * Taken from the "orderCode" intent extra and sent unchanged in every detail request; it is
     * null if the extra is absent.
     */
    private String orderCode;

    /**
     * Created and registered in configViewss and unregistered in onDestroy, so configViewss must
     * have run before the activity is destroyed.
     */
    private EvaluateSuccessReceiver evaluateSuccessReceiver;
    @BindView(R.id.ll_commented)
    LinearLayout llCommented;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    protected void initData() {

        initTbt();

        // Read before the delayed first refresh fires, so the first request already has the code.
        orderCode = getIntent().getStringExtra("orderCode");


        // Only a pull down from the top refreshes; nothing loads from the bottom.
        svShopOrderDetail.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The refresh listener is set below but well before this one-second delay ends; the first
        // load relies on setRefreshing reaching that listener, just as a manual pull does.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                svShopOrderDetail.setRefreshing();
            }
        }, 1000);

        svShopOrderDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getShopOrderDetail();
            }
        });
    }

    /**
     * Back on the left finishes the activity; the right button is off and its callback does
     * nothing.
     */
    private void initTbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("订单详情");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                ShopOrderDetailActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    /**
     * expires_in is compared with the current time in milliseconds, so it is treated as an
     * absolute expiry instant; while it is still later than now, the stored access token is used
     * directly. Both branches end the refresh animation on success and on error, and show the
     * error message in a hint dialog.
     */
    private void getShopOrderDetail() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(ShopOrderDetailActivity.this)
                    .getShopOrderDetail("Bearer " + tokenInfo.getAccess_token(), orderCode)
                    .subscribe(new BaseSubscriber<ShopOrderDetail>() {
                        @Override
                        protected void onError(ApiException ex) {
                            svShopOrderDetail.onRefreshComplete();
                            CustomDialog.showHintDialog(ShopOrderDetailActivity.this, ex.getMessage());

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ShopOrderDetail orderDetail) {
                            svShopOrderDetail.onRefreshComplete();
                            // Kept so the pay button can read the order code and payment mode of
                            // the last order shown.
                            OrderDetail = orderDetail;
                            UpdateUi(orderDetail);
                        }
                    }));
        } else {
            // Token expired: refresh it first, then load the order
            addSubscrebe(GHApi.getInstance(ShopOrderDetailActivity.this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<ShopOrderDetail>>() {
                        @Override
                        public Observable<ShopOrderDetail> call(TokenInfo newTokenInfo) {
                            // The new token is saved before the detail request, so later loads
                            // take the direct branch while it stays unexpired.
                            UserInfoSharedPreferences.setTokenInfo(newTokenInfo);
                            return GHApi.getInstance(ShopOrderDetailActivity.this)
                                    .getShopOrderDetail("Bearer " + newTokenInfo.getAccess_token(), orderCode);
                        }
                    }).subscribe(new BaseSubscriber<ShopOrderDetail>() {
                @Override
                protected void onError(ApiException ex) {
                    svShopOrderDetail.onRefreshComplete();
                    CustomDialog.showHintDialog(ShopOrderDetailActivity.this, ex.getMessage());

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ShopOrderDetail orderDetail) {
                    svShopOrderDetail.onRefreshComplete();
                    OrderDetail = orderDetail;
                    UpdateUi(orderDetail);
                }
            }));
        }
    }

    /**
     * Last order received; it is null until the first successful load, and onClick reads it.
     */
    private ShopOrderDetail OrderDetail;

    /**
     * Can run again on every refresh, so each visibility that depends on the order is set in both
     * directions instead of relying on layout defaults.
     */
    public void UpdateUi(ShopOrderDetail shopOrder) {
        tvOrderNum.setText(shopOrder.getOrderCode());
        tvOrderTime.setText(shopOrder.getOrderDate());
        tvOrderPrice.setText(shopOrder.getOrderPrice());
        // The raw status text is replaced below by a label for each known status, or by "N/A" for
        // any other value.
        tvOrderState.setText(shopOrder.getOrderStatus());

        // A points row shows only for a count above zero. For example, usePoints 0 hides the
        // used-points row even though its text still reads "- 0".
        long usePoints = shopOrder.getUsePoints();
        tvUsePoints.setText("- " + usePoints);
        // Shown with two decimals. A priceNoPoints of 100.0 with an orderPrice of "89.50" gives
        // 10.5, shown as "- ¥10.50". A non-numeric orderPrice makes parseFloat throw
        // NumberFormatException.
        double discount = shopOrder.getPriceNoPoints() - Float.parseFloat(shopOrder.getOrderPrice());
        tvDiscount.setText("- ¥" + String.format(Locale.US, "%.2f", discount));
        int usePointsVisibility = usePoints > 0 ? View.VISIBLE : View.GONE;
        usePointsView.setVisibility(usePointsVisibility);

        long getPoints = shopOrder.getGotPoints();
        tvGetPoints.setText("+ " + getPoints);
        int getPointsVisibility = getPoints > 0 ? View.VISIBLE : View.GONE;
        getPointsView.setVisibility(getPointsVisibility);


        // Reset first so the reminder shows only for AWAITING_PAYMENT, even if an earlier load
        // showed it.
        tvRemind.setVisibility(View.GONE);
        // getOrderStatus must not be null here, since equals is called on it in each branch.
        if (shopOrder.getOrderStatus().equals("AWAITING_PAYMENT")) {
            tvOrderState.setText("待支付");
            tvRemind.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
        } else if (shopOrder.getOrderStatus().equals("AWAITING_USEING")) {
            tvOrderState.setText("待核销");
            btnPay.setVisibility(View.GONE);
        } else if (shopOrder.getOrderStatus().equals("PARTIAL_USE")) {
            tvOrderState.setText("部分核销");
            btnPay.setVisibility(View.GONE);
        } else if (shopOrder.getOrderStatus().equals("END_USE")) {
            tvOrderState.setText("已核销");

            btnPay.setVisibility(View.GONE);
        } else if (shopOrder.getOrderStatus().equals("COMPLETED")) {
            tvOrderState.setText("已完成");
            btnPay.setVisibility(View.GONE);
        } else if (shopOrder.getOrderStatus().equals("CANCELLED")) {
            tvOrderState.setText("已取消");
            // llCommented is set again by the check further down, so its final visibility comes
            // from there.
            llCommented.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else {
            tvOrderState.setText("N/A");
            llCommented.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }

        shopOrder.getDetails1();
        ProcuctListAdapter adapter = new ProcuctListAdapter(shopOrder, ShopOrderDetailActivity.this);
        lvOrderDetail.setAdapter(adapter);

        // The commented list shows only when the order is not awaiting payment and getDetails2
        // holds at least one item; a null or empty list hides the section.
        if (shopOrder.getOrderStatus().equals("AWAITING_PAYMENT")) {
            llCommented.setVisibility(View.GONE);
        } else if (shopOrder.getDetails2() == null) {
            llCommented.setVisibility(View.GONE);
        } else if (shopOrder.getDetails2().size() == 0) {
            llCommented.setVisibility(View.GONE);
        } else {
            llCommented.setVisibility(View.VISIBLE);
            CommentedShopAdapter commentedShopAdapter = new CommentedShopAdapter(ShopOrderDetailActivity.this, shopOrder.getDetails2());
            lvCommented.setAdapter(commentedShopAdapter);
        }

        // A non-empty code is encoded with a width of 80% of the screen width, 120 as the next
        // argument, and a 16dp padding; on a 1080-pixel-wide screen the width is 864.
        String verifyCode = shopOrder.getVerifyCode();
        if (!TextUtils.isEmpty(verifyCode)) {
            ivVerificationCode.setVisibility(View.VISIBLE);
            int qrCodeDimention = (int) (0.8F * ScreenUtils.getScreenWidth(getApplicationContext()));
            int qrCodePadding = DensityUtil.dip2px(getApplicationContext(), 16);
            ivVerificationCode.setImageBitmap(ZXingEncoder.syncEncodeBarcode(verifyCode, qrCodeDimention, 120, qrCodePadding));
        } else if (ivVerificationCode.getVisibility() == View.VISIBLE) {
            // No code any more: hide the image and free its bitmap
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ivVerificationCode.getDrawable();
            Bitmap bitmap = null;
            // getDrawable is null when no image was set, so bitmap stays null and nothing is
            // recycled.
            if (bitmapDrawable != null) {
                bitmap = bitmapDrawable.getBitmap();
            }
            // The image is detached from the view before recycling, so the view is not left
            // holding a recycled bitmap.
            ivVerificationCode.setImageBitmap(null);
            ivVerificationCode.setVisibility(View.GONE);
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }


    }

    /**
     * Pays with the code and payment mode of the last loaded order; UpdateUi shows this button
     * only for AWAITING_PAYMENT.
     */
    @OnClick(R.id.btn_pay)
    public void onClick() {
        String orderCode = OrderDetail.getOrderCode();
        String paymentMode = OrderDetail.getPaymentMode();
        startPay(orderCode,paymentMode);
    }


    /**
     * Any broadcast with the "EvaluateSuccess" action reloads the order. Both points rows start
     * hidden until UpdateUi sees a count above zero.
     */
    @Override
    protected void configViewss() {

        evaluateSuccessReceiver = new EvaluateSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EvaluateSuccess");
        registerReceiver(evaluateSuccessReceiver, intentFilter);

        usePointsView.setVisibility(View.GONE);
        getPointsView.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in configViewss.
        unregisterReceiver(evaluateSuccessReceiver);
    }




    /**
     * Reloads by showing the refresh state, which runs the same listener as a manual pull.
     */
    class EvaluateSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            svShopOrderDetail.setRefreshing();
        }
    }
}
