/*
 * Runs a repair reservation form: it prefills the customer's name and phone, restores the store
 * saved for this user, brand and city, and lets the user pick a store in another screen and a time
 * in a popup. Submitting checks the fields in a fixed order, fetches a token, and posts the
 * reservation with it; on success the chosen store is saved and the success screen opens.
 * initDatas has to run before configViews, which reads the brandCode, storeDao and prefilled name
 * it sets. A held subscription marks a request in flight and blocks a second submit.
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

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Fields marked with BindView are filled by ButterKnife from fragment_other_repair, so each id
 * must exist in that layout.
 */
public class RepairFragment extends BaseFragment {
    private StoreDao storeDao;

    @BindView(R.id.iv_store)
    ImageView ivStore;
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
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_car_number)
    ImageView ivCarNumber;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    /**
     * Sent as the reservation type on every request from this form; no code here changes it.
     */
    private String reserveType="REPAIR";
    /**
     * Null until a saved store is found in configViews or one is picked in onActivityResult;
     * reservation refuses to submit while it is null.
     */
    private String storeCode;
    /**
     * Set only by the time popup callback, in its dotted form.
     */
    private String reserveTime;
    private String plateNumber;
    private String reservePerson ;
    private String reserveContent ;
    /**
     * Last accepted texts without emoji, which the watchers put back when an emoji is typed.
     * oldName starts at the prefilled name, set before its watcher is added.
     */
    private String oldDesc = "";
    private String oldName = "";
    private String brandCode;
    private String contactPhoneNumber;

    private String damagedPictures;
    private String incidentPictures;
    private String buyOrSell;
    private String paymentType;
    private String insuranceName;
    private String price;
    private String serviceCode;
    private StoreList.Stores currentStore = null;
    private OpenReservation reservation;
    Subscription subscription;

    /**
     * 初始化数据
     */
    @Override
    public void initDatas() {
        // Only the first car in the saved list supplies the brand; with no cars brandCode stays
        // null, and configViews then skips the saved-store lookup.
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList!=null&&myCarList.size()!=0) {
            brandCode = myCarList.get(0).getBrandCode();
        }
        storeDao = new StoreDao(getContext());
        // A prefilled name or phone also seeds reservePerson and contactPhoneNumber, though
        // reservation reads both again from the fields before posting.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            reservePerson=userInfo.getFirstname();
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
            contactPhoneNumber=userInfo.getPhoneNumber();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_repair;
    }

    @Override
    public void configViews() {
        // The saved store is keyed by phone, brand and city. With no brand, or a null from
        // getStore, the label and storeCode are left untouched.
        if (brandCode != null)
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());
        if (currentStore != null) {
            tvStore.setText(currentStore.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            storeCode = currentStore.getStoreCode();
        }
        // Next on the plate number and description keyboards only hides the keyboard; returning
        // true consumes the action so focus does not move on, while other actions return false and
        // keep default handling.
        etCarNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    //隐藏软件盘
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
        //监听文本域中输入更改
        etDesc.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              // At 200 characters or more without emoji the hint
                                              // is shown and the method returns, so oldDesc is not
                                              // updated at that length.
                                              if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                                                  CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                                                  return;
                                              }

                                              //解析输入的数据是否含有emoji表情词
                                              if (EditTextUtil.containsEmoji(s.toString())) {
                                                  etDesc.setText(oldDesc);
                                                  etDesc.setSelection(oldDesc.length());
                                              } else {
                                                  oldDesc = s.toString();
                                              }
                                          }
                                      }
        );

        // For example, with the name Ann prefilled, typing an emoji gives Ann plus the emoji,
        // which the watcher rolls back to Ann with the cursor at 3.
        oldName = etName.getText().toString();
        //监听文本域中输入更改
        etName.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {

                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                              // Same rules as the description watcher with a limit
                                              // of 20: at 20 or more characters without emoji the
                                              // hint is shown and oldName is left as it was, so a
                                              // later emoji rolls back to the shorter text.
                                              if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(s.toString())) {
                                                  CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                                                  return;
                                              }

                                              //解析输入的数据是否含有emoji表情词
                                              if (EditTextUtil.containsEmoji(s.toString())) {
                                                  etName.setText(oldName);
                                                  etName.setSelection(oldName.length());
                                              } else {
                                                  oldName = s.toString();
                                              }
                                          }
                                      }
        );
    }

    @OnClick({R.id.rl_gh_store, R.id.rl_time, R.id.btn_reservation})
    public void onClick(View view) {
        // One Intent is made for every tap but only the store branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                // The OTHER extra goes to the store picker; the chosen store comes back in
                // onActivityResult under this request code.
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.rl_time:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view has focus, so the keyboard is hidden only
                // when a focused view can supply the window token.
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String reservationTime, String reservationDate) {
                        // Every hyphen in the returned time becomes a dot, so a-b becomes a.b;
                        // this is the value posted as reserveTime and shown in tvTime.
                        reserveTime = reservationTime.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    }
                });
                break;
            case R.id.btn_reservation:
                reservation();
                break;
        }
    }
    private void reservation(){
        // While a subscription is held, further taps are ignored, so the form is not posted twice.
        // It is set back to null when the request succeeds or fails.
        if(subscription!=null) {
            return;
        }
        MobclickAgent.onEvent(getActivity(),"otherAppointmentConfirm");
        // All four inputs are read before any check, so the request below sends the texts as they
        // were at this tap.
        plateNumber = etCarNumber.getText().toString();
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        // Checks run in this order and the first failure shows its hint and returns: store, time,
        // name present, phone present, phone format, plate present, plate format, description
        // present.
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        }
        // The time row counts as unset while tvTime still shows its placeholder text, which only
        // the popup callback replaces.
        if (tvTime.getText().equals("请选择")) {
            CustomDialog.showHintDialog(getContext(), "请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(etName.getText())){
            CustomDialog.showHintDialog(getContext(), "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etContact.getText())){
            CustomDialog.showHintDialog(getContext(), "电话不能为空");
            return;
        }
        if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(getActivity(), R.string.phone_check);
            return;
        }

        if (TextUtils.isEmpty(etCarNumber.getText())){
            CustomDialog.showHintDialog(getContext(), "车牌号不能为空");
            return;
        }
        if (!RegularUtils.isCarnumber(etCarNumber.getText().toString())) {
            CustomDialog.showHintDialog(getContext(),"请填写正确的车牌号");
            return;
        }

        if (TextUtils.isEmpty(etDesc.getText())){
            CustomDialog.showHintDialog(getContext(), "详情描述不能为空");
            return;
        }

        showLoadingDialog("");
        // A fresh token is fetched for each submit; flatMap chains the post after it so the
        // formatted access token goes with the form values captured above.
        subscription = GHApi.getInstance(getActivity()).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                    @Override
                    public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(getActivity()).addMyOpenReservation(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                contactPhoneNumber,
                                reserveType, storeCode,
                                reserveTime, plateNumber,
                                reservePerson, reserveContent, damagedPictures,
                                incidentPictures, buyOrSell, paymentType,
                                insuranceName, price, serviceCode,"");
                    }
                }).subscribe(new BaseSubscriber<OpenReservation>() {
                    @Override
                    public void onNext(OpenReservation openReservation) {
                        // The loading dialog and the guard are cleared first, then reservation is
                        // assigned before reservationSuccess runs, because that method reads the
                        // contact, name, time and store name from it.
                        dismissLoadingDialog();
                        subscription = null;
                        reservation=openReservation;
                        reservationSuccess(openReservation.getReserveCode(),openReservation.getReserveTime(),openReservation.getReserveStatus());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failure also clears the guard, so the user can correct the form and
                        // submit again; the error message is shown as received.
                        dismissLoadingDialog();
                        subscription = null;
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }
                });
        addSubscrebe(subscription);
    }


    private void reservationSuccess(String reserveCode,String reservationTime,String reserveStatus){
        //保存所选门店
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone()
                , brandCode
                , SysConfigSharedPreferences.getCityCode()
                , tvStore.getText().toString()
                , storeCode);
        Intent intentSuccess = new Intent(getContext(), ReservationSuccessActivity.class);
        // Contact, name, time and store name come from the server reply, while the plate and
        // payment type are this fragment's own values.
        intentSuccess.putExtra("contact", reservation.getContactCellPhone());
        intentSuccess.putExtra("carNumber", plateNumber);
        intentSuccess.putExtra("name", reservation.getContactName());
        intentSuccess.putExtra("orderId", reserveCode);
        intentSuccess.putExtra("payment",paymentType);
        intentSuccess.putExtra("successcontent",reserveStatus);
        intentSuccess.putExtra("otherReservation", "OTHER");
        intentSuccess.putExtra("ReserveTime",reservation.getReserveTime());
        intentSuccess.putExtra("StoreName",reservation.getStoreName());
        startActivity(intentSuccess);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the store picker changes anything; with null data or any
        // other request code the current store stays.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_SERVICE_STORE:
                    if (data != null) {
                        // The picked store replaces the label and storeCode, including any store
                        // restored in configViews.
                        StoreList.Stores store = data.getParcelableExtra("store");
                        tvStore.setText(store.getStoreName());
                        tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                        storeCode = store.getStoreCode();
                    }
                    break;
            }
    }

}
