/*
 * Runs the screen that books an insurance repair. initData reads the car type, accident text and
 * photo code lists from the launching intent, preselects the store cached for this user, brand and
 * city, and starts loading the insurer list and the store's default adviser. The user then picks a
 * store, a time, an insurer and an adviser through popups and child screens, and each choice is
 * written into shared fields such as storeCode, serviceCode and insuranceName. submit checks those
 * fields, posts the reservation, and refreshes the token first when it has expired. On success it
 * caches the store and opens the success screen.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.FindInsurances;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.reservation.OpenReservation;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.db.dao.StoreDao;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.SelectCounselorActivity;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.SelectTime;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TimePopupCallBack;
import com.obrerio.hyc.view.TopBarTitle;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReservationInfoActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.v_place)
    View vPlace;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_more_time)
    ImageView ivMoreTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_cho)
    ImageView ivCho;
    @BindView(R.id.tv_cho)
    TextView tvCho;
    @BindView(R.id.iv_more_cho)
    ImageView ivMoreCho;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.btn_submit)
    LinearLayout btnSubmit;
    @BindView(R.id.iv_car_number)
    ImageView ivCarNumber;
    @BindView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.v_choose)
    View vChoose;

    @BindView(R.id.iv_server_person)
    ImageView ivServerPerson;
    @BindView(R.id.tv_serve_person)
    TextView tvServePerson;
    @BindView(R.id.tv_served)
    TextView tvServed;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_server_trait)
    TextView tvServerTrait;
    @BindView(R.id.ll_more_select)
    LinearLayout llMoreSelect;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et_car_num_reser)
    EditText etCarNumReser;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_select_cho)
    TextView tvSelectCho;
    @BindView(R.id.tv_5)
    TextView tv5;
    /**
     * Sent unchanged as the reservation type with every submission from this screen.
     */
    private String reserveType = "INSURANCE_REPAIR";//预约类型--保险维修
    private String storeCode;          //门店编号
    private String reserveContent; //预约内容
    private String price;          //价格
    private String serviceCode;    //预约服务顾问
    /**
     * The store currently selected, whether from the local cache or from the store picker; the
     * adviser picker reads its code.
     */
    private StoreList.Stores store;
    private String contactPhoneNumber;   //联系电话
    private String reservePerson;  //联系人
    private String reserveTime;   //预约时间
    private String plateNumber;  //车牌号
    private String myCarTypeCode;  //车型
    private String brandCode;   //品牌
    private UserInfo.MycarType currentMyCarType;
    /**
     * Semicolon-joined photo codes built in initData, null when the intent list is empty.
     */
    private String incidentPictures;
    private String damagedPictures;
    private String buyOrSell;
    private String paymentType;//支付类型
    /**
     * Only the store found in the local cache at start-up, null when nothing was cached.
     */
    private StoreList.Stores currentStore;
    /**
     * Holds the adviser returned by the adviser picker; its code is copied into serviceCode.
     */
    protected ServiceAdvisorList.Serviceadvisor currentServiceadvisor;
    private StoreDao storeDao;
    /**
     * Last name text without emoji, restored whenever an edit adds an emoji; configViewss seeds it
     * with the prefilled name.
     */
    private String oldName = "";
    /**
     * Placeholder lists, replaced in initData by the intent extras.
     */
    private ArrayList<String> accidentCode = new ArrayList<>();
    private ArrayList<String> damagedCode = new ArrayList<>();
    private String accident;
    private String insuranceName;
    /**
     * Null until findInsurances succeeds; while null, taps on the insurer row are ignored.
     */
    private List<FindInsurances.InsuranceCompanysBean> insuranceCompanys;
    /**
     * Created once in initData and reused, so a second tap on the insurer row can dismiss the same
     * popup.
     */
    private RelativePopupWindow popupWindow;
    private ListView listView;
    /**
     * Rebuilt each time a popup opens; index i holds the name of insuranceCompanys at index i, so
     * a clicked position indexes both lists.
     */
    private AbstractList<String> strings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_info;
    }

    @Override
    protected void initData() {
        // Must exist before the cache lookup below and before reservationSuccess saves the chosen
        // store.
        storeDao = new StoreDao(this);
        Intent intent = getIntent();
        // The caller must supply this extra; if it is missing, the next line throws a
        // NullPointerException.
        currentMyCarType = (UserInfo.MycarType) intent.getSerializableExtra("currentMyCarType");
        myCarTypeCode = currentMyCarType.getMycarTypeCode();
        brandCode = currentMyCarType.getBrandCode();
        // Looks up the cached store by the user's phone number, the car brand and the current city
        // code; the result is null when no store is saved.
        currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());
        // With a cached store, the store label stops showing its placeholder text, so submit's
        // store check passes without a visit to the picker.
        if (currentStore != null) {
            tvStore.setText(currentStore.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            storeCode = currentStore.getStoreCode();
            store = currentStore;
        }
        //传值--事故描述、图片、损坏、发生
        accident = intent.getStringExtra("accident");
        // The accident description is sent as the reservation content.
        reserveContent = accident;
        // Both list extras are required; calling size() on a missing list throws.
        damagedCode = intent.getStringArrayListExtra("damagedCode");
        accidentCode = intent.getStringArrayListExtra("accidentCode");
        // Joins the codes with ';', for example ["a","b","c"] gives "a;b;c" after three passes; an
        // empty list leaves damagedPictures null.
        for (int i = 0; i < damagedCode.size(); i++) {
            if (damagedPictures == null) {
                damagedPictures = damagedCode.get(i);
            } else {
                damagedPictures = damagedPictures + ";" + damagedCode.get(i);
            }
        }
        // Same joining for the accident photo codes, into incidentPictures.
        for (int i = 0; i < accidentCode.size(); i++) {
            if (incidentPictures == null) {
                incidentPictures = accidentCode.get(i);
            } else {
                incidentPictures = incidentPictures + ";" + accidentCode.get(i);
            }
        }
        //获取保险公司名称
        findInsurance();
        // The popup and its list view are built once here; showPopup only swaps in a new adapter
        // and click listener.
        popupWindow = new RelativePopupWindow(this);
        listView = new ListView(this);
        //默认服务顾问
        if (storeCode != null) {
            // Runs only when the cache supplied a store; otherwise the adviser stays empty until a
            // store is picked.
            getDefaultServiceadvisor(storeCode);
        }
    }

    /**
     * Fills insuranceCompanys from the server. On an error it shows the message and leaves the
     * list null, so the insurer row stays inert.
     */
    private void findInsurance() {
        GHApi.getInstance(this).findInsurances()
                .subscribe(new BaseSubscriber<FindInsurances>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(ReservationInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(FindInsurances findInsurances) {
                        insuranceCompanys = findInsurances.getInsuranceCompanys();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected void configViewss() {
        initTbt();
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // With no first name, only the header shows the phone number; etName stays empty, and
        // submit will ask for a contact name.
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            reservePerson = userInfo.getFirstname();
            etName.setText(userInfo.getFirstname());
            tvUserName.setText(userInfo.getFirstname());
        } else {
            tvUserName.setText(userInfo.getPhoneNumber());
        }
        // If the saved phone is empty, contactPhoneNumber stays null and the field below is left
        // empty.
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            contactPhoneNumber = userInfo.getPhoneNumber();
            etContact.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
        etContact.setText(contactPhoneNumber);
        // Loads the car logo at 100 by 100 pixels, shows a default logo while it loads and caches
        // the resized image on disk.
        Glide.with(this).load(currentMyCarType.getMycarTypeLogoImageUrl())
                .override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivAutoLogo);
        tvAutoName.setText(currentMyCarType.getMycarTypeName());
        // The Next action on the plate field hides the keyboard and returns true to consume the
        // action, so focus does not move on.
        etCarNumReser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtils.hideSoftInput(ReservationInfoActivity.this, etCarNumReser);
                    return true;
                }
                return false;
            }
        });
        // Seeds the rollback value with the prefilled name, so an emoji typed at once reverts to
        // it.
        oldName = etName.getText().toString();
        //限制输入的表情
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text reaches 20 characters; it does not cut the text.
                if (etName.getText().length() >= 20) {
                    CustomDialog.showHintDialog(ReservationInfoActivity.this, "输入的字数达到上限");
                }
                // On an emoji, the text is reset to oldName. That setText fires this watcher again
                // with text that has no emoji, which just stores oldName again, so there is no
                // loop. The cursor is then moved to the end.
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etName.setText(oldName);
                    etName.setSelection(oldName.length());
                } else {
                    oldName = s.toString();
                }
            }
        });
    }

    /**
     * Sets up the top bar as a back button that closes the screen; the right action is off and
     * does nothing.
     */
    private void initTbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("预约保险修车");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    /**
     * One handler for all clickable rows; the shared intent is set up only in the cases that start
     * a child screen.
     */
    @OnClick({R.id.rl_gh_store, R.id.btn_submit, R.id.rl_time, R.id.rl_choose, R.id.ll_more_select, 2131297704})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_gh_store:
                intent.setClass(this, SelectStoreActivity.class);
                intent.putExtra("brandCode", brandCode);
                // The extra is passed to the store picker unchanged; the matching result arrives
                // in onActivityResult under REQ_SELECT_SERVICE_STORE.
                intent.putExtra("OTHER", "OTHER");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.btn_submit:             //提交
                submit();
                break;
            case R.id.rl_time:
                // Hides the keyboard first, and only when some view has focus, so it does not
                // cover the time popup.
                InputMethodManager imm6 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm6.hideSoftInputFromWindow(ReservationInfoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                SelectTime.ShowPopup(ReservationInfoActivity.this, new TimePopupCallBack() {
                    @Override
                    public void CallBack(String sday, String sweek) {
                        // Every '-' in the picked day becomes '.'; that dotted string is both
                        // shown and sent as reserveTime.
                        reserveTime = sday.replace("-", ".");
                        tvTime.setText(reserveTime);
                        tvTime.setTextColor(ContextCompat.getColor(ReservationInfoActivity.this, R.color.text_black));
                    }
                });
                break;
            case R.id.rl_choose:  //选择保险公司
                // A null list means the insurer request failed or has not returned, so the tap
                // does nothing.
                if (insuranceCompanys == null) {
                    return;
                } else {
                    // Toggles the shared popup: a tap while it is open closes it.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopup();
                    }
                }
                break;
            case R.id.ll_more_select:   //选择服务顾问
                // The adviser picker needs a store code; without one the user is sent back to
                // choose a store.
                if (store == null || store.getStoreCode() == null) {
                    CustomDialog.showHintDialog(this, "请先选择门店");
                    return;
                }
                intent.setClass(this, SelectCounselorActivity.class);
                intent.putExtra("storeId", store.getStoreCode());
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_ADVISORS);
                break;
        }
    }

    /**
     * Copies the three text fields into the request fields, then runs the checks in order. The
     * first failing check shows a hint and returns, so nothing is sent.
     */
    private void submit() {
        plateNumber = etCarNumReser.getText().toString();
        reservePerson = etName.getText().toString();
        contactPhoneNumber = etContact.getText().toString();
        // The store, time and insurer checks compare the label text with its layout placeholder;
        // any selection replaces that text.
        if (tvStore.getText().equals("选择门店")) {
            CustomDialog.showHintDialog(this, "请选择门店");
            return;
        }
        if (tvTime.getText().equals("请选择")) {
            CustomDialog.showHintDialog(this, "请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(etName.getText())) {
            CustomDialog.showHintDialog(this, "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(etContact.getText())) {
            CustomDialog.showHintDialog(this, "请输入联系方式");
            return;
        }
        // The phone must match RegularUtils' mobile format, not just be non-empty.
        if (!RegularUtils.isMobile(etContact.getText().toString())) {
            CustomDialog.showHintDialog(this, R.string.phone_check);
            return;
        }
        if (TextUtils.isEmpty(etCarNumReser.getText())) {
            CustomDialog.showHintDialog(this, "请输入车牌号");
            return;
        }
        // The plate must also pass RegularUtils' plate-number format.
        if (!RegularUtils.isCarnumber(etCarNumReser.getText().toString())) {
            CustomDialog.showHintDialog(this, "请填写正确的车牌号");
            return;
        }
        if (tvSelectCho.getText().equals("请选择")) {
            CustomDialog.showHintDialog(this, "请选择保险公司");
            return;
        }
        // serviceCode comes from the default adviser or the adviser picker, and a store change
        // clears it, so a new store needs an adviser again.
        if (serviceCode == null) {
            CustomDialog.showHintDialog(this, "请选择服务顾问");
            return;
        }
        // The analytics event is logged only after every check passes, before the request is sent.
        MobclickAgent.onEvent(this, "insuranceSubmitOrder");
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // A token whose expiry time in milliseconds is still later than now is used directly for
        // the post.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(this)
                    .addMyOpenReservation("Bearer " + tokenInfo.getAccess_token(), contactPhoneNumber, reserveType, storeCode, reserveTime, plateNumber,
                            reservePerson, reserveContent, damagedPictures, incidentPictures,
                            buyOrSell, paymentType, insuranceName, price,
                            serviceCode, myCarTypeCode)
                    .subscribe(new BaseSubscriber<OpenReservation>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(ReservationInfoActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(OpenReservation openReservation) {
                            reservationSuccess(openReservation);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        } else {
            // Otherwise the token is refreshed first. flatMap saves the new token and then posts
            // with its access token, so a failure in either step reaches the same onError.
            addSubscrebe(GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<OpenReservation>>() {
                        @Override
                        public Observable<OpenReservation> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(ReservationInfoActivity.this)
                                    .addMyOpenReservation("Bearer " + tokenInfo.getAccess_token(), contactPhoneNumber, reserveType, storeCode, reserveTime, plateNumber,
                                            reservePerson, reserveContent, damagedPictures, incidentPictures,
                                            buyOrSell, paymentType, insuranceName, price,
                                            serviceCode, myCarTypeCode);
                        }
                    })
                    .subscribe(new BaseSubscriber<OpenReservation>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(ReservationInfoActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(OpenReservation openReservation) {
                            reservationSuccess(openReservation);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
        }
    }

    /**
     * Caches the store under the user's phone, the brand and the city, so initData preselects it
     * next time. It then opens the success screen with details from the server's reply; this
     * screen stays open underneath.
     */
    private void reservationSuccess(OpenReservation openReservation) {
        String user = UserInfoSharedPreferences.getUserPhone();
        String cityCode = SysConfigSharedPreferences.getCityCode();
        storeDao.saveStore(user, brandCode, cityCode, openReservation.getStoreName(), storeCode);
        Intent intent = new Intent(ReservationInfoActivity.this, ReservationSuccessActivity.class);
        intent.putExtra("contact", openReservation.getContactCellPhone());
        intent.putExtra("carNumber", etCarNumReser.getText().toString());
        intent.putExtra("name", openReservation.getContactName());
        intent.putExtra("orderId", openReservation.getReserveCode());
        intent.putExtra("payment", paymentType);
        intent.putExtra("successcontent", openReservation.getReserveStatus());
        intent.putExtra("otherReservation", "OTHER");
        intent.putExtra("ReserveTime", openReservation.getReserveTime());
        intent.putExtra("StoreName", openReservation.getStoreName());
        startActivity(intent);
    }

    @SuppressLint("ResourceType")
    private void showPopup() {
        // Names are rebuilt on each open in the same order as insuranceCompanys, which keeps each
        // click position valid for both lists.
        strings = new ArrayList<>();
        if (insuranceCompanys != null) {
            for (int i = 0; i < insuranceCompanys.size(); i++) {
                FindInsurances.InsuranceCompanysBean bean = insuranceCompanys.get(i);
                strings.add(bean.getName());
            }
        }
        //通过adapter添加item
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, strings));
        //点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The insurer's code is stored for the request, while the label shows its name.
                insuranceName = insuranceCompanys.get(position).getCode();
                tvSelectCho.setText(strings.get(position));
                tvSelectCho.setTextColor(ContextCompat.getColor(ReservationInfoActivity.this, R.color.text_black));
                popupWindow.dismiss();
            }
        });
        // The list view is set as content on every open; the adapter and listener set above
        // replace the earlier ones.
        popupWindow.setContentView(listView);
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Half the screen width, with a height that wraps the list.
        popupWindow.setWidth(ScreenUtils.getScreenWidth(this) / 2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_accident));
        // 设置焦点
        popupWindow.setFocusable(true);
        // Drops the popup from the divider view under the insurer row.
        popupWindow.showOnAnchor(vChoose, 2, 2);
    }

    /**
     * Shows the insurer choice as a modal ListPopupWindow anchored to the insurer row and
     * right-aligned. A click stores the code and name the same way showPopup does, and a new
     * window is built on each call.
     */
    private void showListPopup() {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        strings = new ArrayList<>();
        if (insuranceCompanys != null) {
            for (int i = 0; i < insuranceCompanys.size(); i++) {
                FindInsurances.InsuranceCompanysBean bean = insuranceCompanys.get(i);
                strings.add(bean.getName());
            }
        }
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, strings));
        listPopupWindow.setWidth(ScreenUtils.getScreenWidth(this) / 210);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(rlChoose);// 设置参考的View，弹出的listpopupWindow的位置 会 以這個View 的位置來放置
        listPopupWindow.setModal(true);
        listPopupWindow.setDropDownGravity(Gravity.RIGHT);//设置 ListPopupWindow的Gravity对齐方式：
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //item 点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                insuranceName = insuranceCompanys.get(position).getCode();
                tvSelectCho.setText(strings.get(position));
                tvSelectCho.setTextColor(ContextCompat.getColor(ReservationInfoActivity.this, R.color.text_black));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    //默认服务顾问
    protected void getDefaultServiceadvisor(String storeCode) {
        // Fetches the store's default adviser. The loading dialog is dismissed on both completion
        // and error, and the result is registered through addSubscrebe.
        addSubscrebe(GHApi.getInstance(ReservationInfoActivity.this)
                .getDefaultServiceadvisor(storeCode)
                .subscribe(new BaseSubscriber<ServiceAdvisorList.Serviceadvisor>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(ReservationInfoActivity.this, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ServiceAdvisorList.Serviceadvisor serviceadvisor) {
                        // An adviser without a code is ignored. A store change has already
                        // cleared the one shown and serviceCode.
                        if (serviceadvisor == null || serviceadvisor.getCode() == null) {
                            return;
                        }
                        updateServiceadvisorDisPlay(serviceadvisor);
                    }
                })
        );
    }

    // 刷新服务顾问的显示
    private void updateServiceadvisorDisPlay(ServiceAdvisorList.Serviceadvisor serviceadvisor) {
        // Shows a default head image until the photo loads. tvLevel gets the order count and
        // tvServerTrait gets the grade.
        Glide.with(ReservationInfoActivity.this).load(serviceadvisor.getPhoto()).placeholder(R.drawable.head_copy_7).into(ivServerPerson);
        tvServed.setText(serviceadvisor.getName());
        tvLevel.setText("已服务：" + serviceadvisor.getOrderCount());
        tvServerTrait.setText("等级：" + serviceadvisor.getGrade());
        // Setting serviceCode here is what lets submit's adviser check pass.
        this.serviceCode = serviceadvisor.getCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new store clears the adviser label, the photo and serviceCode, then asks for that
        // store's default adviser; if none comes back, submit will require a manual pick.
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_STORE) {
            if (data != null) {
                // The picker must return a "store" extra; the next line reads its name without a
                // null check.
                store = data.getParcelableExtra("store");
                tvStore.setText(store.getStoreName());
                tvStore.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                storeCode = store.getStoreCode();
                serviceCode = null;
                tvServed.setText("");
                tvLevel.setText("");
                tvServerTrait.setText("");
                Glide.clear(ivServerPerson);
                getDefaultServiceadvisor(store.getStoreCode());
            }
        }
        // An adviser picked by hand replaces the default one until the store changes again.
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_SERVICE_ADVISORS) {
            if (data != null) {
                currentServiceadvisor = data.getParcelableExtra("serviceadvisor");
                updateServiceadvisorDisPlay(currentServiceadvisor);
            }
        }
    }
}
