/*
 * Collects a reservation of type "OTHERS" (store, time, contact name, phone, plate number and
 * description) and submits it. initDatas fills in the name and phone from the saved user info and
 * looks up the store last used for the first saved car's brand. configViews adds length limits and
 * emoji rollback to the description and name fields. onClick opens store selection, whose result
 * comes back in onActivityResult, shows a time popup, or calls reservation. reservation checks the
 * inputs, fetches a token and then posts the reservation, and reservationSuccess saves the chosen
 * store and opens the success screen.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.reservation.OpenReservation;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.db.dao.StoreDao;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.utils.SelectTime;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TimePopupCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 功能描述：下单Fragment界面——其它页面
 */

public class OtherFragment extends BaseFragment {

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv2)
    TextView  tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.iv_car_number)
    ImageView ivCarNumber;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_usedcar)
    Button btnUsedcar;
    /**
     * Not null while a submit request is running; both result callbacks reset it to null.
     */
    Subscription subscription;

    /**
     * 预约类型
     */
    private String reserveType = "OTHERS";
    //门店编号
    private String storeCode;
    //预约时间
    private String reserveTime;
    //联系手机号
    private String contactPhoneNumber;
    //车牌号
    private String plateNumber;
    //联系人姓名
    private String reservePerson;
    //服务内容描述
    private String reserveContent;
    //图片
    private String damagedPictures, incidentPictures;
    private String buyOrSell;
    //付款方式
    private String paymentType;
    //保险公司名称、价格、服务编号、品牌编号
    private String insuranceName, price, serviceCode, brandCode;
    //门店
    private StoreDao storeDao;
    //预约实体类
    private OpenReservation reservation;
    private List<UserInfo.MycarType> mycarTypeList = new ArrayList<>();
    /**
     * Last description accepted with no emoji and under 200 characters; it is restored when emoji
     * is typed.
     */
    private String oldDesc = "";
    /**
     * Last name accepted for the same rollback, with a limit of 20 characters; configViews seeds
     * it from the prefilled name.
     */
    private String oldName = "";
    /**
     * Starts as null, so the check in initDatas leaves the store label alone when no saved store
     * is looked up.
     */
    private StoreList.Stores currentStore = null;

    @Override
    public void initDatas() {
        storeDao = new StoreDao(getContext());

        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // reservePerson and contactPhoneNumber are filled in here, but reservation reads both
        // again from the inputs, so what is sent is whatever the user leaves in the fields.
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            reservePerson = userInfo.getFirstname();
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
            contactPhoneNumber = userInfo.getPhoneNumber();
        }

        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        // Only the first saved car's brand is used. A null or empty list leaves brandCode null,
        // and the store lookup below is skipped.
        if (myCarList != null && myCarList.size() != 0) {
            UserInfo.MycarType mycartype = myCarList.get(0);
            brandCode = mycartype.getBrandCode();
        }

        // Looks up by the same phone, brand and city that reservationSuccess saves, so a store
        // used for an earlier reservation comes back here.
        if (brandCode != null)
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());

        if (currentStore != null) {
            tvStore.setText(currentStore.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            // With storeCode already set, the store check in reservation passes without the user
            // opening store selection.
            storeCode = currentStore.getStoreCode();
        }
        etCarNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the plate and description fields, the keyboard's Next action hides the
                // keyboard instead of moving focus; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtils.hideSoftInput(getContext(), etCarNumber);
                    return true;
                }
                return false;
            }
        });
        etDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtils.hideSoftInput(getContext(), etDesc);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void configViews() {
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 200 characters or more without emoji, only the hint is shown and oldDesc is
                // not updated. A later emoji revert then goes back to the last text accepted below
                // the limit.
                if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                } else if (EditTextUtil.containsEmoji(s.toString())) {
                    // setText fires afterTextChanged again with oldDesc. That text has no emoji
                    // and is under the limit, so it takes the else branch and no loop follows.
                    etDesc.setText(oldDesc);
                    etDesc.setSelection(oldDesc.length());
                } else {
                    oldDesc = s.toString();
                }
            }
        });
        // Taken after initDatas has filled the field, so the first emoji typed restores the saved
        // first name rather than an empty field.
        oldName = etName.getText().toString();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing a 20th character shows the hint and leaves it in the field,
                // while oldName keeps the 19-character version.
                if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                } else if (EditTextUtil.containsEmoji(s.toString())) {
                    etName.setText(oldName);
                    etName.setSelection(oldName.length());
                } else {
                    oldName = s.toString();
                }
            }
        });
    }

    @OnClick({R.id.rl_gh_store, R.id.rl_time, R.id.btn_usedcar})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                // The extra marks this caller for SelectStoreActivity, and the request code is
                // matched in onActivityResult to read the chosen store.
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;

            case R.id.rl_time:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getActivity().getCurrentFocus();
                // getCurrentFocus returns null when nothing has focus, and then there is no window
                // token to hide the keyboard from.
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String showcontent, String jsoncontent) {
                        // Each '-' in the shown text becomes '.'. That dotted form is both what
                        // the label shows and what is sent as reserveTime.
                        reserveTime = showcontent.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    }
                });
                break;
            case R.id.btn_usedcar:
                reservation();
                break;
        }
    }

    private void reservation() {
        // A request is in flight. onNext and onError clear subscription, so further taps are
        // ignored only until it ends.
        if (subscription != null) return;
        // The analytics event fires before the checks, so it counts every tap made while no
        // request is running, including taps that fail a check.
        MobclickAgent.onEvent(getActivity(), "otherAppointmentConfirm");
        plateNumber = etCarNumber.getText().toString();
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        // The checks run in a fixed order and the first one that fails shows its message and
        // returns, so each tap shows at most one hint.
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        }
        // The time label keeps its literal placeholder text until the time popup's callback
        // replaces it.
        if (tvTime.getText().equals("请选择")) {
            CustomDialog.showHintDialog(getContext(), "请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(etName.getText())) {
            CustomDialog.showHintDialog(getContext(), "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etContact.getText())) {
            CustomDialog.showHintDialog(getContext(), "电话不能为空");
            return;
        }

        // The mobile format check only runs after the empty check above has passed.
        if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(getActivity(), R.string.phone_check);
            return;
        }

        if (TextUtils.isEmpty(etCarNumber.getText())) {
            CustomDialog.showHintDialog(getContext(), "车牌号不能为空");
            return;
        }
        if (!RegularUtils.isCarnumber(etCarNumber.getText().toString())) {
            CustomDialog.showHintDialog(getContext(), "请填写正确的车牌号");
            return;
        }
        if (TextUtils.isEmpty(etDesc.getText())) {
            CustomDialog.showHintDialog(getContext(), "详情描述不能为空");
            return;
        }
        // The loading dialog is dismissed in both onNext and onError.
        showLoadingDialog("");
        // The token is fetched first, and flatMap then posts the reservation with the formatted
        // access token and the values read above; the last argument is always an empty string.
        subscription = GHApi.getInstance(getActivity()).getTokenInfo().flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
            @Override
            public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                return GHApi.getInstance(getActivity()).addMyOpenReservation(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                        contactPhoneNumber, reserveType, storeCode, reserveTime, plateNumber, reservePerson,
                        reserveContent, damagedPictures, incidentPictures, buyOrSell, paymentType, insuranceName,
                        price, serviceCode, "");
            }
        }).subscribe(new BaseSubscriber<OpenReservation>() {
            @Override
            public void onNext(OpenReservation openreservation) {
                dismissLoadingDialog();
                subscription = null;
                // Stored before reservationSuccess, which reads contact, name, time and store name
                // from it.
                reservation = openreservation;
                reservationSuccess(openreservation.getReserveCode(), openreservation.getReserveTime(), openreservation.getReserveStatus());
            }

            @Override
            protected void onError(ApiException exception) {
                dismissLoadingDialog();
                // allow the user to submit again after a failed request
                subscription = null;
                CustomDialog.showHintDialog(getContext(), exception.getMessage());
            }
        });
        addSubscrebe(subscription);
    }

    private void reservationSuccess(String yuyuecode, String yuyuetime, String yuyuestatus) {
        // Saves the store under phone, brand and city so that initDatas finds it next time. The
        // name comes from the store label, so it is whatever initDatas or onActivityResult last
        // put there.
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), tvStore.getText().toString(), storeCode);
        Intent intent = new Intent(getContext(), ReservationSuccessActivity.class);
        // The contact, name, time and store come from the server's response, while the plate
        // number and payment type come from this fragment's own fields.
        intent.putExtra("contact", reservation.getContactCellPhone());
        intent.putExtra("carNumber", plateNumber);
        intent.putExtra("name", reservation.getContactName());
        intent.putExtra("orderId", yuyuecode);
        intent.putExtra("payment", paymentType);
        intent.putExtra("successcontent", yuyuestatus);
        intent.putExtra("otherReservation", "OTHER");
        intent.putExtra("ReserveTime", reservation.getReserveTime());
        intent.putExtra("StoreName", reservation.getStoreName());
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on a successful store pick for this request code and with data; any other
        // result leaves the current store unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE && data != null) {
            StoreList.Stores store = data.getParcelableExtra("store");
            tvStore.setText(store.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            storeCode = store.getStoreCode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_other;
    }
}
