/*
 * Abstract booking screen for a service appointment: it lets the user pick a store, date, time
 * slot, payment mode, technician and advisor, and works out a points-redemption discount.
 * Subclasses fill in the order-specific parts through abstract hooks, which this class calls
 * whenever a selection or discount changes. configViewss reads storeDao and storeDetail, which
 * initData creates, so initData has to run first. configViewss then loads the points config, and
 * on success it refreshes the current store from the server, which fires selectStoreSuccess. The
 * booking button goes through a permission check and calls reservation only when READ_PHONE_STATE
 * is granted.
 */
package com.obrerio.hyc.ui.activity;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.DefaultTechnicianAndAdvisor;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.PointsConfig;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.StoreReservetimeList;
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.db.dao.StoreDao;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.ui.adapter.ReservationTimeAdapter;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.PopEditText;
import com.obrerio.hyc.view.TextViewDel;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.wheelview.DateTimeSelectPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation makes PermissionsDispatcher generate ReservationActivityPermissionsDispatcher,
 * which onClick and onRequestPermissionsResult call to gate phoneState behind READ_PHONE_STATE.
 */
@RuntimePermissions
public abstract class ReservationActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_auto_logo)
    ImageView ivAutoLogo;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.tv_total_prices)
    TextViewDel tvTotalPrices;
    @BindView(R.id.tv_rel_peice)
    TextView tvRelPeice;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rl_gh_store)
    RelativeLayout rlGhStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;
    @BindView(R.id.gv_time)
    MyGridView gvTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.ll_technician)
    LinearLayout llTechnician;
    @BindView(R.id.iv_technician)
    ImageView ivTechnician;
    @BindView(R.id.tv_technician_name)
    TextView tvTechnicianName;
    @BindView(R.id.tv_technician_level)
    TextView tvTechnicianLevel;
    @BindView(R.id.tv_technician_years)
    TextView tvTechnicianYears;
    @BindView(R.id.btn_technician_more)
    Button btnTechnicianMore;
    @BindView(R.id.ll_counselor)
    LinearLayout llCounselor;
    @BindView(R.id.iv_counselor)
    ImageView ivCounselor;
    @BindView(R.id.tv_counselor_name)
    TextView tvCounselorName;
    @BindView(R.id.tv_order_quantity)
    TextView tvOrderQuantity;
    @BindView(R.id.tv_counselor_level)
    TextView tvCounselorLevel;
    @BindView(R.id.btn_counselor_more)
    Button btnCounselorMore;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    @BindView(R.id.ck_server)
    CheckBox ckServer;
    @BindView(R.id.rl_c2_tacke_car_view)
    View ckTackCarView;
    @BindView(R.id.tv_price_des)
    TextView tvPriceDes;
    @BindView(R.id.getPointsView)
    View getPointsView;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;

    /**
     * Hidden in configViewss together with periodReduceView; this class only ever hides these two
     * rows.
     */
    @BindView(R.id.payWayReduceView)
    View payWayReduceView;
    @BindView(R.id.tv_pay_way_reduce)
    TextView tvPayWayReduce;
    @BindView(R.id.periodReduceView)
    View periodReduceView;
    @BindView(R.id.tv_period_reduce)
    TextView tvPeriodReduce;

    //抵扣初始化
    @BindView(R.id.tv_points_reduce)
    TextView tvPointsReduce;
    @BindView(R.id.tv_use_points_tips)
    TextView tvUsePointsTips;
    @BindView(R.id.tv_user_points)
    TextView tvUserPoints;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    /**
     * Shows usePoints, the total points spent, not the unit count; updatePointsUseData writes to
     * it and makes it non-focusable each time.
     */
    @BindView(R.id.tv_num)
    PopEditText tvNum;
    @BindView(R.id.iv_increase)
    ImageView ivIncrease;
    /**
     * Becomes visible once the points config loads, and is hidden again when a payment mode whose
     * type is not ONLINE is chosen.
     */
    @BindView(R.id.usePointsView)
    View usePointsView;

    /**
     * Set through setBrandName and forwarded to the store picker, with an empty string sent when
     * it is null or empty.
     */
    protected String brandName;
    /**
     * Built in initData with today's date as yyyyMMdd; onClick re-attaches its dismiss and confirm
     * callbacks on every tap of the time row.
     */
    private DateTimeSelectPopupWindow dateSelectPopupWindow;
    protected ReservationTimeAdapter reservationTimeAdapter;
    /**
     * The same list instance is handed to reservationTimeAdapter, so it is only cleared and
     * refilled in place; assigning a new list would stop the grid from showing updates.
     */
    private List<StoreReservetimeList.ReservationTime> reservationTimeList;
    /**
     * Looks up the last store saved for the user's phone number, brand code and city code.
     */
    protected StoreDao storeDao;
    protected TechnicianList.Cgatechnician currentCgatechnician;
    protected ServiceAdvisorList.Serviceadvisor currentServiceadvisor;
    protected StoreList.Stores currentStore;
    protected PayMentList.PaymentModesBean currentPayment;
    /**
     * Starts as today in yyyy-MM-dd, then takes whatever time string the date popup returns;
     * getStoreReservetime sends it as the booking date.
     */
    protected String currentDate;
    /**
     * Code of the chosen payment mode; it stays an empty string until one is picked and goes back
     * to empty when the store changes.
     */
    protected String payment = "";
    protected String brandCode = "";
    /**
     * Comes from the intent extra, falls back to MAINTENANCE, and is sent with every time-slot
     * request.
     */
    private String reservationTimeType;
    /**
     * Last name text without emoji; the name watcher rolls back to it when an emoji is typed.
     */
    protected String oldName = "";
    /**
     * This class never assigns it; it is passed unchanged to the store points-config request.
     */
    protected String orderType;
    /**
     * Discounts are kept as strings starting at "0" and are handed to the subclass hooks in that
     * form.
     */
    protected String paymentDiscount = "0";
    protected String reservationTimeDiscount = "0";
    protected String pointsDiscount = "0";
    /**
     * Null until getPointsUseConfig succeeds; while it is null, updatePointsUseData and the
     * payment result skip the points arithmetic.
     */
    protected PointsConfig pointsUseConfig;
    /**
     * userPoints is the balance left after redemption and usePoints is count times the points
     * needed per unit.
     */
    protected long userPoints = 0, usePoints = 0;
    /**
     * Number of redemption units; the buttons change it by one, it never goes below zero, and it
     * resets to 0 when the config loads or an offline payment is chosen.
     */
    protected int count = 0;
    /**
     * storeAmount and storePoints hold the store-level points config amount and points.
     */
    protected int storeAmount = 0;
    protected long storePoints = 0;
    /**
     * Passed to PaymentActivity as the getPoints extra; this class never assigns it.
     */
    protected long getPoints = 0;
    /**
     * Currency amount taken off for redeemed points, shown as "- ¥n".
     */
    protected long discountPoints;
    /**
     * Must be positive before the increase button adds another redemption unit; this class never
     * assigns it.
     */
    protected double discountPrice;
    protected double discountPayment;
    protected double discountTimes;
    protected double totalPrice;

    /**
     * Store fixed by the launching intent under "store"; when it is present, the store row does
     * not open the picker.
     */
    private StoreDetail storeDetail;

    /**
     * Reads the intent extras, builds the DAO, the time grid adapter and the date popup, and
     * installs the emoji filter on the name field. configData runs before reservationTimeList and
     * reservationTimeAdapter exist, so an implementation must not touch them.
     */
    @Override
    protected void initData() {
        storeDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        storeDao = new StoreDao(this);
        reservationTimeType = getIntent().getStringExtra("reservationTimeType");
        if (reservationTimeType == null) {
            reservationTimeType = "MAINTENANCE";
        }
        brandCode = getIntent().getStringExtra("brandCode");
        configData();
        reservationTimeList = new ArrayList<>();
        reservationTimeAdapter = new ReservationTimeAdapter(this, reservationTimeList);
        gvTime.setAdapter(reservationTimeAdapter);
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        dateSelectPopupWindow = new DateTimeSelectPopupWindow(this, formatter.format(date));

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Putting oldName back fires afterTextChanged again, but oldName has no emoji, so
                // the second pass only stores it and the rollback does not loop.
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etName.setText(oldName);
                    // Moves the cursor to the end of the restored text, because setText would
                    // otherwise leave it at the start.
                    etName.setSelection(oldName.length());
                } else {
                    oldName = s.toString();
                }
            }
        });
    }

    protected abstract void configData();


    /**
     * Wires the time grid's single selection and makes the plate field's Next key close the
     * keyboard.
     */
    @Override
    protected void initListener() {
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreReservetimeList.ReservationTime currentTime = reservationTimeList.get(position);
                // The server sends the free station count as a string; "0" means the slot is full,
                // so a hint saying the period is fully booked appears and the selection stays as
                // it was.
                if (currentTime.getAvailableStations().equals("0")) {
                    CustomDialog.showHintDialog(ReservationActivity.this, "该时间段已经被预约完了");
                } else {
                    // Clears every slot first so that only the tapped one is marked selected.
                    for (StoreReservetimeList.ReservationTime reservationTime : reservationTimeList) {
                        reservationTime.setSelected(false);
                    }
                    currentTime.setSelected(true);
                    reservationTimeAdapter.notifyDataSetChanged();
                    // The slot's own discount becomes the current time discount, and the subclass
                    // is told so it can reprice.
                    reservationTimeDiscount = currentTime.getDiscount();
                    selectStoreReserveSuccess(reservationTimeDiscount);
                }
            }
        });
        etCarNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes IME_ACTION_NEXT after hiding the keyboard, so focus does not move to
                // another field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyboardUtils.hideSoftInput(ReservationActivity.this, etCarNumber);
                    return true;
                }
                return false;
            }
        });
    }

    protected abstract String getTopTitle();

    /**
     * Fills the date, store, title bar and user fields, sets up the points stepper, then starts
     * the points-config request, whose success path also refreshes the store.
     */
    @Override
    protected void configViewss() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = simpleDateFormat.format(new Date());
        tvTime.setText(currentDate);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        // Default store from the local DAO, keyed by phone number, brand code and city code; it
        // can be null.
        currentStore = storeDao.getStore(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), brandCode, SysConfigSharedPreferences.getCityCode());
        // An intent-supplied store replaces the DAO store and holds only its code and name;
        // selectStoreSuccess fires at once for it.
        if (storeDetail != null) {
            tvStore.setText(storeDetail.getStoreName());
            tvStore.setTextColor(ContextCompat.getColor(this, R.color.text_black));
            currentStore = new StoreList.Stores();
            currentStore.setStoreCode(storeDetail.getStoreCode());
            currentStore.setStoreName(storeDetail.getStoreName());
            selectStoreSuccess(storeDetail.getStoreCode());
        }
        tbt.setLeft(true);
        tbt.setRight(false);
        String title = getTopTitle();
        tbt.setTitleText(title);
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
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getFirstname())) {
            etName.setText(userInfo.getFirstname());
            // A gender of "女" adds the salutation 女士, and any other value adds 先生.
            String sex = userInfo.getGender().equals("女") ? "女士" : "先生";
            tvUserName.setText(userInfo.getFirstname() + sex);
        } else {
            tvUserName.setText(userInfo.getPhoneNumber());
        }
        if (!TextUtils.isEmpty(userInfo.getPhoneNumber())) {
            etContact.setText(userInfo.getPhoneNumber());
        }
        payWayReduceView.setVisibility(View.GONE);
        periodReduceView.setVisibility(View.GONE);

        //抵扣初始化
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only while count is above zero, so usePoints never goes negative.
                if (count > 0) {
                    count--;
                    updatePointsUseData();
                }
            }
        });
        ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a unit only while the remaining balance still covers one unit and there is
                // a price to discount. With 100 points per unit and 250 held: count 1 leaves 150,
                // count 2 leaves 50, and a third tap is refused.
                if (userPoints >= pointsUseConfig.getPoints() && discountPrice > 0) {
                    count++;
                    updatePointsUseData();
                }
            }
        });
        ivReduce.setEnabled(false);
        ivIncrease.setEnabled(false);
        usePointsView.setVisibility(View.GONE);
        tvUsePointsTips.setVisibility(View.GONE);

        //积分
        getPointsView.setVisibility(View.GONE);
        ckTackCarView.setVisibility(View.INVISIBLE);

        // Started last, because its success handler reads currentStore and brandCode, which are
        // set above.
        getPointsUseConfig();
    }

    /**
     * Derives usePoints = points x count, userPoints = config balance - usePoints, and
     * discountPoints = usePoints / points x amount. Example: 100 points per unit, amount 1,
     * balance 350, count 2 gives 200 used, 150 left and a discount of 2. The division is exact
     * because usePoints is always a multiple of points.
     */
    private void updatePointsUseData() {
        if (pointsUseConfig != null) {
            usePoints = pointsUseConfig.getPoints() * count;
            userPoints = pointsUseConfig.getUserPoints() - usePoints;

            // The zero check avoids an integer division by zero when the config sets no points per
            // unit.
            if (pointsUseConfig.getPoints() != 0) {
                discountPoints = (int) (usePoints / pointsUseConfig.getPoints() * pointsUseConfig.getAmount());
            } else {
                discountPoints = 0;
            }

        }
        // Even with no config loaded, the previous values are still shown and passed to the hook.
        tvUserPoints.setText(String.valueOf(userPoints));
        tvNum.setTextAuto(String.valueOf(usePoints));
        // Keeps the quantity field display-only, so only the +/- buttons change it.
        tvNum.setFocusable(false);
        tvPointsReduce.setText("- ¥" + discountPoints);
        pointsDiscount = String.valueOf(discountPoints);
        updatePointsDiscountSuccess(pointsDiscount);
    }

    /**
     * Loads the global points config with a loading dialog. On success it resets count, shows the
     * rule as "N积分抵扣M元" and the redemption row, then refreshes the store list; on error it only
     * shows a toast, so the store refresh is skipped.
     */
    private void getPointsUseConfig() {
        showLoadingDialog("");
        GHApi.getInstance(this).getPointsConfigWithContext(this).subscribe(new BaseSubscriber<PointsConfig>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                Toast.makeText(ReservationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PointsConfig pointsUseConfig) {
                dismissLoadingDialog();
                ReservationActivity.this.pointsUseConfig = pointsUseConfig;
                if (ReservationActivity.this.pointsUseConfig != null) {
                    count = 0;
                    updatePointsUseData();
                    tvUsePointsTips.setText(String.format("%d积分抵扣%d元", pointsUseConfig.getPoints(), pointsUseConfig.getAmount()));
                    tvUsePointsTips.setVisibility(View.VISIBLE);
                    usePointsView.setVisibility(View.VISIBLE);
                }
                // The store list request uses baseProduct 1 when no brand code is set and 2
                // otherwise, and it only runs when a store is already chosen.
                if (currentStore != null) {
                    if (TextUtils.isEmpty(brandCode))
                        getStoreList(1);
                    else
                        getStoreList(2);
                }
            }
        });
    }

    private void getStorePointsConfig() {
        if (currentStore != null && !TextUtils.isEmpty(currentStore.getStoreCode())) {
            showLoadingDialog("");
            GHApi.getInstance(this).getStorePointsConfigWithContext(this, currentStore.getStoreCode(), orderType)
                    .subscribe(new BaseSubscriber<PointsConfig>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            Toast.makeText(ReservationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(PointsConfig pointsConfig) {
                            dismissLoadingDialog();
                            ReservationActivity.this.storeAmount = pointsConfig.getAmount();
                            ReservationActivity.this.storePoints = pointsConfig.getPoints();
                            updatePointsDiscountSuccess("");
                        }
                    });
        }
    }

    /**
     * Requests stores near the saved city and coordinates for the brand. If one has the same code
     * as currentStore, currentStore becomes that full server record and selectStoreSuccess fires;
     * if none matches, the existing store is kept and the hook does not fire.
     */
    private void getStoreList(int baseProduct) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getStoreList(SysConfigSharedPreferences.getCityCode(), SysConfigSharedPreferences.getLongitude(),
                SysConfigSharedPreferences.getLatitude(), brandCode, baseProduct + "").subscribe(new BaseSubscriber<StoreList>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(ReservationActivity.this, e.getMessage());

            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(StoreList storeList) {
                // A null list returns early; onCompleted still closes the loading dialog.
                if (storeList == null || storeList.getStores() == null) {
                    return;
                }
                for (StoreList.Stores stores : storeList.getStores()) {
                    // TextUtils.equals treats two null codes as equal and does not throw on null.
                    if (currentStore != null && TextUtils.equals(stores.getStoreCode(), currentStore.getStoreCode())) {
                        currentStore = stores;
                        tvStore.setText(currentStore.getStoreName());
                        tvStore.setTextColor(ContextCompat.getColor(ReservationActivity.this, R.color.text_black));
                        selectStoreSuccess(currentStore.getStoreCode());
                    }
                }
            }
        }));
    }

    protected abstract void selectStoreSuccess(String storeCode);

    /**
     * The advisor, technician and payment pickers all need a store with a code first. Their
     * results come back through onActivityResult under the matching request codes.
     */
    @OnClick({R.id.btn_counselor_more, R.id.btn_reservation, R.id.btn_technician_more, R.id.rl_gh_store, R.id.rl_payment, R.id.rl_time})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_counselor_more:
                if (currentStore == null || currentStore.getStoreCode() == null) {
                    CustomDialog.showHintDialog(this, "请先选择门店");
                } else {
                    MobclickAgent.onEvent(this, "moreAdvisor");
                    intent.setClass(this, SelectCounselorActivity.class);
                    intent.putExtra("storeId", currentStore.getStoreCode());
                    startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_ADVISORS);
                }

                break;
            case R.id.btn_reservation:
                // The generated dispatcher asks for READ_PHONE_STATE if needed and calls
                // phoneState, and through it reservation, only once the permission is held.
                ReservationActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
                break;
            case R.id.btn_technician_more:

                if (currentStore == null || currentStore.getStoreCode() == null) {
                    CustomDialog.showHintDialog(this, "请先选择门店");
                } else {
                    MobclickAgent.onEvent(this, "moreTechnician");
                    intent.setClass(this, SelectTechnicianActivity.class);
                    intent.putExtra("storeId", currentStore.getStoreCode());
                    startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CGATECHNICIAN);
                }

                break;
            case R.id.rl_gh_store:
                // With an intent-supplied store the store row does nothing, so the fixed store
                // cannot be changed.
                if (storeDetail != null) {
                    return;
                }
                intent.setClass(this, SelectStoreActivity.class);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("brandName", TextUtils.isEmpty(brandName) ? "" : brandName);
                intent.putExtra("OTHER", "OTHER");
                // The subclass's product list is forwarded only when it is not null.
                if (getProductList() != null) {
                    intent.putExtra("Product", getProductList());
                }
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_SERVICE_STORE);
                break;
            case R.id.rl_payment:
                if (currentStore == null || currentStore.getStoreCode() == null) {
                    CustomDialog.showHintDialog(this, "请先选择门店");
                } else {
                    intent.putExtra("storeCode", currentStore.getStoreCode());
                    intent.putExtra("getPoints", getPoints);
                    intent.setClass(this, PaymentActivity.class);
                    startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_PAYMENT);
                }

                break;
            case R.id.rl_time:
                // Dims the window to half opacity while the date popup is open; the dismiss
                // listener sets it back to full.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.5f;
                getWindow().setAttributes(layoutParams);
                dateSelectPopupWindow.showAtLocation((View) findViewById(android.R.id.content),
                        Gravity.BOTTOM,
                        0, 0);
                dateSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                        layoutParams.alpha = 1f;
                        getWindow().setAttributes(layoutParams);
                    }
                });
                dateSelectPopupWindow.setDateTimeInterFace(new DateTimeSelectPopupWindow.DateTimeInterFace() {
                    @Override
                    public void sureCallBack(String time, String Date) {
                        // A null time is ignored. A date chosen before any store is picked only
                        // updates the label and fetches nothing.
                        if (time != null) {
                            currentDate = time;
                            tvTime.setText(currentDate);
                            tvTime.setTextColor(ContextCompat.getColor(ReservationActivity.this, R.color.text_black));
                            if (currentStore != null && currentStore.getStoreCode() != null) {
                                selectDateSuccess(time, Date);
                            }

                        }
                    }
                });
                break;
        }
    }

    /**
     * Called after a payment result has updated payment, paymentDiscount and the points row.
     */
    protected abstract void selectPaymentSuccess(PayMentList.PaymentModesBean currentPayment);

    protected abstract void selectDateSuccess(String time, String date);

    /**
     * Receives the chosen slot's discount, or "0" whenever the slot list is requested again.
     */
    protected abstract void selectStoreReserveSuccess(String reservationTimeDiscount);

    /**
     * Receives the points discount as a string, or an empty string after a store points config
     * loads.
     */
    protected abstract void updatePointsDiscountSuccess(String pointsDiscount);

    protected abstract String getProductList();

    /**
     * Acts only on RESULT_OK and on a non-null data intent; each request code stores the returned
     * pick in its current field and refreshes its view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_SERVICE_STORE:
                    if (data != null) {
                        currentStore = data.getParcelableExtra("store");
                        tvStore.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                        tvStore.setText(currentStore.getStoreName());
                        String storeCode = currentStore.getStoreCode();
                        // A payment mode picked for the previous store is cleared, and its
                        // discount goes back to "0" before the new store is reported.
                        if (currentPayment != null) {
                            currentPayment = null;
                            payment = "";
                            paymentDiscount = "0";
                            tvPayWay.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                            tvPayWay.setText("选择支付方式");
                        }
                        // Slot selections from the previous store are cleared so no stale slot
                        // stays highlighted.
                        for (StoreReservetimeList.ReservationTime time : reservationTimeList) {
                            time.setSelected(false);
                        }
                        reservationTimeAdapter.notifyDataSetChanged();
                        selectStoreSuccess(storeCode);
                    }

                    break;
                case StartActivityRequestCode.REQ_SELECT_CGATECHNICIAN:
                    if (data != null) {
                        currentCgatechnician = data.getParcelableExtra("cgatechnician");
                        updateCgachnicianDisplay();
                    }
                    break;
                case StartActivityRequestCode.REQ_SELECT_SERVICE_ADVISORS:
                    if (data != null) {
                        currentServiceadvisor = data.getParcelableExtra("serviceadvisor");
                        updateServiceadvisorDisPlay();
                    }
                    break;
                case StartActivityRequestCode.REQ_SELECT_PAYMENT:
                    if (data != null) {
                        currentPayment = data.getParcelableExtra("paymentMode");
                        payment = currentPayment.getCode();
                        paymentDiscount = currentPayment.getDiscount();
                        tvPayWay.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                        tvPayWay.setText(currentPayment.getName());

                        // Points can be redeemed only with ONLINE payment. For any other type,
                        // count is forced to 0 and recomputed, so with count 2 the discount drops
                        // to 0 and the hook receives "0".
                        if (pointsUseConfig != null) {
                            if (TextUtils.equals(currentPayment.getPaymentType(), "ONLINE")) {
                                usePointsView.setVisibility(View.VISIBLE);
                            } else {
                                usePointsView.setVisibility(View.GONE);
                                count = 0;
                            }
                            updatePointsUseData();
                        }

                        selectPaymentSuccess(currentPayment);
                    }
                    break;
            }
        }
    }

    /**
     * Loads the store's default technician and advisor together and keeps both only when both are
     * present; otherwise both are cleared. It never shows the loading dialog itself but closes it
     * on completion or error.
     */
    protected void getDefaultChnicianAndAdvisor(String storeCode) {
        addSubscrebe(GHApi.getInstance(this).getDefaultChnicianAndAdvisor(storeCode).subscribe(new BaseSubscriber<DefaultTechnicianAndAdvisor>() {
            @Override
            protected void onError(ApiException e) {
                currentCgatechnician = null;
                currentServiceadvisor = null;
                updateServiceadvisorDisPlay();
                updateCgachnicianDisplay();
                CustomDialog.showHintDialog(ReservationActivity.this, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(DefaultTechnicianAndAdvisor defaultTechnicianAndAdvisor) {
                if (defaultTechnicianAndAdvisor == null || defaultTechnicianAndAdvisor.getServiceadvisor() == null || defaultTechnicianAndAdvisor.getTechnician() == null) {
                    currentCgatechnician = null;
                    currentServiceadvisor = null;
                } else {
                    currentCgatechnician = defaultTechnicianAndAdvisor.getTechnician();
                    currentServiceadvisor = defaultTechnicianAndAdvisor.getServiceadvisor();
                }
                updateCgachnicianDisplay();
                updateServiceadvisorDisPlay();
            }
        }));
    }

    /**
     * Keeps the technician card visible in both cases; with no technician the texts are blanked
     * and the placeholder image is shown. Glide shows the same placeholder while the photo loads.
     */
    private void updateCgachnicianDisplay() {
        if (currentCgatechnician == null) {
            llTechnician.setVisibility(View.VISIBLE);
            tvTechnicianLevel.setText("");
            tvTechnicianName.setText("");
            tvTechnicianYears.setText("");
            ivTechnician.setImageResource(R.drawable.sign_me);
        } else {
            llTechnician.setVisibility(View.VISIBLE);
            tvTechnicianLevel.setText("等级:" + currentCgatechnician.getGrade());
            tvTechnicianName.setText(currentCgatechnician.getName());
            tvTechnicianYears.setText("工作年限:" + currentCgatechnician.getWorkingLife());
            Glide.with(this).load(currentCgatechnician.getPhoto()).placeholder(R.drawable.sign_me).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivTechnician);
        }
    }

    /**
     * Same pattern as the technician card, applied to the advisor's name, order count, grade and
     * photo.
     */
    private void updateServiceadvisorDisPlay() {
        if (currentServiceadvisor == null) {
            llCounselor.setVisibility(View.VISIBLE);
            tvCounselorName.setText("");
            tvOrderQuantity.setText("");
            tvCounselorLevel.setText("");
            ivCounselor.setImageResource(R.drawable.sign_me);
        } else {
            llCounselor.setVisibility(View.VISIBLE);
            tvCounselorName.setText(currentServiceadvisor.getName());
            tvOrderQuantity.setText("已服务:" + currentServiceadvisor.getOrderCount());
            tvCounselorLevel.setText("等级:" + currentServiceadvisor.getGrade());
            Glide.with(this).load(currentServiceadvisor.getPhoto()).placeholder(R.drawable.sign_me).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivCounselor);
        }
    }

    /**
     * Requests bookable slots for the store code, product list, currentDate and
     * reservationTimeType. Each reply replaces the whole list, and an error empties it.
     */
    protected void getStoreReservetime(String code, String productList) {
        addSubscrebe(GHApi.getInstance(this).getStoreReservetime(code, productList, currentDate, reservationTimeType).subscribe(new BaseSubscriber<StoreReservetimeList>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                reservationTimeList.clear();
                reservationTimeAdapter.notifyDataSetChanged();
                CustomDialog.showHintDialog(ReservationActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(StoreReservetimeList storeReservetimeList) {
                reservationTimeList.clear();
                // A null reply or null slot list leaves the grid empty after the clear above.
                if (storeReservetimeList == null || storeReservetimeList.getReservationTimes() == null) {
                } else {
                    reservationTimeList.addAll(storeReservetimeList.getReservationTimes());
                }
                reservationTimeAdapter.notifyDataSetChanged();
                // The take-car option is shown only when the reply flags C2 take-car; it is set
                // INVISIBLE rather than GONE, so its space stays reserved.
                if (storeReservetimeList != null && storeReservetimeList.isC2TakeCar()) {
                    ckTackCarView.setVisibility(View.VISIBLE);
                } else {
                    ckTackCarView.setVisibility(View.INVISIBLE);
                }
            }
        }));
        // Runs right after subscribing, whatever the response, so the previous slot's discount is
        // dropped each time slots are requested.
        reservationTimeDiscount = "0";
        selectStoreReserveSuccess(reservationTimeDiscount);
    }

    /**
     * A reply with no advisor code counts as no default advisor. Like the combined request, it
     * closes but never opens the loading dialog.
     */
    protected void getDefaultServiceadvisor(String storeCode) {
        addSubscrebe(GHApi.getInstance(this).getDefaultServiceadvisor(storeCode).subscribe(new BaseSubscriber<ServiceAdvisorList.Serviceadvisor>() {
            @Override
            protected void onError(ApiException e) {
                currentServiceadvisor = null;
                updateServiceadvisorDisPlay();
                CustomDialog.showHintDialog(ReservationActivity.this, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(ServiceAdvisorList.Serviceadvisor serviceadvisor) {
                if (serviceadvisor == null || serviceadvisor.getCode() == null) {
                    currentServiceadvisor = null;

                } else {
                    currentServiceadvisor = serviceadvisor;
                }
                updateServiceadvisorDisPlay();
            }
        }));
    }

    /**
     * A reply with no technician code counts as no default technician, and the card is blanked.
     */
    protected void getDefaultChnician(String storeCode) {
        addSubscrebe(GHApi.getInstance(this).getDefaultChnician(storeCode).subscribe(new BaseSubscriber<TechnicianList.Cgatechnician>() {
            @Override
            protected void onError(ApiException e) {
                currentCgatechnician = null;
                updateCgachnicianDisplay();
                CustomDialog.showHintDialog(ReservationActivity.this, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(TechnicianList.Cgatechnician cgatechnician) {
                if (cgatechnician == null || cgatechnician.getCode() == null) {
                    currentCgatechnician = null;

                } else {
                    currentCgatechnician = cgatechnician;
                }
                updateCgachnicianDisplay();
            }
        }));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    protected abstract void reservation();

    /**
     * Entry point that the dispatcher calls once READ_PHONE_STATE is granted; it hands off to the
     * subclass booking.
     */
    @NeedsPermission(READ_PHONE_STATE)
    void phoneState() {
        reservation();
    }

    /**
     * Forwards the grant result to the dispatcher, which then calls phoneState, phoneStateDenied
     * or phoneStateNeverAsk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReservationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    /**
     * Called by the dispatcher when the user denies the request; the toast says phone-state access
     * was refused.
     */
    @OnPermissionDenied(READ_PHONE_STATE)
    void phoneStateDenied() {
        showShortToast("已拒绝访问PHONE_STATE权限！");
    }

    /**
     * Called when the user has refused and asked not to be asked again; the toast says so.
     */
    @OnNeverAskAgain(READ_PHONE_STATE)
    void phoneStateNeverAsk() {
        showShortToast("已拒绝PHONE_STATE权限，并不再询问！");
    }
}
