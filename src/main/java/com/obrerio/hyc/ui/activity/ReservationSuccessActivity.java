/*
 * Shows the confirmation screen after a reservation is placed. initData copies the order details
 * from the launching Intent into fields, and configViewss then fills the views and picks the
 * online or offline payment layout from them, so initData must run first. For online payments a
 * 30-minute countdown runs through dispatchMessage, re-posting itself every second until the time
 * is used up. The pay button either returns to MainActivity or calls startPay. The rlManual
 * overlay opens from tvManual and is closed by ivClose, the top-bar back action or the back key
 * before those leave the screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ReservationSuccessActivity extends BasePayActivity {

    /**
     * Message code for one countdown tick. dispatchMessage handles it and passes every other code
     * to the base class.
     */
    private static final int REFRESH_TIME_FLAG = 0;

    /**
     * getStringExtra returns null for an absent extra, so these "" defaults become null when the
     * caller omits a value. That is why configViewss checks each of them for null.
     */
    private String contact = "";
    private String name = "";
    private String carNumber = "";
    private String orderId = "";
    private String payment = "";
    private String other = "";
    private String storeName;
    private String reserveTime;
    /**
     * Points spent on the order. It is 0 when the extra is missing, which hides the points row.
     */
    private long usePoints = 0;

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_username)
    TextView tvUsername;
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
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_manual)
    RelativeLayout rlManual;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String successcontent;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.activity_reservation_success)
    LinearLayout activityReservationSuccess;
    @BindView(R.id.onlinePayCountDownText)
    TextView countDownTextView;
    @BindView(R.id.onLinePayView)
    View onlinePayView;
    @BindView(R.id.offLinePayView)
    View offLinePayView;
    @BindView(R.id.countDownHint)
    TextView countDownHint;

    /**
     * Epoch milliseconds taken when initData runs. The payment countdown measures from this
     * moment, not from any time carried in the Intent.
     */
    private long createTime;

    /**
     * 刷新倒计时
     */
    @Override
    protected boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_TIME_FLAG:
                // The remaining time is 30 minutes (1,800,000 ms) minus the time elapsed. For
                // example, 61,000 ms after createTime this gives 1,739,000 ms.
                long remainTime = 30*60*1000 - (System.currentTimeMillis() - createTime);
                if (remainTime >= 0) {
                    String formatTime = DateUtils.formatTimeSnap(remainTime);
                    countDownTextView.setText(formatTime);
                    // Re-posting on each tick keeps the loop running. It stops only through the
                    // else branch, which posts nothing further.
                    sendEmptyMessageDelayed(REFRESH_TIME_FLAG, 1000);
                } else {
                    // Once the remaining time is negative, the pay button is hidden and the hint
                    // reports the order as cancelled. Only the display changes here.
                    btnPay.setVisibility(View.GONE);
                    countDownHint.setText("支付超时,订单已取消");
                }
                // Returning true marks the tick as consumed, so the base class does not handle it
                // too.
                return true;
            default:
                return super.dispatchMessage(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_success;
    }

    @Override
    protected void initData() {
        // Taken before any Intent data is read, so the countdown starts when the screen loads its
        // data.
        createTime = System.currentTimeMillis();
        Intent intent = getIntent();
        contact = intent.getStringExtra("contact");
        name = intent.getStringExtra("name");
        carNumber = intent.getStringExtra("carNumber");
        orderId = intent.getStringExtra("orderId");
        payment = intent.getStringExtra("payment");
        successcontent = intent.getStringExtra("successcontent");
        other = intent.getStringExtra("otherReservation");
        storeName = intent.getStringExtra("StoreName");
        reserveTime = intent.getStringExtra("ReserveTime");
        usePoints = intent.getLongExtra("usePoints", 0);
    }

    @Override
    protected void configViewss() {
        // The car-number row is shown only for a non-empty plate. Otherwise the whole row is
        // hidden rather than left blank.
        if (carNumber != null && !TextUtils.isEmpty(carNumber)) {
            tvCarNum.setText(carNumber);
            llCarNum.setVisibility(View.VISIBLE);
        } else {
            llCarNum.setVisibility(View.GONE);
        }

        if (name != null) tvContact.setText(name);
        if (orderId != null) tvOrderNum.setText(orderId);

        if (contact != null) tvTell.setText(contact);

        // "OTHER" reservations get a sentence built from reserveTime and storeName. Any other
        // reservation shows the caller's successcontent as given.
        if (other != null && other.equals("OTHER")) {
            tvContent.setText("您于" + reserveTime + "在" + storeName + "预约的项目已成功下单");
        } else {
            if (successcontent != null) tvContent.setText(successcontent);
        }

        if (usePoints > 0) {
            tvUsePoints.setText(String.valueOf(usePoints));
            usePointsView.setVisibility(View.VISIBLE);
        } else {
            usePointsView.setVisibility(View.GONE);
        }

        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        String title;
        // A gender of "女" selects 女士, and any other value selects 先生; the title is appended to the
        // first name.
        if (userInfo.getGender().equals("女")) {
            title = "女士";
        } else {
            title = "先生";
        }
        tvUsername.setText(userInfo.getFirstname() + title);

        // "OTHER" takes precedence over payment. instorepay and cardpay show the offline view with
        // a return-home button. alipay (exact case) and wechat or unionpay (any case) show the
        // online view and start the countdown. Any other value, or null, leaves all three views as
        // the layout declares them.
        if (other != null && other.equals("OTHER")) {
            btnPay.setVisibility(View.VISIBLE);
            onlinePayView.setVisibility(View.GONE);
            offLinePayView.setVisibility(View.VISIBLE);
            btnPay.setText("返回首页");
        } else if (payment != null) {
            if (payment.equals("instorepay") || payment.equals("cardpay")) {
                onlinePayView.setVisibility(View.GONE);
                offLinePayView.setVisibility(View.VISIBLE);

                btnPay.setVisibility(View.VISIBLE);
                btnPay.setText("返回首页");
            } else if (payment.equals("alipay") || payment.equalsIgnoreCase("wechat") || payment
                    .equalsIgnoreCase("unionpay")) {
                onlinePayView.setVisibility(View.VISIBLE);
                offLinePayView.setVisibility(View.GONE);

                btnPay.setVisibility(View.VISIBLE);
                // The first tick comes one second later, so the countdown text updates only after
                // that delay.
                sendEmptyMessageDelayed(REFRESH_TIME_FLAG, 1000);
            }
        }

        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("预约成功");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // The top-bar back action closes the overlay first if it is open. Only when the overlay is
        // already gone does it return to MainActivity and finish.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                if (rlManual.getVisibility() == View.GONE) {
                    Intent intent = new Intent(ReservationSuccessActivity.this, MainActivity.class);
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

        // Loads a bundled asset page. onReceivedError below swaps in a second bundled page if
        // loading fails.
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

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.loadUrl("file:///android_asset/example.html");
            }
        });

    }

    @OnClick({ R.id.btn_pay, R.id.iv_close, R.id.tv_manual })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The payment checks run before the "OTHER" check, but all three paths lead to
                // MainActivity. Only an unmatched case pays, through startPay with orderId and
                // payment as received.
                if (payment != null && payment.equals("instorepay")) {//线下支付
                    Finish();
                }
                else if (payment!= null && payment.equals("cardpay")) {
                    Finish();
                }
                else if (other != null && other.equals("OTHER")){
                    Finish();
                }
                else {
                    startPay(orderId, payment);
                }


                break;
            case R.id.iv_close:
                rlManual.setVisibility(View.GONE);
                break;
            case R.id.tv_manual:
                rlManual.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Starts MainActivity in a new task and closes this screen. This is the pay button's
     * return-home path.
     */
    private void Finish() {

        Intent intent = new Intent(ReservationSuccessActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If the overlay is showing, the back key only hides it and consumes the event. Otherwise
        // it launches MainActivity and finishes, then still forwards the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlManual.getVisibility() != View.GONE) {
                rlManual.setVisibility(View.GONE);
                return true;
            } else {// 预约成功
                Intent intent = new Intent(ReservationSuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
