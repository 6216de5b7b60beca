/*
 * Collects a maintenance reservation (store, time, name, phone, plate, description), checks it,
 * and submits it through GHApi before opening ReservationSuccessActivity. initDatas creates
 * storeDao and fills in the name and phone from the saved user info. configViews uses storeDao, so
 * it needs initDatas to have run first: it restores the last store for the first saved car's brand
 * and adds the keyboard and emoji or length watchers. The store comes back through
 * onActivityResult and the time through the SelectTime popup. A successful submit saves the store
 * again, so the next configViews finds it, and the subscription field blocks duplicate submits
 * while a request is pending.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.obrerio.hyc.ui.activity.LoginActivity;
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
 * 门店预约
 */

public class UpkeepFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_car_number)
    ImageView ivCarNumber;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.et_desc)
    EditText etDesc;


    @BindView(R.id.btn_upkeep)
    Button btnUpkeep;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv0)
    TextView tv0;

    /**
     * Set only by the time popup callback, and null until a time is picked.
     */
    private String reserveTime;
    private String plateNumber;
    private String reservePerson;
    private String reserveContent;
    private String contactPhoneNumber;
    /**
     * Every request from this fragment is sent with this fixed type.
     */
    private String reserveType = "MAINTENANCE";
    private String paymentType;
    /**
     * Stays null until a store is restored in configViews or picked in onActivityResult;
     * reservation() will not submit while it is null.
     */
    private String storeCode;
    private String brandCode;//品牌编码
    private String damagedPictures;//车损照片
    private String incidentPictures;//事故照片
    private String buyOrSell;//买车或卖车
    private String insuranceName;//保险名称
    private String price;
    private String serviceCode;

    private List<UserInfo.MycarType> mycarTypeList = new ArrayList<>();
    private StoreDao storeDao;
    /**
     * The store restored from StoreDao; it stays null when there is no brand or no saved record.
     */
    private StoreList.Stores currentStore = null;
    /**
     * The last successful response; it is set before reservationSuccess runs because that method
     * reads it.
     */
    private OpenReservation reservation;


    @OnClick({R.id.rl_gh_store, R.id.rl_time, R.id.btn_upkeep})
    public void onClick(View view) {
        // The Intent is built for every click but only the store branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                intent.putExtra("OTHER", "OTHER");
                // The chosen store comes back through onActivityResult under this same request
                // code.
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.rl_time:
                // The soft keyboard is hidden first so it does not cover the time popup.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String timestart, String timeend) {
                        // Only the start time is kept and timeend is ignored; every dash becomes a
                        // dot before the value is stored and shown.
                        reserveTime = timestart.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    }
                });
                break;
            case R.id.btn_upkeep:
                reservation();
                break;
        }
    }


    @Override
    public void initDatas() {
        // The same dao is read in configViews and written in reservationSuccess.
        storeDao = new StoreDao(getContext());

        // These prefills only seed the fields; reservation() later reads reservePerson and
        // contactPhoneNumber from the edit texts again.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            this.reservePerson = userInfo.getFirstname();
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
            this.contactPhoneNumber = userInfo.getPhoneNumber();
        }
    }

    @Override
    public void configViews() {

        // Only the first saved car's brand is used; with no cars, brandCode stays null and the
        // store lookup is skipped.
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() != 0) {
            this.brandCode = myCarList.get(0).getBrandCode();
        }

        //拿到上次预约的门店
        if (brandCode != null) {
            // The lookup is keyed by phone number, brand and city code; reservationSuccess saves
            // with the same brand and city code.
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());
        }
        // When no brand or no saved store was found, currentStore is null and the label keeps its
        // prompt; reservation() rejects the null storeCode.
        if (currentStore != null) {
            tvStore.setText(currentStore.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            storeCode = currentStore.getStoreCode();
        }
        // On the plate field, the next action closes the keyboard instead of moving focus, and
        // returning true consumes the action.
        etCarNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
        // An edit that adds emoji is undone by putting back oldDesc. That setText runs this
        // watcher again, and because the restored text has no emoji, the second pass only stores
        // oldDesc again and the loop ends.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At 200 characters or more without emoji, only the hint is shown.
                if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(editable.toString())) {
                    CustomDialog.showHintDialog(UpkeepFragment.this.getActivity(), "输入的字数达到上限");
                    return;
                }
                if (EditTextUtil.containsEmoji(editable.toString())) {
                    etDesc.setText(oldDesc);
                    // The cursor is moved to the end of the restored text, since setText would
                    // otherwise leave it at the start.
                    etDesc.setSelection(oldDesc.length());
                } else {
                    oldDesc = editable.toString();
                }
            }
        });
        oldName = etName.getText().toString();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same scheme as the description, with a limit of 20 characters and oldName as
                // the fallback.
                if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(editable.toString())) {
                    CustomDialog.showHintDialog(UpkeepFragment.this.getActivity(), "输入的字数达到上限");
                    return;
                }
                if (EditTextUtil.containsEmoji(editable.toString())) {
                    etName.setText(oldName);
                    etName.setSelection(oldName.length());
                } else {
                    oldName = editable.toString();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_upkeep;
    }


    /**
     * Non-null while a request is pending, so reservation() returns early and repeated taps send
     * nothing more. onNext and onError set it back to null.
     */
    Subscription subscription;

    private void reservation() {
        // Taps made while a request is pending are dropped here without a hint.
        if (subscription != null) return;
        MobclickAgent.onEvent(getActivity(), "otherAppointmentConfirm");
        // The fields are copied before the checks because the flatMap below sends these values,
        // not the views.
        plateNumber = etCarNumber.getText().toString();
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        // The checks run in order and the first one that fails shows its hint and returns before
        // subscription is set, so the user can fix the field and tap again.
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        }
        // A time counts as chosen once tvTime no longer shows the "请选择" text that the popup
        // callback replaces.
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
        // The phone number is checked for format only after it has been found to be non-empty; the
        // plate number follows the same pattern below.
        if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(UpkeepFragment.this.getActivity(), R.string.phone_check);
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
        // The dialog is closed in both onNext and onError.
        showLoadingDialog("");
        // A token is fetched first, and flatMap then sends the reservation with that token
        // formatted by CommonUtil, so a token failure reaches onError without any submit.
        subscription = GHApi.getInstance(getActivity()).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                    @Override
                    public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(getActivity()).addMyOpenReservation(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                contactPhoneNumber, reserveType, storeCode, reserveTime, plateNumber,
                                reservePerson, reserveContent, damagedPictures, incidentPictures,
                                buyOrSell, paymentType, insuranceName, price, serviceCode, "");
                    }
                })
                .subscribe(new BaseSubscriber<OpenReservation>() {
                    @Override
                    public void onNext(OpenReservation reservation) {
                        dismissLoadingDialog();
                        // Clearing the guard lets the form be submitted again after success.
                        subscription = null;
                        UpkeepFragment.this.reservation = reservation;
                        reservationSuccess(reservation.getReserveCode(), reservation.getReserveTime(),
                                reservation.getReserveStatus());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // allow the user to submit again after a failed request
                        subscription = null;
                        // The message is matched exactly: the login-expired message gets a confirm
                        // dialog that opens LoginActivity, and any other message is shown as a
                        // plain hint.
                        if (e.getMessage().equals("登录失效，请重新登录")) {
                            CustomDialog.confirmDialog(getContext(), e.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    UpkeepFragment.this.startActivity(intent);

                                    dialogInterface.dismiss();
                                }
                            });
                        } else {
                            CustomDialog.showHintDialog(getContext(), e.getMessage());
                        }
                    }
                });
        // The subscription is also handed to the base fragment's addSubscrebe.
        this.addSubscrebe(subscription);
    }

    private void reservationSuccess(String reservationId, String reservationTime, String reservationStatus) {
        // The label text is stored as the store name with storeCode, and this is the record
        // configViews restores next time.
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), tvStore.getText().toString(), this.storeCode);

        Intent intent = new Intent();
        intent.setClass(getContext(), ReservationSuccessActivity.class);
        // Contact, name, time and store name are taken from the server response, while the plate
        // comes from the local field.
        intent.putExtra("contact", this.reservation.getContactCellPhone());
        intent.putExtra("carNumber", plateNumber);
        intent.putExtra("name", this.reservation.getContactName());
        intent.putExtra("orderId", reservationId);
        intent.putExtra("successcontent", reservationStatus);
        intent.putExtra("otherReservation", "OTHER");
        intent.putExtra("ReserveTime", this.reservation.getReserveTime());
        intent.putExtra("StoreName", this.reservation.getStoreName());
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or another request code keeps the current store.
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE) {
            if (data != null) {
                // The result Intent is expected to carry the chosen store under the "store" key.
                StoreList.Stores store = (StoreList.Stores) data.getParcelableExtra("store");
                tvStore.setText(store.getStoreName());
                tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                storeCode = store.getStoreCode();
            }
        }
    }

    /**
     * The last accepted text without emoji. oldName starts at the prefilled name, set before its
     * watcher is added.
     */
    private String oldDesc = "";
    private String oldName = "";

}
