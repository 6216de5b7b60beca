/*
 * Shows the details of one reservation that arrives in the intent under the key "reservationBean".
 * initData reads that bean, starts the network load, then shows or hides rows according to the
 * reservation's type string. getOtherOrderDetail fetches the detail with a bearer token,
 * refreshing the token first when its stored expiry has passed, and hands each result to Update.
 * Update fills the text rows and the two picture grids, and tapping a grid image opens
 * BrowseImageActivity at that position. The two picture lists are fields shared between Update and
 * the grid click listeners.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OpenReservationList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.reservation.OtherReservDetail;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.ui.adapter.store.ImageAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class OtherOrderDetailActivity extends BaseActivity {

    /**
     * Most rows follow one pattern: an icon, a value TextView (with a label TextView for some) and
     * a RelativeLayout container. initData toggles the containers, while Update writes only the
     * value TextViews.
     */
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_client_name)
    RelativeLayout rlClientName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_car_num)
    ImageView ivCarNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_num_left)
    TextView tvCarNumLeft;
    @BindView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.iv_car_type)
    ImageView ivCarType;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_type_left)
    TextView tvCarTypeLeft;
    @BindView(R.id.rl_car_type)
    RelativeLayout rlCarType;
    @BindView(R.id.iv_deal_way)
    ImageView ivDealWay;
    @BindView(R.id.tv_dealway)
    TextView tvDealway;
    @BindView(R.id.tv_dealway_left)
    TextView tvDealwayLeft;
    @BindView(R.id.rl_deal_way)
    RelativeLayout rlDealWay;
    @BindView(R.id.iv_price_area)
    ImageView ivPriceArea;
    @BindView(R.id.tv_price_area)
    TextView tvPriceArea;
    @BindView(R.id.tv_price_area_left)
    TextView tvPriceAreaLeft;
    @BindView(R.id.rl_price_area)
    RelativeLayout rlPriceArea;
    @BindView(R.id.iv_server)
    ImageView ivServer;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_server_left)
    TextView tvServerLeft;
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;
    @BindView(R.id.iv_pay_way)
    ImageView ivPayWay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_way_left)
    TextView tvPayWayLeft;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.iv_insurance)
    ImageView ivInsurance;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_insurance_left)
    TextView tvInsuranceLeft;
    @BindView(R.id.rl_insurance)
    RelativeLayout rlInsurance;
    @BindView(R.id.gv_damage)
    GridView gvDamage;
    @BindView(R.id.rl_damage)
    RelativeLayout rlDamage;
    @BindView(R.id.gv_accident)
    GridView gvAccident;
    @BindView(R.id.rl_accident)
    RelativeLayout rlAccident;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.v_damage)
    View vDamage;
    @BindView(R.id.v_accident)
    View vAccident;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.v_meterial)
    View vMeterial;
    @BindView(R.id.iv_damage)
    ImageView ivDamage;
    @BindView(R.id.iv_accident)
    ImageView ivAccident;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_store_title)
    TextView tvStoreTitle;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    /**
     * Read from preferences on each load. In the refresh path the flatMap parameter of the same
     * name shadows this field, so the field keeps the token that was read before the refresh.
     */
    private TokenInfo tokenInfo;
    /**
     * Set from the intent extra in initData. getReserveCode keys the detail request and
     * getReserveType decides which rows are visible.
     */
    private OpenReservationList.ReservationBean reservationBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_order_detail;
    }

    @Override
    protected void initData() {
        reservationBean = getIntent().getParcelableExtra("reservationBean");
        getOtherOrderDetail();
        // Update later sets the damage and accident rows from their picture counts whenever it
        // runs, so the hiding done here is not final for those two rows.
        String reserveType = reservationBean.getReserveType();

        // The "保险修车" type keeps the car type, advisor, damage and accident rows and hides the four
        // trade rows (deal way, price area, pay way, insurance). Every other type does the reverse
        // and is then adjusted below.
        if (reserveType.equals("保险修车")) {
            rlDealWay.setVisibility(View.GONE);
            rlPriceArea.setVisibility(View.GONE);
            rlPayWay.setVisibility(View.GONE);
            rlInsurance.setVisibility(View.GONE);
        } else {
            rlCarType.setVisibility(View.GONE);
            rlServer.setVisibility(View.GONE);
            rlDamage.setVisibility(View.GONE);
            rlAccident.setVisibility(View.GONE);
            vDamage.setVisibility(View.GONE);
            vAccident.setVisibility(View.GONE);
            vMeterial.setVisibility(View.GONE);
            tvWarn.setVisibility(View.GONE);
            llMaterial.setVisibility(View.GONE);
            // Each check below compares against one exact string, so an unlisted type leaves the
            // four trade rows as the layout set them. For example, "购车" leaves pay way as the only
            // one of the four that is shown, and also hides the plate row.
            if (reserveType.equals("保养")) {
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
            }
            if (reserveType.equals("维修")) {
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
            }
            if (reserveType.equals("购车")) {
                rlCarNumber.setVisibility(View.GONE);
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.VISIBLE);
                rlInsurance.setVisibility(View.GONE);
            }
            if (reserveType.equals("二手车交易")) {
                rlCarNumber.setVisibility(View.GONE);
                rlDealWay.setVisibility(View.VISIBLE);
                rlPriceArea.setVisibility(View.VISIBLE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
            }
            if (reserveType.equals("续保")) {
                rlCarNumber.setVisibility(View.GONE);
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.VISIBLE);
            }
            if (reserveType.equals("其他")) {
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
            }
            // Besides the four trade rows, this type also hides the description row and its text.
            if (reserveType.equalsIgnoreCase("卡券预约")) {
                rlDealWay.setVisibility(View.GONE);
                rlPriceArea.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                rlInsurance.setVisibility(View.GONE);
                rlDetail.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Requests the detail for the reservation's reserve code and passes each emitted result to
     * Update. On either path an error is shown in a hint dialog with the exception message, and
     * completion does nothing.
     */
    private void getOtherOrderDetail() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Expires_in is compared with System.currentTimeMillis, so it is treated as an absolute
        // expiry time in milliseconds. For example, a stored 1000 against a clock of 2000 takes
        // the refresh branch.
        boolean expirse = tokenInfo.getExpires_in() > System.currentTimeMillis();
        // Token still valid: request directly; otherwise refresh it first
        if (expirse) {
            addSubscrebe(GHApi.getInstance(this).getOtherReservDetail("Bearer " + tokenInfo.getAccess_token(),
                    reservationBean.getReserveCode())
                    .subscribe(new BaseSubscriber<OtherReservDetail>() {

                        @Override
                        protected void onError(ApiException ex) {
                            CustomDialog.showHintDialog(OtherOrderDetailActivity.this,
                                    ex.getMessage());
                        }

                        @Override
                        public void onNext(OtherReservDetail detail) {
                            Update(detail);
                        }


                        @Override
                        public void onCompleted() {
                        }
                    }));

        } else {
            // flatMap chains the two calls. The refreshed token is saved to preferences before the
            // detail request is built with its new access token, so the detail call in this branch
            // never uses the expired token.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<OtherReservDetail>>() {
                        @Override
                        public Observable<OtherReservDetail> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(OtherOrderDetailActivity.this).getOtherReservDetail
                                    ("Bearer " + tokenInfo.getAccess_token(),
                                            reservationBean.getReserveCode());
                        }
                    }).subscribe(new BaseSubscriber<OtherReservDetail>() {
                @Override
                protected void onError(ApiException ex) {
                    CustomDialog.showHintDialog(OtherOrderDetailActivity.this,
                            ex.getMessage());
                }

                @Override
                public void onNext(OtherReservDetail detail) {
                    Update(detail);
                }

                @Override
                public void onCompleted() {
                }
            }));
        }
    }

    /**
     * These lists back the two grid adapters. They are cleared and refilled on each Update, and
     * the click listeners read these fields, so a tap always indexes the list the adapter shows.
     */
    ArrayList<String> damages = new ArrayList<>();
    ArrayList<String> accidents = new ArrayList<>();

    /**
     * Copies the detail into every value row, including rows that initData hid, so the row
     * toggling alone decides what the user sees.
     */
    private void Update(OtherReservDetail detail) {
        tvStore.setText(detail.getStore().getDisplayName());
        tvTime.setText(detail.getAppTime());
        tvName.setText(detail.getContactName());
        tvPhone.setText(detail.getPhoneNumber());
        tvCarNum.setText(detail.getPlateNumber());
        // Only "BYSTAGES", "CARPERMUTE" and "ALL" map to display text, and any other code leaves
        // tvPayWay unchanged. The trade type below works the same way with "BUY" and "SELL".
        String openPaymentType = detail.getOpenPaymentType();
        if (openPaymentType.equals("BYSTAGES")) {
            tvPayWay.setText("分期");
        }
        if (openPaymentType.equals("CARPERMUTE")) {
            tvPayWay.setText("车辆置换");
        }
        if (openPaymentType.equals("ALL")) {
            tvPayWay.setText("全款");
        }

        if (detail.getTradeType().equals("BUY")) {
            tvDealway.setText("买车");
        }
        if (detail.getTradeType().equals("SELL")) {
            tvDealway.setText("卖车");
        }
        tvPriceArea.setText(detail.getSecondHandCarPrice());
        tvServer.setText(detail.getAdvisor());
        tvInsurance.setText(detail.getInsuranceCompany());
        tvCarType.setText(detail.getMyCarType());
        tvDetail.setText(detail.getDesciption());

        // Each picture row is shown or hidden by its list size alone, regardless of reservation
        // type. So a non-insurance order that has damage pictures shows this row again after
        // initData hid it.
        if (detail.getDamagedPictures().size() == 0) {
            rlDamage.setVisibility(View.GONE);
            vDamage.setVisibility(View.GONE);
        } else {
            rlDamage.setVisibility(View.VISIBLE);
            vDamage.setVisibility(View.VISIBLE);
            damages.clear();
            // Copies element by element into the reused field list rather than keeping the
            // detail's own list.
            for (int i = 0; i < detail.getDamagedPictures().size(); i++) {
                damages.add(detail.getDamagedPictures().get(i));
            }
            gvDamage.setAdapter(new ImageAdapter(this, damages));
            gvDamage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckBigImage(position, damages);
                }
            });
        }
        if (detail.getIncidentPictures().size() == 0) {
            rlAccident.setVisibility(View.GONE);
            vAccident.setVisibility(View.GONE);
        } else {
            rlAccident.setVisibility(View.VISIBLE);
            vAccident.setVisibility(View.VISIBLE);
            accidents.clear();
            for (int i = 0; i < detail.getIncidentPictures().size(); i++) {
                accidents.add(detail.getIncidentPictures().get(i));
            }
            gvAccident.setAdapter(new ImageAdapter(this, accidents));
            gvAccident.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckBigImage(position, accidents);
                }
            });
        }
    }

    /**
     * Opens BrowseImageActivity with the tapped index sent as a decimal string under "position",
     * the "type" flag set to false, and the whole list under "pictures". The list can go in as a
     * Serializable because ArrayList implements Serializable. For example, tapping the third image
     * sends "2". Request code 0 is used.
     */
    private void CheckBigImage(int position, ArrayList<String> mList) {
        Intent bigImage = new Intent(this, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(position));// 图片的位置
        bundle.putBoolean("type", false);
        bundle.putSerializable("pictures", mList);
        bigImage.putExtras(bundle);
        startActivityForResult(bigImage, 0);
    }

    /**
     * Sets up the top bar: the left side shows the back text and icon and closes the activity, and
     * the right side is turned off with an empty callback.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("订单详情");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
