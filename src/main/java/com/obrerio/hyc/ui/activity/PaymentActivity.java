/*
 * Lets the user choose a payment mode. initData fetches the modes from GHApi, and sortPayment
 * rebuilds them, online modes first, into the list shown by PaymentAdapter. Tapping a row hands
 * that mode back to the calling screen as the "paymentMode" extra with RESULT_OK, while the back
 * button finishes with no result. initData dereferences lvPayment, so the view binding must have
 * run before it.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.ui.adapter.PaymentAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_payment)
    ListView lvPayment;

    private PaymentAdapter adapter;
    /**
     * The adapter holds this same list instance, which is why sortPayment changes it in place
     * instead of replacing it, and the item click handler indexes into it.
     */
    List<PayMentList.PaymentModesBean> paymentModesList;
    private String storeCode;
    /**
     * The points value taken from the intent; it is passed to the adapter only when at least one
     * online mode exists.
     */
    private long getPoints;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {
        // Both values come from the launching intent, and getPoints falls back to 0 when that
        // extra is absent.
        storeCode = getIntent().getStringExtra("storeCode");
        getPoints = getIntent().getLongExtra("getPoints",0L);//获取的积分
        paymentModesList = new ArrayList<>();
        adapter = new PaymentAdapter(PaymentActivity.this,paymentModesList);
        // The list starts empty, so the ListView shows no rows until the response arrives.
        lvPayment.setAdapter(adapter);

        // The loading dialog is dismissed in onError and in onCompleted, so it closes whether the
        // request fails or completes.
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(PaymentActivity.this).getPayment().subscribe(new BaseSubscriber<PayMentList>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(PaymentActivity.this,e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(PayMentList payMentList) {
                // A null response or null mode list leaves the current list untouched, which on
                // first load means it stays empty.
                if (payMentList!=null&&payMentList.getPaymentModes()!=null){
                    sortPayment(payMentList.getPaymentModes());
                }
            }
        }));

    }

    @Override
    protected void configViewss() {
        //设置顶部
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择支付方式");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // The left button only finishes, with no setResult, so the caller receives
        // RESULT_CANCELED.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                PaymentActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected void initListener() {
        lvPayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i matches paymentModesList because the adapter displays that very list
                // in sorted order.
                intent.putExtra("paymentMode", paymentModesList.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 对获取的列表进行分类，线上和线下
     * @param paymentModes
     */
    private void sortPayment(List<PayMentList.PaymentModesBean> paymentModes) {
        // Clearing first keeps a repeated response from appending duplicate rows.
        paymentModesList.clear();
        List<PayMentList.PaymentModesBean> paymentModesBeansOnline = new ArrayList<>();
        List<PayMentList.PaymentModesBean> paymentModesBeansOffline = new ArrayList<>();

        for (PayMentList.PaymentModesBean paymentModesBean : paymentModes) {
            // The match ignores case, and any other type, such as OFFLINE, goes to the offline
            // group.
            if (paymentModesBean.getPaymentType().equalsIgnoreCase("ONLINE")){
                paymentModesBeansOnline.add(paymentModesBean);
            }else{
                paymentModesBeansOffline.add(paymentModesBean);
            }
        }

        // With no online modes the adapter's points value is never set here.
        if (paymentModesBeansOnline.size()>0){
            adapter.setGetPoints(getPoints);
        }

        // Online modes come first and each group keeps its response order, e.g. [OFFLINE A, ONLINE
        // B, OFFLINE C, ONLINE D] becomes [B, D, A, C].
        paymentModesList.addAll(paymentModesBeansOnline);
        paymentModesList.addAll(paymentModesBeansOffline);
        // Redraws the ListView after its list has been changed in place.
        adapter.notifyDataSetChanged();
    }

//    测试数据
    List<PayMentList.PaymentModesBean> addMockData() {
        // Builds five fixed modes, three ONLINE then two OFFLINE, in the shape sortPayment
        // expects.
        List<PayMentList.PaymentModesBean> list = new ArrayList<>();
        PayMentList.PaymentModesBean paymentModesBean1 = new PayMentList.PaymentModesBean();
        paymentModesBean1.setCode("测试支付1");
        paymentModesBean1.setDiscount("100.0");
        paymentModesBean1.setName("测试支付1");
        paymentModesBean1.setPaymentType("ONLINE");
        PayMentList.PaymentModesBean paymentModesBean2 = new PayMentList.PaymentModesBean();
        paymentModesBean2.setCode("测试支付1");
        paymentModesBean2.setDiscount("100.0");
        paymentModesBean2.setName("测试支付2");
        paymentModesBean2.setPaymentType("ONLINE");
        PayMentList.PaymentModesBean paymentModesBean3 = new PayMentList.PaymentModesBean();
        paymentModesBean3.setCode("测试支付1");
        paymentModesBean3.setDiscount("100.0");
        paymentModesBean3.setName("测试支付3");
        paymentModesBean3.setPaymentType("ONLINE");
        PayMentList.PaymentModesBean paymentModesBean4 = new PayMentList.PaymentModesBean();
        paymentModesBean4.setCode("测试支付1");
        paymentModesBean4.setDiscount("100.0");
        paymentModesBean4.setName("测试支付3");
        paymentModesBean4.setPaymentType("OFFLINE");
        PayMentList.PaymentModesBean paymentModesBean5 = new PayMentList.PaymentModesBean();
        paymentModesBean5.setCode("测试支付1");
        paymentModesBean5.setDiscount("100.0");
        paymentModesBean5.setName("测试支付4");
        paymentModesBean5.setPaymentType("OFFLINE");



        list.add(paymentModesBean1);
        list.add(paymentModesBean2);
        list.add(paymentModesBean3);
        list.add(paymentModesBean4);
        list.add(paymentModesBean5);
        return list;
    }

}
