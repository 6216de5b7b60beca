/*
 * Shows one appointment card from a car's card list and lets the user book it with a contact name,
 * a phone number and a date. initData reads the signed-in user from shared preferences and a
 * CarTypeCardList plus an index from the launching Intent, fills the views and builds the date
 * popup; configViewss sets up the top bar. onClick sends taps on the date field to the popup,
 * whose callback rewrites reserveTime, and sends taps on the submit button to commitCardOrder.
 * commitCardOrder checks the input, posts the order with reserveTime, and opens the success screen
 * with fields from the response. carTypeCardList, index and reserveTime are the state these steps
 * share.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.coupon.CarTypeCardList;
import com.obrerio.hyc.bean.coupon.CgaAppointmentCard;
import com.obrerio.hyc.bean.coupon.CouponReservationRes;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.wheelview.DateTimeSelectPopupWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的卡卷模块 - 卡券预约详情页
 */

public class CouponReservationActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.tbt)
    TopBarTitle topBarTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.carNo)
    TextView carNo;

    //下单以及预约信息展示

    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.contactTv)
    EditText contactTv;

    @BindView(R.id.contactNameTv)
    EditText contactNameTv;
    @BindView(R.id.tv_time)
    TextView selectTimeTv;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.btnReservation)
    LinearLayout btnReservation;

    /**
     * Car and its appointment cards passed in through the Intent; null when the extra is absent,
     * in which case initData stops early.
     */
    private CarTypeCardList carTypeCardList;

    /**
     * Built once in initData and reused on every tap of the date field.
     */
    private DateTimeSelectPopupWindow dateSelectPopupWindow;

    /**
     * Date sent with the order: today in yyyy-MM-dd until the user confirms another date in the
     * popup.
     */
    String reserveTime;

    /**
     * Position of the chosen card in getCgaAppointmentCards(); defaults to 0 and must lie inside
     * the list, or each get(index) throws.
     */
    private int index;

    @BindView(R.id.couponName)
    TextView couponName;
    @BindView(R.id.rightCouponName)
    TextView rightCouponName;

    @BindView(R.id.allNum)
    TextView allNum;
    @BindView(R.id.leftNum)
    TextView leftNum;
    @BindView(R.id.couponDesc)
    TextView couponDesc;
    @BindView(R.id.couponIcon)
    ImageView couponIcon;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_couponreservation_layout;
    }

    @Override
    protected void initData() {
        //初始化数据资源
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // With no first name the phone number stands in for the greeting; otherwise a title is
        // added after the name.
        if(TextUtils.isEmpty(userInfo.getFirstname())) {
            tvUserName.setText(userInfo.getPhoneNumber());
        } else {

            String  userFrontName = "";
            // Only the exact value "女" gives 女士; any other gender, null included, gives 先生, so
            // first name Wang with gender 女 shows "Wang 女士".
            if("女".equals(userInfo.getGender())) {
                userFrontName = "女士";
            } else {
                userFrontName = "先生";
            }
            tvUserName.setText(String.format("%s %s",userInfo.getFirstname(),userFrontName));
        }

        carTypeCardList = (CarTypeCardList)getIntent().getSerializableExtra("carTypeCardList");
        index = getIntent().getIntExtra("index",0);
        // Returning here also skips attaching the click listeners below, so the date field and
        // submit button do nothing and the popup is never built.
        if(carTypeCardList == null) {
            return;
        }

        CgaAppointmentCard cgaAppointmentCard = carTypeCardList.getCgaAppointmentCards().get(index);

        Glide.with(this).load(carTypeCardList.getCarBrandUrl())
                .placeholder(R.drawable.default_auto_logo).override(100,100).into(ivAutoLogo);

        tvAutoName.setText(carTypeCardList.getCarSeries());
        carNo.setText(carTypeCardList.getPlateNumber());
        storeName.setText(carTypeCardList.getCgaAppointmentCards().get(index).getStoreName());

        contactTv.setText(userInfo.getPhoneNumber());
        // The contact name defaults to the first name, or to the phone number when that is empty,
        // and the user can still edit both fields before submitting.
        contactNameTv.setText(TextUtils.isEmpty(userInfo.getFirstName())?userInfo.getPhoneNumber():userInfo.getFirstName());
        selectTimeTv.setOnClickListener(this);
        //刚进入默认当天时间
        reserveTime = DateUtils.getCurrentTimeWithFormat("yyyy-MM-dd");
        selectTimeTv.setText(reserveTime);
        selectTimeTv.setTextColor(ContextCompat.getColor(this,R.color.text_black));

        // The reservation button layout is hidden; submitting goes through submitBtn instead.
        btnReservation.setVisibility(View.GONE);


        couponDesc.setText(carTypeCardList.getCgaAppointmentCards().get(index).getSubCardDescription());
        couponName.setText(carTypeCardList.getCgaAppointmentCards().get(index).getCardDescription());
        rightCouponName.setText(carTypeCardList.getCgaAppointmentCards().get(index).getCardDescription());
        // Total uses count shown with a suffix, e.g. 10 becomes "10次卡".
        allNum.setText(String.format("%s次卡",carTypeCardList.getCgaAppointmentCards().get(index).getTotalNum()));

        String numLef = String.format("剩余%s次",carTypeCardList.getCgaAppointmentCards().get(index).getLeftNum());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(numLef);
        // Colors the first two characters and the last one, leaving the count in the default
        // color: for 3 left, "剩余3次" has length 4, so spans cover [0,2) and [3,4).
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.black_80)),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.black_80)),numLef.length() - 1,numLef.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftNum.setText(spannableStringBuilder);

        // The card image loads at its source size, unlike the brand logo, which is scaled to 100
        // by 100.
        Glide.with(this).load(carTypeCardList.getCgaAppointmentCards().get(index).getCardImageUrl())
                .placeholder(R.drawable.default_coupon_icon).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(couponIcon);


        submitBtn.setOnClickListener(this);


        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        // The popup gets today as a yyyyMMdd string, a different pattern from the yyyy-MM-dd used
        // for reserveTime.
        dateSelectPopupWindow = new DateTimeSelectPopupWindow(this,df.format(date));
    }

    @Override
    protected void configViewss() {

        // The left slot shows a back label and arrow that finish the activity; the right slot is
        // hidden and its callback is empty.
        topBarTitle.setLeft(true);
        topBarTitle.setRight(false);
        topBarTitle.setLeftText(getString(R.string.back));
        topBarTitle.setLeftDrawable(ContextCompat.getDrawable(this,R.drawable.return_));
        topBarTitle.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });

        topBarTitle.setTitleText("卡券预约");

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_time:
                // The keyboard is hidden first so it does not cover the popup; the window token
                // needs a focused view, hence the null check.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity behind the popup; the dismiss listener below sets alpha back
                // to 1.0.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                dateSelectPopupWindow.showAtLocation((View) findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);

                // Both listeners are set again on every tap, each replacing the one set before.
                dateSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                dateSelectPopupWindow.setDateTimeInterFace(new DateTimeSelectPopupWindow.DateTimeInterFace() {
                    @Override
                    public void sureCallBack(String showTime, String backTime) {

                        // Only showTime is stored; backTime is ignored, and a null showTime keeps
                        // the earlier date.
                        if(null != showTime) {
                            reserveTime = showTime;
                            selectTimeTv.setText(reserveTime);
                            selectTimeTv.setTextColor(ContextCompat.getColor(CouponReservationActivity.this,R.color.text_black));
                        }
                    }
                });


                break;

            case R.id.submitBtn:

                commitCardOrder();
                break;
        }

    }


    /**
     * Checks run in order (name, then phone present, then phone format), and the first failure
     * shows a hint and returns before any request is made.
     */
    void commitCardOrder() {

        String name = contactNameTv.getText().toString();
        String contact = contactTv.getText().toString();

        /**
         * 增加各种限制
         */
        if(TextUtils.isEmpty(name)) {
            CustomDialog.showHintDialog(this, "请填写联系人");
            return;
        }

        if(TextUtils.isEmpty(contact)) {

            //请填写手机号
            CustomDialog.showHintDialog(this, "请填写手机号");
            return;
        }

        if(!RegularUtils.isMobile(contact)) {
            //请输入正确的手机号码
            CustomDialog.showHintDialog(this, "请输入正确的手机号码");
            return;
        }


        // The loading dialog is dismissed in both onNext and onError, so a reply of either kind
        // clears it.
        showLoadingDialog("");
        // Sends the car code, contact name, card code, phone, store code, reserveTime and plate
        // number, all taken from the card at index.
        GHApi.getInstance(this).commitCouponOrder(this,carTypeCardList.getMyCarCode(),name,carTypeCardList.getCgaAppointmentCards().get(index).getCardCode(),
                contact,
                carTypeCardList.getCgaAppointmentCards().get(index).getStoreCode(),reserveTime,carTypeCardList.getPlateNumber()
        ).subscribe(new BaseSubscriber<CouponReservationRes>() {
            @Override
            public void onNext(CouponReservationRes couponReservationRes) {
                dismissLoadingDialog();
                // This activity is not finished, so going back from the success screen returns
                // here.
                Intent intentSuccess = new Intent(CouponReservationActivity.this, ReservationSuccessActivity.class);
                intentSuccess.putExtra("contact", couponReservationRes.getContactPhone());//联系方式
                intentSuccess.putExtra("carNumber", couponReservationRes.getLicensePlate());//车牌号码
                intentSuccess.putExtra("name", couponReservationRes.getContactName());//姓名
                intentSuccess.putExtra("orderId", couponReservationRes.getOrderCode());//订单号
                intentSuccess.putExtra("successcontent", "");
                // Marks the success screen as reached from this kind of reservation;
                // successcontent is passed empty.
                intentSuccess.putExtra("otherReservation", "OTHER");//其他预约进入下单成功
                intentSuccess.putExtra("ReserveTime",couponReservationRes.getAppTime());
                intentSuccess.putExtra("StoreName",couponReservationRes.getStoreName());
                startActivity(intentSuccess);
            }

            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(CouponReservationActivity.this, e.getMessage());
            }
        });


    }
}
