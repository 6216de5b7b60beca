/*
 * Runs the used-car reservation form. initDatas fills the name and phone from stored user info.
 * When the first saved car has a brand code, it also preselects a store from the local StoreDao
 * for that phone, brand and city, then loads price ranges from the API into two lists that share
 * positions. Clicks pick a store through SelectStoreActivity, whose result arrives in
 * onActivityResult. They also pick a time through a popup, buy or sell, and a price range through
 * a list popup. The submit button checks the fields in a fixed order, gets a token, posts the
 * reservation, saves the store and opens the success screen.
 */
package com.obrerio.hyc.ui.fragment.reservation;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.reservation.OpenReservation;
import com.obrerio.hyc.bean.reservation.UsedCarPrice;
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
 * 二手车预约 
 */
public class UsedCarFragment extends BaseFragment {
    private String reserveType = "SECONDHANDCAR";//预约类型
    private String contactPhoneNumber;//联系电话
    private String storeCode;//预约门店code
    private String reserveTime;//预约时间
    private String plateNumber;//车牌号
    private String reservePerson;//联系人姓名
    private String reserveContent;//描述
    private String damagedPictures;//出险照片
    private String incidentPictures;//事故照片
    /**
     * Defaults to BUY until rv_sell is tapped. The string is sent to the API exactly as held here.
     */
    private String buyOrSell = "BUY";//BUY:买入SELL:卖出
    private String paymentType;//付款方式
    private String insuranceName;//保险公司
    /**
     * Holds the code of the chosen PricesBean, not the label the user sees. reservation() refuses
     * to submit while it is empty.
     */
    private String price;
    private String serviceCode;
    /**
     * Taken from the first entry of the stored car list. It stays null when that list is null or
     * empty, which skips the store lookup in initDatas.
     */
    private String brandCode;//品牌编号，从本地拿

