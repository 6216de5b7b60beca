/*
 * Collects a car maintenance or repair booking for the car handed over by the previous screen and
 * submits it to the server. initData fills the header and form from stored user info and the
 * EbaoCarRes extra, picking the service type from the "index" extra, and configViewss sets up the
 * top bar and the description field's keyboard and emoji handling. Tapping the time label opens a
 * date/time popup whose confirm callback stores reserveTime. Tapping the button runs placeOrder,
 * which needs a chosen time, sends the order through GHApi and opens the success screen with the
 * response.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.ebao.EbaoCarRes;
import com.obrerio.hyc.bean.ebao.EbaoPlaceorderRes;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.wheelview.DateAndTimeSelectPopupWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 双保预约单提交页面
 */

public class EbaoCarReservationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tbt)
    TopBarTitle topBarTitle;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;

    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;

    @BindView(R.id.iv_ebao_head_icon)
    ImageView ivHeadIcon;

    @BindView(R.id.tv_ebao_head_label)
    TextView tvHeadLabel;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_contact)
    EditText etContact;

    @BindView(R.id.et_car_number)
    EditText etCarNumber;

    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;

    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;

    @BindView(R.id.tv_store)
    TextView tvStore;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.btn_reservation)
    Button btnReservation;

    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;

    @BindView(R.id.iv_time)
    ImageView ivTime;

    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebao_reservation;
    }

    @Override
    protected void initData() {
        // The stored user drives both the greeting header and the prefilled name and contact
        // fields.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();

        // With no first name the header shows the phone number. Otherwise it shows the first name
        // plus an honorific: gender "女" gives "女士" and any other value gives "先生", so first name
        // "A" with gender "女" shows "A 女士".
        if (TextUtils.isEmpty(userInfo.getFirstname())) {
            tvUserName.setText(userInfo.getPhoneNumber());
        } else {
            String name = userInfo.getGender().equals("女") ? "女士" : "先生";
            tvUserName.setText(String.format("%s %s", userInfo.getFirstname(), name));
        }

        Intent intent = getIntent();
        // The select screen sends 0 for maintenance and 1 for repair; a missing extra reads as 0.
        int index = getIntent().getIntExtra("index", 0);
        // Every later step reads this object: the header, the plate and store fields, and
        // placeOrder's car code, policy number, store code and plate.
        ebaoCarRes = intent.getParcelableExtra("ebaoCarRes");

        tvAutoName.setText(ebaoCarRes.getMyCarName());

        Glide.with(this)
                .load("")
                .placeholder(R.drawable.default_auto_logo)
                .override(100, 100)
                .into(ivAutoLogo);

        // Only 1 selects repair; 0, a missing extra or any other value falls to maintenance. The
        // appType chosen here is sent with the order.
        if (index == 1) {
            ivHeadIcon.setImageResource(R.drawable.ic_ebao_p_repair_res);
            tvHeadLabel.setText("爱车快修");
            appType = "repair";
        } else {
            ivHeadIcon.setImageResource(R.drawable.ic_ebao_p_maitain_res);
            tvHeadLabel.setText("爱车保养");
            appType = "maintain";
        }

        etName.setText(userInfo.getFirstname());
        etContact.setText(userInfo.getPhoneNumber());
        etCarNumber.setText(ebaoCarRes.getPlateNumber());
        // Payment is fixed to "卡券" and its row is hidden, so the user never picks a payment method
        // here.
        tvPayWay.setText("卡券");
        rlPayment.setVisibility(View.GONE);
        tvStore.setText(ebaoCarRes.getStoreName());

        // Both the time label and the reservation button are handled by onClick below.
        tvTime.setOnClickListener(this);
        tvTime.setTextColor(ContextCompat.getColor(EbaoCarReservationActivity.this, R.color.text_black6));
        btnReservation.setOnClickListener(this);

        //创建日期选择框
        Date date = new Date();
        // The popup receives today's date as eight digits (year, month, day). It is built once
        // here and reused on every tap of the time label.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        dateSelectPopupWindow = new DateAndTimeSelectPopupWindow(this, format.format(date));
    }

    /**
     * Set from the intent in initData; placeOrder and the success screen launch read it.
     */
    private EbaoCarRes ebaoCarRes;

    private DateAndTimeSelectPopupWindow dateSelectPopupWindow;
    /**
     * Set only by the popup's confirm callback, as the date text, a space, then the time text;
     * placeOrder sends it as the booking time.
     */
    String reserveTime;

    /**
     * Either "repair" or "maintain", chosen in initData and passed to createEbaoOrder.
     */
    private String appType;

    @Override
    protected void configViewss() {
        topBarTitle.setLeft(true);
        topBarTitle.setRight(false);
        topBarTitle.setLeftText(getString(R.string.back));
        topBarTitle.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        topBarTitle.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                EbaoCarReservationActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        topBarTitle.setTitleText("双保预约");

        // The Next action on the description hides the keyboard and consumes the event; any other
        // action returns false so the default handling runs.
        etDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    KeyboardUtils.hideSoftInput(EbaoCarReservationActivity.this, etDesc);
                    return true;
                }
                return false;
            }
        });

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            // Last description text accepted without emoji, used as the restore point when an
            // emoji is typed.
            String oldDesc = "";
            @Override
            public void afterTextChanged(Editable s) {

                // At 200 or more characters without emoji, every change shows the hint dialog and
                // returns at once, leaving oldDesc as it was.
                if(etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(EbaoCarReservationActivity.this, "输入的字数达到上限");
                    return;
                }

                // An emoji puts back the last accepted text with the cursor at its end. For
                // example, with oldDesc "ab", typing an emoji restores "ab" with the cursor at 2.
                // The setText call re-enters this watcher with emoji-free text.
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etDesc.setText(oldDesc);
                    etDesc.setSelection(oldDesc.length());
                    return;
                }

                oldDesc = s.toString();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The keyboard of the focused view is hidden before the popup opens at the bottom
                // of the content view.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The window is dimmed to half opacity while the popup is open; the dismiss
                // listener below sets it back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                dateSelectPopupWindow.showAtLocation(
                        (View) findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);
                //添加pop窗口关闭事件
                dateSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                // Both popup listeners are set again on every tap, each replacing the previous
                // one.
                dateSelectPopupWindow.setDateTimeInterFace(new DateAndTimeSelectPopupWindow.DateTimeInterFace() {
                    @Override
                    public void sureCallBack(String dateText, String timeText) {
                        // A null date leaves reserveTime and the label unchanged. Date "D" and
                        // time "T" give "D T".
                        if(dateText != null){
                            reserveTime = dateText + " " + timeText;
                            tvTime.setText(reserveTime);
                            tvTime.setTextColor(ContextCompat.getColor(EbaoCarReservationActivity.this, R.color.text_black6));
                        }
                    }
                });
                break;
            case R.id.btn_reservation:
                placeOrder();
                break;
        }
    }

    private void test() {
        EbaoPlaceorderRes ebaoPlaceorderRes = new EbaoPlaceorderRes();
        ebaoPlaceorderRes.setCreateDate("2020-04-22 14:22:25"); // 测试
        ebaoPlaceorderRes.setGotPoints(0);
        ebaoPlaceorderRes.setOrderId("EB200200297005");
        ebaoPlaceorderRes.setPriceNoPoints(0);
        ebaoPlaceorderRes.setStoreCode("2002");
        ebaoPlaceorderRes.setSuccessContent("您预约的2020年04月23日在样例汽车服务（示范品牌）店双保无忧服务已成功下单。请合理规划您的时间。");
        ebaoPlaceorderRes.setTotalPrice(0);
        ebaoPlaceorderRes.setUsePoints(0);

        Intent intent = new Intent(EbaoCarReservationActivity.this, EbaoCarReservationSuccessActivity.class);
        intent.putExtra("EbaoPlaceorderRes", (Parcelable) ebaoPlaceorderRes);
        intent.putExtra("PlateNumber", ebaoCarRes.getPlateNumber());
        startActivity(intent);
    }

    /**
     * Validates that a time was picked, then sends the order and, on success, opens
     * EbaoCarReservationSuccessActivity with the response and the plate number.
     */
    void placeOrder() {

        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();


        // The free-text description is passed as the last argument of createEbaoOrder.
        String postion = etDesc.getText().toString();

        // The label shows "请选择" until the popup's confirm callback replaces it, so this blocks any
        // order without a time.
        if(tvTime.getText().equals("请选择")) {
            CustomDialog.showHintDialog(EbaoCarReservationActivity.this, "请选择预约时间");
            return;
        }

        // The loading dialog is closed in both onError and onNext.
        showLoadingDialog("");
        // Name and phone come from the stored UserInfo and the plate from ebaoCarRes, not from the
        // etName, etContact or etCarNumber fields.
        GHApi.getInstance(EbaoCarReservationActivity.this).createEbaoOrder(EbaoCarReservationActivity.this,
                ebaoCarRes.getMyCarCode(),
                userInfo.getFirstName(),
                ebaoCarRes.getPolicyNo(),
                userInfo.getPhoneNumber(),
                ebaoCarRes.getStoreCode(),
                reserveTime,
                ebaoCarRes.getPlateNumber(),
                appType, postion)
                .subscribe(new BaseSubscriber<EbaoPlaceorderRes>() {

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(EbaoCarReservationActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(EbaoPlaceorderRes response) {
                        dismissLoadingDialog();
                        Intent intent = new Intent(EbaoCarReservationActivity.this, EbaoCarReservationSuccessActivity.class);
                        intent.putExtra("EbaoPlaceorderRes", (Parcelable) response);
                        intent.putExtra("PlateNumber", ebaoCarRes.getPlateNumber());
                        startActivity(intent);
                    }
                });
    }
}
