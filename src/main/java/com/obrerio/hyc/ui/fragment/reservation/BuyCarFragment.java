/*
 * Drives a car-purchase reservation form. initDatas prefills the name and phone, restores the last
 * saved store for the user's first car brand, and builds the payment-method popup. configViews
 * adds length and emoji guards to the description and name fields. onClick sends each tap to the
 * store picker, the time popup, the payment popup or submission. reservation validates the form
 * and chains a token fetch into the reservation request. On success it saves the store for the
 * next visit and opens the success screen. Shared fields such as storeCode, reserveTime and
 * paymentType carry the choices from the pickers to the request.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.PayMentList;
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
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.SelectTime;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TimePopupCallBack;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 预约买车
 */
public class BuyCarFragment extends BaseFragment  {

    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.btn_buycar)
    Button btnBuycar;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.iv_pay_way)
    ImageView ivPayWay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.iv_more_pay_way)
    ImageView ivMorePayWay;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.v_pay_way)
    View vPayWay;

    /**
     * Parallel to prices: the label at index i of prices is sent as the code at index i of
     * priceCodes. Both lists are filled together in initDatas, so their order must stay matched.
     */
    private ArrayList<String> priceCodes;
    private ArrayList<String> prices;
    private View inflate;
    /**
     * Holds a ListView of prices built once in initDatas; a tap on rl_pay_way toggles it.
     */
    private RelativePopupWindow popupWindow;
    /**
     * Set by the time popup callback; submission checks tvTime's label rather than this field.
     */
    private String reserveTime;
    /**
     * Null means no store has been chosen, and reservation refuses to submit until it is set by
     * initDatas or by the store picker result.
     */
    private String storeCode;
    private StoreDao storeDao;
    private String brandCode;
    private String reservePerson;
    private String contactPhoneNumber;
    private String reserveContent;
    /**
     * Assigned only from a request code 1000 result in onActivityResult.
     */
    protected PayMentList.PaymentModesBean currentPayment;
    /**
     * Non-null while a reservation request is in flight, which blocks a second tap on the submit
     * button.
     */
    Subscription subscription;


    /**
     * Sent as the reservation type on every submission from this form.
     */
    private String reserveType="BUYING";
    /**
     * Also forwarded to the success screen as the "carNumber" extra.
     */
    private String plateNumber;
    private String damagedPictures;
    private String incidentPictures;
    private String buyOrSell;
    /**
     * Starts empty and becomes one of priceCodes when a payment item is picked, e.g. position 1
     * gives "ALL".
     */
    private String paymentType="";
    private String insuranceName;
    private String price;
    private String serviceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_buycar;
    }

    /**
     * Prefills the form from saved user data and wires the description, contact and payment-list
     * listeners. If no car is saved, brandCode stays null, no store is restored, and the user must
     * pick one.
     */
    @Override
    public void initDatas() {
        // The first saved car's brand is used for both the store lookup here and the store save
        // after success.
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() != 0) {
            brandCode = myCarList.get(0).getBrandCode();
        }
        storeDao = new StoreDao(getContext());
        // getUserInfo's result is dereferenced directly, so it must not be null when this runs.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            reservePerson = userInfo.getFirstname();
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
            contactPhoneNumber = userInfo.getPhoneNumber();
        }
        if (brandCode != null) {
            // Looks up the store by phone, brand and city, the same three keys reservationSuccess
            // saves under, so the last successful store reappears. The lookup may return null.
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());
            if (currentStore != null) {
                String storeName = currentStore.getStoreName();
                // storeCode is set only when a name exists, so a saved store without a name leaves
                // submission asking for a store.
                if (storeName != null) {
                    tvStore.setText(storeName);
                    tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    storeCode = currentStore.getStoreCode();
                }
            }
        }
        // On the NEXT action the description field hides the keyboard and consumes the event;
        // other actions fall through to default handling.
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

        // Any tap on the contact field wipes it, so the user retypes the number.
        etContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContact.setText("");
            }
        });

        // Picking "全款" at position 1 shows that label and sets paymentType to "ALL", via the
        // shared index.
        prices = new ArrayList<>();
        priceCodes = new ArrayList<>();
        prices.add("分期");
        prices.add("全款");
        prices.add("车辆置换");
        priceCodes.add("BYSTAGES");//分期
        priceCodes.add("ALL");//全款
        priceCodes.add("CARPERMUTE");//车辆置换


        inflate = View.inflate(getContext(), R.layout.popup_choose_insurance, null);
        // The popup's content is created once here; showPopupList only sets size, background and
        // position each time it opens.
        popupWindow = new RelativePopupWindow(getContext());
        ListView view1 = new ListView(getContext());
        popupWindow.setContentView(view1);
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, prices);
        view1.setAdapter(stringArrayAdapter);
        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paymentType = priceCodes.get(position);
                tvPayWay.setText(prices.get(position));
                tvPayWay.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Starts as an empty object, but initDatas overwrites it with the lookup result, which may be
     * null.
     */
    private StoreList.Stores currentStore = new StoreList.Stores();

    @Override
    public void configViews() {
        // The same guard pattern is used for the description (limit 200) and the name (limit 20).
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 200 characters without emoji only a hint is shown and the text is kept.
                // Otherwise, any emoji reverts the field to the last accepted text.
                if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                } else {
                    // Calling setText inside afterTextChanged fires this watcher again with
                    // oldDesc, which has no emoji, so the second pass just reassigns oldDesc and
                    // does not loop. oldDesc is not updated while at the limit, so an emoji there
                    // reverts to the last text below 200 characters.
                    if (EditTextUtil.containsEmoji(s.toString())) {
                        etDesc.setText(oldDesc);
                        etDesc.setSelection(oldDesc.length());
                    } else {
                        oldDesc = s.toString();
                    }
                }
            }
        });

        // Seeded from whatever the field holds when configViews runs, so an emoji typed first
        // reverts to that text.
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
                // Same rule as the description with a 20-character limit: a hint at the limit,
                // otherwise a revert on emoji.
                if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                } else {
                    if (EditTextUtil.containsEmoji(s.toString())) {
                        etName.setText(oldName);
                        etName.setSelection(oldName.length());
                    } else {
                        oldName = s.toString();
                    }
                }
            }
        });
    }

    /**
     * Last emoji-free values of each field, used as revert targets by the watchers.
     */
    private String oldDesc = "";
    private String oldName = "";

    /**
     * Handles taps on the four bound rows and the button; each choice updates a field that
     * reservation later reads.
     */
    @OnClick({R.id.rl_pay_way, R.id.rl_gh_store, R.id.rl_time,R.id.btn_buycar})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                // The store picker's result arrives in onActivityResult under
                // REQ_SELECT_SERVICE_STORE.
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.rl_time:
                // Checks for a focused view first, because getWindowToken on a null focus would
                // throw.
                if (getActivity().getCurrentFocus() != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String Time, String extend) {
                        // Every '-' becomes '.', so a hyphen-separated value such as "a-b" is
                        // stored and shown as "a.b".
                        reserveTime = Time.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    }
                });
                break;
            case R.id.rl_pay_way:
                // A second tap on the row closes the open popup instead of reopening it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopupList();
                }
                break;

            case R.id.btn_buycar:
                reservation();
                break;
        }
    }


    /**
     * Alternative payment picker: a modal ListPopupWindow anchored to rlPayWay, half the screen
     * wide and right-aligned. It uses the same index mapping onto priceCodes and prices.
     */
    private void showListPopup() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, prices));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setWidth(ScreenUtils.getScreenWidth(getActivity()) / 2);
        listPopupWindow.setAnchorView(rlPayWay);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.RIGHT);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paymentType = priceCodes.get(position);
                tvPayWay.setText(prices.get(position));
                tvPayWay.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Sets the popup to half the screen width and wraps the height. The background plus
     * outside-touchable and focusable flags let a touch outside dismiss it. It is then shown
     * anchored to vPayWay.
     */
    private void showPopupList() {
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setWidth(ScreenUtils.getScreenWidth(getContext()) / 2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_accident));
        popupWindow.setFocusable(true);
        popupWindow.showOnAnchor(vPayWay, 2, 2);
    }

    /**
     * Validates the fields in order (store, time, name, phone present, phone format, payment,
     * description). The first failure shows a hint dialog and returns before any request is sent.
     * Name, description and phone are read into fields first, so the request sends the values at
     * tap time.
     */
    private void reservation() {
        // subscription is assigned only below and cleared when the request succeeds or fails.
        if (subscription != null) {
            return;
        }
        MobclickAgent.onEvent(getActivity(),"otherAppointmentConfirm");
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        }
        // Time and payment count as unchosen while their labels still read the placeholder "请选择";
        // any picked value replaces that text.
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
        if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(getActivity(), R.string.phone_check);
            return;
        }
        if (tvPayWay.getText().equals("请选择")) {
            CustomDialog.showHintDialog(getContext(), "请选择付款方式");
            return;
        }
        if (TextUtils.isEmpty(etDesc.getText())) {
            CustomDialog.showHintDialog(getContext(), "详情描述不能为空");
            return;
        }
        showLoadingDialog("");
        // Fetches a token first, then flatMap passes its formatted access token into the
        // reservation call together with the fields gathered above. Fields this form never sets
        // are sent as they stand.
        subscription = GHApi.getInstance(getActivity()).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                    @Override
                    public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(getActivity()).addMyOpenReservation(
                                CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                contactPhoneNumber,
                                reserveType,
                                storeCode,
                                reserveTime,
                                plateNumber,
                                reservePerson,
                                reserveContent,
                                damagedPictures,
                                incidentPictures,
                                buyOrSell,
                                paymentType,
                                insuranceName,
                                price,
                                serviceCode,
                                "");
                    }
                })
                .subscribe(new BaseSubscriber<OpenReservation>() {
                    @Override
                    public void onNext(OpenReservation reservation) {
                        // The subscription is cleared in both onNext and onError, so another
                        // submission is possible after any outcome.
                        subscription = null;
                        dismissLoadingDialog();
                        // Kept in a field because reservationSuccess reads the contact, name, time
                        // and store name from the response.
                        BuyCarFragment.this.reservation = reservation;
                        reservationSuccess(reservation.getReserveCode(), reservation.getReserveTime(), reservation.getReserveStatus());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        subscription = null;
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }
                });
        addSubscrebe(subscription);
    }

    private OpenReservation reservation;

    /**
     * Saves the chosen store under phone, brand and city so initDatas can restore it next time,
     * then opens the success screen. The screen's extras mix local fields (plateNumber,
     * paymentType) with values from the response.
     */
    private void reservationSuccess(String orderId, String time, String content) {
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), tvStore.getText().toString(), storeCode);
        Intent successIntent = new Intent(getContext(), ReservationSuccessActivity.class);
        successIntent.putExtra("contact", reservation.getContactCellPhone());
        successIntent.putExtra("carNumber", plateNumber);
        successIntent.putExtra("name", reservation.getContactName());
        successIntent.putExtra("orderId", orderId);
        successIntent.putExtra("payment", paymentType);
        successIntent.putExtra("successcontent", content);
        successIntent.putExtra("otherReservation", "OTHER");
        successIntent.putExtra("ReserveTime", reservation.getReserveTime());
        successIntent.putExtra("StoreName", reservation.getStoreName());
        startActivity(successIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A store picker result replaces storeCode and the label; data without extras is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE) {
            if (data != null) {
                // The result must carry a "store" parcelable, since it is dereferenced without a
                // null check.
                StoreList.Stores store = data.getParcelableExtra("store");
                storeCode = store.getStoreCode();
                tvStore.setText(store.getStoreName());
                tvStore.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
            }
        }
        // A result for request 1000 fills currentPayment and shows its name, but it leaves
        // paymentType, which is what the request sends, unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null) {
                currentPayment = data.getParcelableExtra("paymentMode");
                tvPayWay.setText(currentPayment.getName());
            }
        }
    }
}