    private StoreDao storeDao;
    /**
     * Non-null while a reservation request is running. reservation() returns early in that
     * state; onNext and onError clear it.
     */
    Subscription subscription;
    /**
     * If brandCode is null, getStore is never called and this stays null, so initDatas leaves the
     * store label alone.
     */
    private StoreList.Stores currentStore = null;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rv_buy)
    RelativeLayout rvBuy;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;
    @BindView(R.id.rv_sell)
    RelativeLayout rvSell;
    @BindView(R.id.iv_sell)
    ImageView ivSell;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_select_price)
    TextView tvSelectPrice;
    @BindView(R.id.iv_more_price)
    ImageView ivMorePrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.btn_usedcar)
    Button btnUsedcar;

    /**
     * Display strings in the same order as usedCarPrice1.getPrices(), so one list position indexes
     * both. getUsedCarPrice appends to this list and never clears it.
     */
    private ArrayList<String> prices = new ArrayList<>();
    private OpenReservation reservation;
    /**
     * The last price response. Item clicks read the code from it by position.
     */
    private UsedCarPrice usedCarPrice1;
    private ListView listView;
    private RelativePopupWindow popupWindow;
    @BindView(R.id.v_price)
    View vPrice;
    /**
     * Last description text without emoji. It is restored when emoji is typed.
     */
    private String oldDesc = "";
    private String oldName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_usedcar;
    }

    @Override
    public void initDatas() {
        storeDao = new StoreDao(getContext());
        popupWindow = new RelativePopupWindow(getContext());
        listView = new ListView(getContext());
        // The user info is read before the views are filled. brandCode must be resolved here
        // before the store lookup below can run.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        List<UserInfo.MycarType> list = UserInfoSharedPreferences.getMyCarList();
        if (list != null && list.size() > 0) {
            brandCode = list.get(0).getBrandCode();
        }

        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            reservePerson = userInfo.getFirstname();
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
            contactPhoneNumber = userInfo.getPhoneNumber();
        }

        if (brandCode != null){
            // Looks up a store saved locally for this phone number, brand code and city code.
            currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode,
                    SysConfigSharedPreferences.getCityCode());
        }

        if (currentStore!= null){
            tvStore.setText(currentStore.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            // A code set here already passes the first check in reservation(), so the user need
            // not open the store picker.
            storeCode = currentStore.getStoreCode();
        }

        // The request is asynchronous. Until onNext runs, prices is empty and the price popup
        // lists nothing.
        getUsedCarPrice();
    }

    private void getUsedCarPrice() {
        GHApi.getInstance(getActivity())
                .getUsedCarPrice()
                .subscribe(new BaseSubscriber<UsedCarPrice>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UsedCarPrice usedCarPrice) {
                        // For example, a response with two prices adds two labels at positions 0
                        // and 1. Tapping position 1 later reads getPrices().get(1).getCode().
                        List<UsedCarPrice.PricesBean> prices1 = usedCarPrice.getPrices();
                        usedCarPrice1 = usedCarPrice;
                        for (UsedCarPrice.PricesBean pricesBean : prices1) {
                            prices.add(pricesBean.getPrice());
                        }
                    }
                });
    }

    @Override
    public void configViews() {

        etDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag;
                // Consumes only IME_ACTION_NEXT, hiding the keyboard. Any other action returns
                // false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    flag = true;
                    KeyboardUtils.hideSoftInput(getContext(), etDesc);
                } else {
                    flag = false;
                }
                return flag;
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 200 or more characters without emoji this only warns and returns. It does not
                // trim the text, and the oldDesc update does not run.
                if (etDesc.getText().length() >= 200 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                }
                // setText with the saved text runs this watcher again, and the cursor is moved to
                // the end of the restored text.
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etDesc.setText(oldDesc);
                    etDesc.setSelection(oldDesc.length());
                    return;
                }
                oldDesc = s.toString();
            }
        });
        // Snapshot of whatever the name field holds when configViews runs, so an emoji typed first
        // restores that text.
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
                // Same pattern as the description watcher, but with a 20-character limit on the
                // name.
                if (etName.getText().length() >= 20 && !EditTextUtil.containsEmoji(s.toString())) {
                    CustomDialog.showHintDialog(getActivity(), "输入的字数达到上限");
                    return;
                }
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etName.setText(oldName);
                    etName.setSelection(oldName.length());
                    return;
                }
                oldName = s.toString();
            }
        });
    }

    @OnClick({R.id.rl_gh_store, R.id.rl_time, R.id.rv_sell, R.id.rv_buy, R.id.btn_usedcar,R.id.rl_price})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_gh_store:
                intent.setClass(getContext(), SelectStoreActivity.class);
                // The result comes back to onActivityResult under the same request code.
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.rl_time:
                // The keyboard is hidden only when some view has focus, because its window token
                // is needed.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(getActivity(), new TimePopupCallBack() {
                    @Override
                    public void CallBack(String callBackTime, String callBackday) {
                        // Every hyphen in the picked time becomes a dot, and that form is both
                        // shown and submitted. Once set, tvTime no longer shows the placeholder
                        // that reservation() checks for.
                        reserveTime = callBackTime.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    }
                });
                break;
            case R.id.rv_buy:
                buyOrSell = "BUY";
                ivBuy.setImageResource(R.drawable.order_payment_selected);
                ivSell.setImageResource(R.drawable.order_payment_not_selected);
                break;
            case R.id.rv_sell:
                buyOrSell = "SELL";
                ivBuy.setImageResource(R.drawable.order_payment_not_selected);
                ivSell.setImageResource(R.drawable.order_payment_selected);
                break;
            case R.id.btn_usedcar:
                reservation();
                break;
            case R.id.rl_price:
                // A second tap on the price row closes an open popup instead of opening another
                // one.
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                } else {
                    showPopup();
                }
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        // The adapter is rebuilt on each opening from the current prices, so entries loaded after
        // the first opening still appear.
        listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, prices));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code goes into price and the label into tvSelectPrice, both from the same
                // position.
                price = usedCarPrice1.getPrices().get(position).getCode();
                tvSelectPrice.setText(prices.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Half the screen width, with the height sized to its content.
        popupWindow.setWidth(ScreenUtils.getScreenWidth(getContext())/2);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_accident));
        popupWindow.setFocusable(true);
        popupWindow.showOnAnchor(vPrice, 2, 2);
    }

    // 展示选择价格列表
    private void showListPopup() {
        // Another price picker. It is a modal ListPopupWindow anchored to rlPrice, 400 pixels tall
        // and half the screen width less 10. It uses the same position-based selection as
        // showPopup.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, prices);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setHeight(400);
        listPopupWindow.setWidth(ScreenUtils.getScreenWidth(getActivity())/2 -10);
        listPopupWindow.setAnchorView(rlPrice);
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.RIGHT);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                price = usedCarPrice1.getPrices().get(position).getCode();
                tvSelectPrice.setText(prices.get(position));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    // 二手车预约
    private void reservation() {
        // Blocks a second submission while one is running.
        if (subscription != null) return;
        // The analytics event fires for each attempt past the guard, including attempts that then
        // fail the checks.
        MobclickAgent.onEvent(getActivity(),"otherAppointmentConfirm");
        // Values are read from the views at submit time, replacing the prefilled ones.
        reservePerson = etName.getText().toString();
        reserveContent = etDesc.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        // The checks run in this order: store, time, name, phone presence, phone format,
        // description, price. The first failure shows a hint and returns before any request is
        // made.
        if (storeCode == null) {
            CustomDialog.showHintDialog(getContext(), "请选择门店");
            return;
        } else if (tvTime.getText().equals("请选择")) {
            CustomDialog.showHintDialog(getContext(), "请选择预约时间");
            return;
        } else if (TextUtils.isEmpty(etName.getText())) {
            CustomDialog.showHintDialog(getContext(), "姓名不能为空");
            return;
        } else if (TextUtils.isEmpty(etContact.getText())) {
            CustomDialog.showHintDialog(getContext(), "电话不能为空");
            return;
        } else if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(getActivity(), R.string.phone_check);
            return;
        } else if (TextUtils.isEmpty(etDesc.getText())) {
            CustomDialog.showHintDialog(getContext(), "详情描述不能为空");
            return;
        } else if (TextUtils.isEmpty(price)) {
            CustomDialog.showHintDialog(getContext(), "请选择价格区间");
            return;
        }
        showLoadingDialog("");

        // The chain runs two calls. It first fetches the token, then flatMaps into
        // addMyOpenReservation with the formatted access token. Fields this form has no input for
        // are passed as they stand.
        subscription = GHApi.getInstance(getActivity())
                .getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                    @Override
                    public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(getActivity())
                                .addMyOpenReservation(CommonUtil.formatToken(tokenInfo.getAccess_token()),
                                        contactPhoneNumber, reserveType, storeCode, reserveTime,
                                        plateNumber, reservePerson, reserveContent, damagedPictures,
                                        incidentPictures, buyOrSell, paymentType, insuranceName,
                                        price, serviceCode,"");
                    }
                })
                .subscribe(new BaseSubscriber<OpenReservation>() {
                    @Override
                    public void onNext(OpenReservation openReservation) {
                        dismissLoadingDialog();
                        // Cleared before moving on so the guard at the top of reservation() no
                        // longer blocks.
                        subscription = null;
                        // reservationSuccess reads the contact, name, time and store name from
                        // this field, so it must be set first.
                        reservation = openReservation;
                        reservationSuccess(openReservation.getReserveCode(),
                                openReservation.getReserveTime(),
                                openReservation.getReserveStatus());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // allow the user to submit again after a failed request
                        subscription = null;
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }
                });
        addSubscrebe(subscription);
    }

    // 预约成功，跳转成功界面，并存本地缓存
    private void reservationSuccess(String reserveCode, String reserveTime, String
            reserveStatus) {
        // Records the chosen store's label and code under the user's phone, brandCode and city
        // code. The label comes from tvStore, not from the response.
        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(),
                brandCode,
                SysConfigSharedPreferences.getCityCode(),
                tvStore.getText().toString(),
                storeCode);
        // The contact, name, time and store name come from the server response, while the plate
        // number comes from this fragment. The OTHER extra tags the kind of reservation.
        Intent intent = new Intent(getContext(), ReservationSuccessActivity.class);
        intent.putExtra("contact", reservation.getContactCellPhone());
        intent.putExtra("carNumber", plateNumber);
        intent.putExtra("name", reservation.getContactName());
        intent.putExtra("orderId", reserveCode);
        intent.putExtra("successcontent", reserveStatus);
        intent.putExtra("otherReservation", "OTHER");
        intent.putExtra("ReserveTime", reservation.getReserveTime());
        intent.putExtra("StoreName", reservation.getStoreName());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK, so a cancelled picker leaves the store unchanged.
        if (resultCode == -1 && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE) {
            if (data != null) {
                // The picker returns the chosen store as the "store" Parcelable extra.
                StoreList.Stores stores = data.getParcelableExtra("store");
                tvStore.setText(stores.getStoreName());
                tvStore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                storeCode = stores.getStoreCode();
            }

        }
    }
}
