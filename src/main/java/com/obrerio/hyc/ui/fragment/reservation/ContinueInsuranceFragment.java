/*
 * Collects an insurance renewal reservation and sends it to the server. initDatas starts loading
 * the insurer list and prefills name and phone from stored user info. It also prefills a store
 * remembered under the user's phone, first car brand and city, and configViews adds emoji and
 * length guards to the name and description fields. Taps open the insurer popup, the time picker
 * or the store picker, whose result comes back through onActivityResult. reservation checks the
 * form, gets a token, then posts the reservation. On success it saves the chosen store for next
 * time and opens the success screen with the returned details.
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
import com.obrerio.hyc.bean.FindInsurances;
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

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * 保险续保
 */

public class ContinueInsuranceFragment extends BaseFragment {

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_desc)
    EditText etDesc;
    /**
     * Fixed reservation type that every submission from this fragment sends.
     */
    private String  reserveType = "INSURANCE";
    private String reservePerson;
    private String plateNumber;
    private String contactPhoneNumber;
    private String reserveContent;
    private String damagedPictures;
    private String incidentPictures;
    private String buyOrSell;
    private String paymentType;
    /**
     * Holds the selected insurer's code, not its display name; the popup click handler sets it.
     */
    private String insuranceName;
    private String price;
    private String serviceCode;
    private String brandCode;
    /**
     * Null means no store is chosen, and reservation refuses to submit until it is set. It comes
     * from the remembered store or from the store picker result.
     */
    private String storeCode;
    /**
     * The picker's first time value with each '-' replaced by '.', which is also the text shown in
     * tvTime.
     */
    private String reserveTime;
    private List<UserInfo.MycarType> mycarTypeList = new ArrayList<>();
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_cho)
    ImageView ivCho;
    @BindView(R.id.rl_cho)
    RelativeLayout rlCho;
    @BindView(R.id.tv_cho)
    TextView tvCho;
    @BindView(R.id.tv_select_cho)
    TextView tvSelectCho;
    @BindView(R.id.iv_more_cho)
    ImageView ivMoreCho;
    @BindView(R.id.v_cho)
    View vCho;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.btn_usedcar)
    Button btnUsedcar;
    /**
     * Null until findInsurances answers; if the request fails it stays null and the popup lists
     * nothing.
     */
    private List<FindInsurances.InsuranceCompanysBean> insuranceCompanys;
    private RelativePopupWindow popupWindow;
    private ListView listView;
    /**
     * Built in the same order as insuranceCompanys, so a clicked position picks the matching name
     * here and code there.
     */
    private AbstractList<String> strings;
    /**
     * Last successful server response. reservationSuccess reads contact, name, time and store name
     * from it, so onNext assigns it before calling that method.
     */
    private OpenReservation reservation;
    private StoreDao storeDao;
    /**
     * Last text without emoji for each field, restored when emoji are typed. oldName starts at the
     * prefilled name, set before its watcher is added.
     */
    private String oldDesc = "";
    private String oldName = "";
    /**
     * Replaced by the storeDao lookup in initDatas, which may return null; then the store label is
     * left unfilled.
     */
    private StoreList.Stores currentStore = new StoreList.Stores();

    @Override
    public void initDatas() {
        // Asynchronous: the insurer list arrives later through the subscriber, not before the rest
        // of this method runs.
        findInsurance();
        // Needed both for the store lookup below and for saveStore in reservationSuccess.
        storeDao = new StoreDao(getContext());
        popupWindow = new RelativePopupWindow(getContext());
        listView = new ListView(getContext());
        // Name and phone are prefilled only when the stored values are non-empty; otherwise the
        // fields keep their layout defaults.
        if (!TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getFirstname())) {
            etName.setText(UserInfoSharedPreferences.getUserInfo().getFirstname());
            reservePerson = UserInfoSharedPreferences.getUserInfo().getFirstname();
        }

        if (!TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getPhoneNumber())) {
            etContact.setText( UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
            contactPhoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        }

            //获取额品牌代码
            List<UserInfo.MycarType> tempList = UserInfoSharedPreferences.getMyCarList();
            // Only the first saved car's brand is used; with no cars brandCode stays null and the
            // store lookup is skipped.
            if (tempList !=null && tempList.size() != 0){
                brandCode = tempList.get(0).getBrandCode();
            }

         //根据品牌代码从数据库拿到对应的门店
        if (brandCode != null) {
            // Looks up the store keyed by phone, brand code and city code, the same three keys
            // reservationSuccess passes to saveStore, so a store used once is preselected here
            // next time.
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(),brandCode, SysConfigSharedPreferences.getCityCode());
        }
        if (brandCode != null && currentStore != null) {
            tvStore.setText(currentStore.getStoreName());
            // Switching the label to black marks the field as filled, as the time and insurer
            // selectors do.
            tvStore.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
            storeCode = currentStore.getStoreCode();
        }

        etDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The "next" action on the description field only hides the keyboard and consumes
                // the event by returning true; other actions return false and get default
                // handling.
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
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit check runs first and returns. At 200 or more characters without emoji
                // the emoji filter is skipped and oldDesc is not updated.
                if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                }
                if (EditTextUtil.containsEmoji(s.toString())) {
                    // setText fires afterTextChanged again with oldDesc, which has no emoji, so
                    // the else branch runs and reassigns the same value; this ends the recursion.
                    etDesc.setText(oldDesc);
                    // setText moves the cursor, so it is put back at the end of the restored text.
                    etDesc.setSelection(oldDesc.length());
                } else {
                    oldDesc = s.toString();
                }
            }
        });
        oldName = etName.getText().toString();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the description field, with a limit of 20 characters. At that
                // length without emoji the oldName update is skipped.
                if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                }
                if (EditTextUtil.containsEmoji(s.toString())) {
                    // Restoring oldName re-enters this watcher the same way as the description
                    // field, ending in the else branch.
                    etName.setText(oldName);
                    etName.setSelection(oldName.length());
                } else {
                    oldName = s.toString();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_continue_insurance;
    }
    Subscription subscription;

    @OnClick({R.id.rl_gh_store, R.id.rl_time, R.id.rl_cho,  R.id.btn_usedcar})
    public void onClick(View view) {
        // Only the store branch uses this intent; the other branches ignore it.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.rl_cho:
                // A second tap on the insurer row while the popup is open just closes it instead
                // of rebuilding it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                showPopup();
                break;
            case R.id.rl_time:
                // Hides any open keyboard first so the time popup is not drawn beneath it.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String time, String time2) {
                        // The second value from the callback is ignored; only the first is stored
                        // and shown.
                        reserveTime = time.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                    }
                });

                break;
            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                intent.putExtra("OTHER","OTHER");
                // The chosen store comes back in onActivityResult under this same request code.
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;

            case R.id.btn_usedcar:
                reservation();
                break;
        }
    }

    private void reservation() {
        // A non-null subscription means a request is in flight, so further taps return here and
        // send nothing.
        if (subscription != null) {
            return;
        }
        MobclickAgent.onEvent(getActivity(),"otherAppointmentConfirm");
        // Field values are read before validation, so the request below sends the current text
        // even if nothing was edited.
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();

        // Checks run in a fixed order: store, time, name, phone present, phone format, insurer,
        // description. The first one that fails shows its dialog and stops submission.
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        }

        // The time and insurer are treated as unset while their labels still show the placeholder
        // text from the layout.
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

        if (tvSelectCho.getText().equals("请选择")) {
            CustomDialog.showHintDialog(getContext(), "请选择保险公司");
            return;
        }

        if (TextUtils.isEmpty(etDesc.getText())) {
            CustomDialog.showHintDialog(getContext(), "详情描述不能为空");
            return;
        }

        // The loading dialog is dismissed in both onNext and onError, so it never stays up after
        // the request ends.
        showLoadingDialog("");
        // The token request runs first and flatMap feeds its formatted access token into
        // addMyOpenReservation. Fields this form does not fill go as their current values, and the
        // last argument is an empty string.
        subscription = GHApi.getInstance(getActivity())
                .getTokenInfo().flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                    @Override
                    public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(getActivity())
                                .addMyOpenReservation(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                        contactPhoneNumber, reserveType, storeCode, reserveTime, plateNumber,
                                        reservePerson, reserveContent, damagedPictures, incidentPictures,
                                        buyOrSell, paymentType, insuranceName, price, serviceCode,"");
                    }
                })
                .subscribe(new BaseSubscriber<OpenReservation>() {
                    @Override
                    public void onNext(OpenReservation reservation) {
                        dismissLoadingDialog();
                        // Clearing the subscription in both outcomes lets the button send again
                        // after success or failure.
                        subscription = null;
                        ContinueInsuranceFragment.this.reservation = reservation;
                        reservationSuccess(reservation.getReserveCode(),reservation.getReserveTime(),reservation.getReserveStatus());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        subscription = null;
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }
                });
        addSubscrebe(subscription);
    }

    private void reservationSuccess(String reserveCode,String reserveTime,String reserveStatus) {
        // Saves the store under phone, brand and city so initDatas preselects it next time. The
        // name is taken from the tvStore label, which holds the last shown store.
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode,  SysConfigSharedPreferences.getCityCode(), tvStore.getText().toString(), storeCode);

        Intent intent = new Intent(getContext(), ReservationSuccessActivity.class);
        // Contact, name, time and store name come from the server response, while plate number and
        // payment type come from this fragment's own fields.
        intent.putExtra("contact", reservation.getContactCellPhone());
        intent.putExtra("carNumber", plateNumber);
        intent.putExtra("name", reservation.getContactName());
        intent.putExtra("orderId", reserveCode);
        intent.putExtra("payment", paymentType);
        intent.putExtra("successcontent", reserveStatus);
        // The "OTHER" marker tells the success screen which reservation flow it came from,
        // matching the extra passed to the store picker.
        intent.putExtra("otherReservation", "OTHER");
        intent.putExtra("ReserveTime",reservation.getReserveTime());
        intent.putExtra("StoreName",reservation.getStoreName());
        startActivity(intent);
    }


    private void findInsurance() {
        // Only onNext stores data; on error the message is shown and insuranceCompanys keeps its
        // previous value.
        addSubscrebe(GHApi.getInstance(getActivity()).findInsurances().subscribe(new BaseSubscriber<FindInsurances>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(getContext(), e.getMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(FindInsurances findInsurances) {
                insuranceCompanys = findInsurances.getInsuranceCompanys();
            }
        }));
    }

    private void showPopup() {
        // Rebuilt on every opening from the current insuranceCompanys, so a list that arrives
        // after the first tap shows on the next one.
        strings = new ArrayList<>();
        if (insuranceCompanys != null) {
            for (int i = 0; i < insuranceCompanys.size(); i++) {
                FindInsurances.InsuranceCompanysBean insuranceCompanysBean = insuranceCompanys.get(i);
                strings.add(insuranceCompanysBean.getName());
            }
        }

        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, strings));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes insuranceCompanys and strings alike because both were filled in
                // the same loop order.
                insuranceName = insuranceCompanys.get(position).getCode();
                tvSelectCho.setText(strings.get(position));
                tvSelectCho.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup is half the screen wide and as tall as its rows.
        popupWindow.setWidth(ScreenUtils.getScreenWidth(getContext()) / 2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_accident));
        popupWindow.setFocusable(true);
        popupWindow.showOnAnchor(vCho, 2, 2);
    }

    /**
     * Shows the same insurer choice in a modal ListPopupWindow anchored to rlCho. It is a fixed
     * 400 pixels tall and half the screen wide less 10 pixels, and a click sets the same fields as
     * showPopup.
     */
    private void showListPopup() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        strings = new ArrayList<>();
        if (insuranceCompanys != null) {
            for (int i = 0; i < insuranceCompanys.size(); i++) {
                FindInsurances.InsuranceCompanysBean insuranceCompanysBean = insuranceCompanys.get(i);
                strings.add(insuranceCompanysBean.getName());
            }
        }
        listPopupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, strings));
        listPopupWindow.setWidth(ScreenUtils.getScreenWidth(getActivity()) / 2 - 10);
        listPopupWindow.setHeight(400);
        listPopupWindow.setAnchorView(rlCho);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(5);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insuranceName = insuranceCompanys.get(position).getCode();
                tvSelectCho.setText(strings.get(position));
                tvSelectCho.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the store request code; a cancelled picker leaves the
        // previous store in place.
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE){
            if (data !=null){
                // Reads the store from the "store" parcelable extra. Setting storeCode is what
                // lets reservation pass its store check.
                StoreList.Stores store = data.getParcelableExtra("store");
                tvStore.setText(store.getStoreName());
                tvStore.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                storeCode = store.getStoreCode();


            }
        }

    }
}
