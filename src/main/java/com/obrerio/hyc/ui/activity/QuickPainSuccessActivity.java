/*
 * Shows the booking confirmation screen and, for online payment methods, a thirty-minute payment
 * countdown. initData reads the order details from the launching Intent and records
 * createOrderTime. configViewss fills the labels, then uses the payment value to choose the
 * offline panel or the online panel. For alipay, wechat and unionpay it also posts the first
 * countdown tick to mHandler, which reposts itself every second until the window runs out. The
 * back key and the top bar's left button follow the same rule: close the manual panel if it is
 * open, otherwise go to MainActivity. onDestroy clears pending handler messages so that ticks stop
 * with the screen.
 */
package com.obrerio.hyc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BasePayActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Extends BasePayActivity, which supplies startPay for online methods and calls getLayoutId,
 * initData and configViewss.
 */
public class QuickPainSuccessActivity extends BasePayActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_tell)
    TextView tvTell;

    @BindView(R.id.ll_use_points)
    View usePointsView;

    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;

    @BindView(R.id.tv_manual)
    TextView tvManual;

    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.rl_manual)
    RelativeLayout rlManual;

    @BindView(R.id.tv_successcontent)
    TextView tvSuccesscontent;

    @BindView(R.id.onLinePayView)
    View onlinePayView;
    @BindView(R.id.offLinePayView)
    View offLinePayView;

    @BindView(R.id.onlinePayCountDownText)
    TextView onlinePayCountDownText;
    @BindView(R.id.countDownHint)
    TextView countDownHint;

    /**
     * Order details copied from Intent extras in initData; getStringExtra replaces the empty
     * defaults with whatever the caller sent.
     */
    private String contact = "";
    private String name = "";
    private String carNumber = "";
    private String orderId = "";
    private String payment = "";
    private long usePoints = 0L;

    /**
     * Baseline in milliseconds for the payment window; the handler's remaining time is computed
     * against it.
     */
    private long createOrderTime = 0L;

    /**
     * Payment window length: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long halfHour = 30*60*1000L;

    /**
     * The only message code mHandler handles; each one is a single countdown tick.
     */
    private static final int REFRESH_COUNT_DONW = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickpain_success;
    }

    @Override
    protected void initData() {
        // The window is timed from the moment this screen loads its data, so configViewss must not
        // start the countdown before this runs.
        createOrderTime = System.currentTimeMillis();
        Intent intent = getIntent();
        contact = intent.getStringExtra("contact");
        name = intent.getStringExtra("name");
        carNumber = intent.getStringExtra("carNumber");
        orderId = intent.getStringExtra("orderId");
        payment = intent.getStringExtra("payment");
        // A missing extra yields 0, which later hides the points row.
        usePoints = intent.getLongExtra("usePoints",0L);
    }



    @Override
    protected void configViewss() {
        tvCarNum.setText(carNumber);
        tvContact.setText(name);
        tvOrderNum.setText(orderId);
        tvTell.setText(contact);

        // The points row appears only for a positive count; zero or a negative value hides it
        // completely.
        if(usePoints > 0L){
            tvUsePoints.setText(String.valueOf(usePoints));
            usePointsView.setVisibility(View.VISIBLE);
        }else{
            usePointsView.setVisibility(View.GONE);
        }

        tvSuccesscontent.setText(getIntent().getStringExtra("successcontent"));

        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // Only the exact gender value "女" picks the suffix "女士"; every other value gets "先生".
        String sex = userInfo.getGender().equals("女") ? "女士" : "先生";
        tvUsername.setText(userInfo.getFirstname() + sex);
        // instorepay and cardpay are compared case-sensitively and use the button to go back to
        // the home screen. alipay is also case-sensitive, while wechat and unionpay ignore case.
        // Any other value leaves both panels and the button as the layout defines them and starts
        // no countdown.
        if(payment.equals("instorepay") || payment.equals("cardpay")){
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setText("返回首页");
            offLinePayView.setVisibility(View.VISIBLE);
            onlinePayView.setVisibility(View.GONE);
        } else if (payment.equals("alipay")  || payment.equalsIgnoreCase("wechat") || payment.equalsIgnoreCase("unionpay")) {
            btnPay.setVisibility(View.VISIBLE);
            offLinePayView.setVisibility(View.GONE);
            onlinePayView.setVisibility(View.VISIBLE);
            // The first tick comes one second after setup, so the countdown text keeps its layout
            // value until then.
            mHandler.sendEmptyMessageDelayed(REFRESH_COUNT_DONW,1000);
        }


        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("预约成功");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));


        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Same rule as the back key: an open manual panel is closed first, and only a
                // second press leaves for MainActivity.
                if (rlManual.getVisibility() == View.GONE) {
                    Intent intent = new Intent(QuickPainSuccessActivity.this,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    rlManual.setVisibility(View.GONE);
                }

            }

            @Override
            public void setRightBack() {

            }
        });

        /**
         * 页面加载
         */
        webView.loadUrl("file:///android_asset/reservation_service_changes.html");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            // On a load error the view switches to a bundled local page instead of showing the
            // failure.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    @OnClick({R.id.tv_manual, R.id.btn_pay, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlManual.setVisibility(View.GONE);
                break;
            case R.id.btn_pay:
                // Must match the payment values that configViewss treats as offline. For those the
                // button reads as a way home, and every other value is passed to startPay together
                // with orderId.
                if (payment.equals("instorepay") || payment.equals("cardpay")) {
                    Intent intent = new Intent(this,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    startPay(orderId, payment);
                }
                break;
            case R.id.tv_manual:
                rlManual.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the manual panel open, the key only closes it and the event is consumed. Otherwise
        // MainActivity is started, this screen finishes, and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlManual.getVisibility() == View.GONE) {
                Intent intent = new Intent(this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                rlManual.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COUNT_DONW:
                    long nowTime = System.currentTimeMillis();
                    // Example: 10 minutes after createOrderTime, leftTime = 1,800,000 - 600,000 =
                    // 1,200,000 ms, which is formatted and shown.
                    long leftTime = halfHour - (nowTime - createOrderTime);
                    // Once more than 1,800,000 ms have passed, no new tick is posted. The pay
                    // button is hidden and the hint reports that payment timed out and the order
                    // was cancelled, so the countdown stops for good.
                    if (leftTime >= 0) {
                        onlinePayCountDownText.setText(DateUtils.formatTimeSnap(leftTime));
                        mHandler.sendEmptyMessageDelayed(REFRESH_COUNT_DONW,1000);
                    } else {
                        btnPay.setVisibility(View.GONE);
                        countDownHint.setText("支付超时,订单已取消");
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            // Passing null removes every pending message, so no tick fires on views that unbind
            // has already cleared.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
