/*
 * Shows the items of a placed order and its total after a points discount, then lists the payment
 * modes fetched for the store and order and starts payment with the chosen mode. initData reads
 * the order from the launching Intent, sums the per-item prices and requests the mode list.
 * configViewss fills the item list, totals and points rows from those values. The server reply is
 * reordered in sortPayment, the only place that enables the pay button. Picking a mode sets
 * currentPayType from the base activity, and the pay button passes it with orderId to startPay.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BasePayActivity;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.ui.adapter.PaymentAdapter;
import com.obrerio.hyc.ui.adapter.shop.OrderPayAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayWayActivity extends BasePayActivity {

    private ArrayList<CartList.EntriesBean> entriesList;
    private ArrayList<String> names;
    private ArrayList<Integer> counts;
    private ArrayList<Float> totalPrices = new ArrayList<>();
    /**
     * Sum of all parsed item totals; discount is subtracted from it wherever the payable amount is
     * shown.
     */
    private float totalprice = 0;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_pay_way)
    MyListView lvPayWay;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.lv_payment)
    MyListView lvPayment;
    /**
     * Read from the "Codes" extra; used both to fetch payment modes and as the order passed to
     * startPay.
     */
    private String orderId;
    private String storeCode;
    List<PayMentList.PaymentModesBean> paymentModesList;
    private PaymentAdapter adapter;
    private long gotPoints;
    @BindView(R.id.pointsView)
    View pointsView;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tvGetPoints)
    TextView tvGetPoints;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private long usePoints;
    /**
     * Currency amount taken off the total, shown as "- ¥" plus this value when points are used.
     */
    private int discount;

    @Override
    protected void initData() {

        Intent intent = getIntent();
        entriesList = intent.getParcelableArrayListExtra("entriesList");
        names = intent.getStringArrayListExtra("names");
        counts = intent.getIntegerArrayListExtra("counts");
        ArrayList<String> totalDrice = intent.getStringArrayListExtra("totalPrices");
        orderId = intent.getStringExtra("Codes");
        storeCode = intent.getStringExtra("storeCode");
        gotPoints = intent.getLongExtra("gotPoints", 0);
        usePoints = intent.getLongExtra("usePoints", 0);
        usePoints = intent.getLongExtra("usePoints", 0);
        discount = intent.getIntExtra("discount", 0);
        // Each entry is parsed with Float.parseFloat, so a non-numeric string throws
        // NumberFormatException; for "12.50" and "3.25" totalprice ends at 15.75.
        for (int i = 0; i < totalDrice.size(); i++) {
            float price = Float.parseFloat(totalDrice.get(i));

            totalPrices.add(price);
            totalprice += price;
        }
        paymentModesList = new ArrayList<>();
        adapter = new PaymentAdapter(this, paymentModesList);
        adapter.setHideExtra(true);
        lvPayment.setAdapter(adapter);
        // The pay button starts gray and disabled until sortPayment receives at least one payment
        // mode.
        tvPay.setBackgroundResource(R.color.text_gray_bg);
        tvPay.setEnabled(false);
        getPaymentList();
    }

    @Override
    protected void initListener() {

        lvPayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps at most one mode selected, since only the
                // clicked bean is set afterwards.
                for (PayMentList.PaymentModesBean bean : paymentModesList) {
                    if (bean != null) {
                        bean.setSelected(false);
                    }
                }
                PayMentList.PaymentModesBean bean = paymentModesList.get(position);
                if (bean != null) {
                    currentPayType = bean.getCode();
                    bean.setSelected(true);
                    adapter.notifyDataSetChanged();
                    double fPrice = 0.0;
                    // Example: totalprice 15.75 and discount 5 give 10.75; a sum of zero or less
                    // leaves fPrice at 0.0 instead of showing a negative price.
                    double sum = totalprice - discount;
                    if (sum > 0) {
                        BigDecimal bg = new BigDecimal(sum);
                        // Rounding half-up to two places turns the float-derived double into a
                        // cent amount; the doubleValue then prints without trailing zeros, so
                        // 10.50 shows as 10.5.
                        fPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    tvTotalPrices.setText("总价: ¥" + fPrice);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("订单支付");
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
        // Uses names, counts and totalPrices set in initData, handed over as parallel per-item
        // lists.
        lvPayWay.setAdapter(new OrderPayAdapter(this, names, counts, totalPrices));
        double fPrice = 0.0;
        double sum = totalprice - discount;
        if (sum > 0) {
            BigDecimal bg = new BigDecimal(sum);
            fPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        tvTotalPrice.setText("总价: ¥" + fPrice);
        tvTotalPrices.setText("总价: ¥" + fPrice);
        // The points row appears only when points were spent on this order.
        if (usePoints > 0) {
            tvUsePoints.setText(String.valueOf(usePoints));
            tvDiscount.setText("- ¥" + discount);
            pointsView.setVisibility(View.VISIBLE);
        } else {
            pointsView.setVisibility(View.GONE);
        }

        if (gotPoints > 0) {
            // %d fits here because gotPoints is a long.
            tvGetPoints.setText(String.format("订单完成后，可获得%d积分！", gotPoints));
            tvGetPoints.setVisibility(View.VISIBLE);
        } else {
            tvGetPoints.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_pay)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_pay:
                // Records an analytics event before handing the order and the currently selected
                // mode code to startPay.
                MobclickAgent.onEvent(this, "shoppingCartPayment");
                startPay(orderId, currentPayType);
                break;
        }
    }

    /**
     * The loading dialog is dismissed on either error or completion; a reply without payment modes
     * leaves the list empty and the pay button disabled.
     */
    private void getPaymentList() {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this)
                .getPayment(storeCode, orderId)
                .subscribe(new BaseSubscriber<PayMentList>() {

                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(PayWayActivity.this, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onNext(PayMentList payMentList) {
                        if (payMentList != null && payMentList.getPaymentModes() != null) {
                            sortPayment(payMentList.getPaymentModes());
                        }
                    }
                }));
    }

    /**
     * Rebuilds paymentModesList in place so the adapter holding that list sees the change. Modes
     * whose type equals "ONLINE", ignoring case, come first and the rest after, each group keeping
     * server order, e.g. [offline A, online B, online C] becomes B, C, A.
     */
    private void sortPayment(List<PayMentList.PaymentModesBean> paymentModes) {
        paymentModesList.clear();
        List<PayMentList.PaymentModesBean> onlineList = new ArrayList<>();
        List<PayMentList.PaymentModesBean> offlineList = new ArrayList<>();
        for (PayMentList.PaymentModesBean bean : paymentModes) {
            if (bean.getPaymentType().equalsIgnoreCase("ONLINE")) {
                onlineList.add(bean);
                // An online mode whose code equals the already set currentPayType is preselected
                // and the payable total refreshed; offline modes are never preselected here.
                if (currentPayType.equals(bean.getCode())) {
                    bean.setSelected(true);
                    double fPrice = 0.0;
                    double sum = totalprice - discount;
                    if (sum > 0) {
                        BigDecimal bg = new BigDecimal(sum);
                        fPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                    tvTotalPrices.setText("总价: ¥" + fPrice);
                }
            } else {
                offlineList.add(bean);
            }
        }
        paymentModesList.addAll(onlineList);
        paymentModesList.addAll(offlineList);

        // Enabling only happens here, so an empty reply keeps the button disabled.
        if (paymentModesList.size() > 0) {
            tvPay.setBackgroundResource(R.color.themeColor);
            tvPay.setEnabled(true);
        }
        adapter.notifyDataSetChanged();
    }

}
