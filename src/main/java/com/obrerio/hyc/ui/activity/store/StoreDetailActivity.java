/*
 * Shows one store's detail page for the code passed in the launching intent: header, contact,
 * offers, products, pictures, ratings, advisors, technicians and a few reviews, plus entrances to
 * booking screens. configViewss starts getStoreDetail and getStoreComment; their chains first call
 * getEvaluateOrderType and then flatMap into the real request. The detail reply replaces the
 * storeDetail field before loadData fills the views and getRateType reads that field's averages.
 * The favourite state is kept in the success string written by isCollection, and the favourite
 * button reads it to choose addCollect or cancelCollect, both of which call isCollection again on
 * success. Favourite calls send tokenInfo as a bearer token and refresh it first once its expiry
 * time is reached, while entrance buttons require a login and calling the store goes through a
 * CALL_PHONE check by StoreDetailActivityPermissionsDispatcher.
 */
package com.obrerio.hyc.ui.activity.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.IsCollection;
import com.obrerio.hyc.bean.RateType;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.bean.StoreComment;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.FastUpkeepActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;
import com.obrerio.hyc.ui.activity.QuickPaint1Activity;
import com.obrerio.hyc.ui.activity.RepairActivity;
import com.obrerio.hyc.ui.activity.shop.BannerActivity;
import com.obrerio.hyc.ui.activity.shop.ShopCommentActivity;
import com.obrerio.hyc.ui.adapter.store.ImageListAdapter;
import com.obrerio.hyc.ui.adapter.store.RepairPersonAdapter;
import com.obrerio.hyc.ui.adapter.store.StoreCommentAdapter;
import com.obrerio.hyc.ui.adapter.store.StoreDetailAdapter;
import com.obrerio.hyc.ui.adapter.store.StoreRecommendAdapter;
import com.obrerio.hyc.ui.adapter.store.StoreServiceListAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.RecyLinearLayoutManager;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 门店详情界面
 */
@RuntimePermissions
public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.ll_repair_left)
    LinearLayout llRepairLeft;
    @BindView(R.id.ll_repair_right)
    LinearLayout llRepairRight;
    /**
     * Store identifier from the intent's "storeCode" extra; it keys the detail, advisor,
     * technician, comment, favourite-check, goods and offers requests, while the entrance,
     * comment-list and favourite add/cancel paths use storeDetail.getStoreCode() instead.
     */
    private String storeCode;
    /**
     * Starts as an empty bean from initData and is replaced only by a non-null detail reply, so it
     * is never null afterwards and the null checks on it pass even before the reply arrives.
     */
    private StoreDetail storeDetail;
    @BindView(R.id.iv_store_detail)
    ImageView ivStoreDetail;
    @BindView(R.id.tv_store_detail_name)
    TextView tvStoreDetailName;
    @BindView(R.id.tv_store_detail_address)
    TextView tvStoreDetailAddress;
    @BindView(R.id.tv_store_detail_map)
    TextView tvStoreDetailMap;
    @BindView(R.id.tv_store_detail_phone)
    TextView tvStoreDetailPhone;
    @BindView(R.id.tv_store_desc)
    TextView tvStoreDesc;
    @BindView(R.id.iv_store_collect)
    ImageView ivStoreCollect;
    @BindView(R.id.tv_store_collect)
    TextView tvStoreCollect;
    @BindView(R.id.textView4)
    TextView textView4;
    /**
     * Current token; re-read from preferences in initData and onResume and overwritten by each
     * refresh chain, so later requests use the new access token.
     */
    private TokenInfo tokenInfo;
    /**
     * Phone number of the logged-in user, sent with the detail request and with the favourite add
     * and cancel requests; re-read on every resume.
     */
    private String phoneNumber;
    @BindView(R.id.ll_store_collect)
    LinearLayout llStoreCollect;
    @BindView(R.id.ll_store_recommend)
    LinearLayout llStoreRecommend;
    @BindView(R.id.more_recommend)
    TextView moreRecommend;
    @BindView(R.id.more_store_activity)
    TextView moreStoreActivity;
    @BindView(R.id.grid_recommend)
    GridView gridRecommend;
    @BindView(R.id.tv_serve)
    TextView tvServe;
    @BindView(R.id.tv_shortcut)
    TextView tvShortcut;
    @BindView(R.id.tv_environment)
    TextView tvEnvironment;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_comment)
    TextView tvComment;


    @BindView(R.id.rv_service_person)
    RecyclerView rvServicePerson;
    @BindView(R.id.rv_repair_person)
    RecyclerView rvRepairPerson;
    @BindView(R.id.hs_repair)
    HorizontalScrollView hsRepair;
    @BindView(R.id.hs_service)
    HorizontalScrollView hsService;
    @BindView(R.id.prsv_store_detail)
    PullToRefreshScrollView prsvStoreDetail;
    @BindView(R.id.ll_store_activity1)
    LinearLayout llStoreActivity1;
    @BindView(R.id.tv1_storeactivity_title)
    TextView tv1StoreactivityTitle;
    @BindView(R.id.tv1_storeactivity_desc)
    TextView tv1StoreactivityDesc;

    @BindView(R.id.tv2_storeactivity_title)
    TextView tv2StoreactivityTitle;
    @BindView(R.id.tv2_storeactivity_desc)
    TextView tv2StoreactivityDesc;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.ll_store_activity)
    LinearLayout llStoreActivity;
    @BindView(R.id.ll_store_activity2)
    LinearLayout llStoreActivity2;
    @BindView(R.id.lv_comment)
    RecyclerView lvComment;
    @BindView(R.id.activity_store_detail)
    LinearLayout activityStoreDetail;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.ll_service_left)
    LinearLayout llServiceLeft;
    @BindView(R.id.ll_service_right)
    LinearLayout llServiceRight;

    /**
     * Comment page index sent to the server; nothing here changes it from 0, so only the first
     * page is requested.
     */
    private int currentPage = 0;
    /**
     * Backing list shared by reference with adapter; advisor replies are appended to this same
     * instance so notifyDataSetChanged picks them up, and assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<ServiceAdvisorList.Serviceadvisor> serviceList = new ArrayList<>();
    private StoreServiceListAdapter adapter;
    /**
     * Favourite state as the raw string from the server; only the exact value "true" counts as
     * favourited, and the empty start value makes the first tap on the favourite button try to
     * add.
     */
    private String success = "";
    /**
     * Reviews shown on this page; getStoreComment appends at most three per reply and hands the
     * list to commentAdapter.
     */
    private List<StoreComment.ReviewsBean> reviewslist = new ArrayList<>();
    private StoreCommentAdapter commentAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    /**
     * Reads session data and the store code, then prepares the advisor and comment lists; it has
     * to run before any network callback fires, because those callbacks use adapter and
     * commentAdapter created here.
     */
    @Override
    protected void initData() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        storeCode = getIntent().getStringExtra("storeCode");
        storeDetail = new StoreDetail();
        // The advisors row scrolls horizontally; its layout manager is set once here, while the
        // technicians row gets a fresh one in each technician reply.
        RecyLinearLayoutManager recyLinearLayoutManager = new RecyLinearLayoutManager(this);
        recyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvServicePerson.setLayoutManager(recyLinearLayoutManager);

        commentAdapter = new StoreCommentAdapter();
        // Vertical scrolling is switched off and auto-measure on, so the comment list sizes itself
        // to its full content and does not take vertical drags for itself; with one request and a
        // cap of three per reply there is nothing to scroll inside it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvComment.setLayoutManager(linearLayoutManager);
        lvComment.setAdapter(commentAdapter);

        adapter = new StoreServiceListAdapter(this, serviceList);
        rvServicePerson.setAdapter(adapter);

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);// 是否显示返回键
        // The right item starts with empty text; loadData sets it only when the store has a
        // smart-shop URL, and the right-click handler checks the same URL, so tapping the blank
        // item does nothing.
        tbt.setRight(true);
        tbt.setTitleText("门店详情");
        tbt.setRightText("");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {

            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
                if (storeDetail != null && !TextUtils.isEmpty(storeDetail.getSmartShopUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(StoreDetailActivity.this, BannerActivity.class);
                    intent.putExtra("TARGET", storeDetail.getSmartShopUrl());
                    startActivity(intent);
                }
            }
        });

        // Both loads start as soon as the toolbar is set up and run independently, so the reviews
        // may appear before or after the store header.
        getStoreDetail();
        getStoreComment();

        // Pull gestures are off from the start; the refresh callbacks in initListener are empty,
        // and getStoreComment only ever sets this mode to DISABLED again.
        prsvStoreDetail.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Token and phone are re-read on every resume, so a login finished in LoginActivity, which the
     * login prompts here open, takes effect on return; the favourite state is reloaded only when
     * logged in, since isCollection reads tokenInfo directly.
     */
    @Override
    protected void onResume() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        if (UserInfoSharedPreferences.isLogin())
            isCollection();
        super.onResume();
    }

    @Override
    protected void initListener() {
        // The listener returns false, so it never consumes touches and the advisor panel's normal
        // touch handling still runs.
        llServiceLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        prsvStoreDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        super.initListener();
    }

    /**
     * One handler serves every listed view, and intent is shared by the cases that only need a
     * target and extras. The two offer slots are listed but have no case; loadData later gives
     * them their own listeners, and before that a tap on them does nothing.
     */
    @OnClick({R.id.imageView1, R.id.ll_store_collect, R.id.more_store_activity, R.id.more_recommend, R.id.tv_store_detail_phone, R.id.tv_store_detail_map, R.id.ll_store_activity1, R.id.ll_store_activity2, R.id.more_comment, R.id.imageView2, R.id.imageView3})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Each entrance image passes its own view id and a business type; for example
            // imageView2 sends "REPAIR" and, once the server answers, opens RepairActivity.
            case R.id.imageView1:
                clickStoreEntrance(R.id.imageView1, "MAINTENANCE");
                break;
            case R.id.imageView2:
                clickStoreEntrance(R.id.imageView2, "REPAIR");
                break;
            case R.id.imageView3:
                clickStoreEntrance(R.id.imageView3, "PAINTING");
                break;
            case R.id.ll_store_collect:
                // The choice rests on the last isCollection answer; the analytics event is
                // recorded only for adds, not for removals.
                if (success.equals("true")) {
                    cancelCollect();
                } else {
                    MobclickAgent.onEvent(this, "storeCollection");
                    addCollect();
                }


                break;
            case R.id.more_comment:
                if (storeDetail != null) {
                    Intent intent1 = new Intent(this, ShopCommentActivity.class);
                    intent1.putExtra("storeCode", storeDetail.getStoreCode());
                    startActivity(intent1);
                }
                break;
            case R.id.more_recommend: {
                MobclickAgent.onEvent(this, "storeProductRecommend");
                intent.setClass(this, StoreGoodsActivity.class);
                intent.putExtra("storeCode", storeCode);
                startActivity(intent);

            }
            break;
            case R.id.more_store_activity: {
                MobclickAgent.onEvent(this, "storeActivity");
                intent.setClass(this, StoreFavorableActivity.class);
                intent.putExtra("storeCode", storeCode);
                startActivity(intent);

            }
            break;
            case R.id.tv_store_detail_map: {
                intent.setClass(this, StoreMapActivity.class);
                // Without a geo point the map screen is not opened and the tap is ignored without
                // any message.
                if (storeDetail != null && storeDetail.getGeoPoint() != null) {
                    double latitude = storeDetail.getGeoPoint().getLatitude();
                    double longitude = storeDetail.getGeoPoint().getLongitude();
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_store_detail_phone:
                // A missing phone number shows a hint instead of the dialog, so showCallDialog and
                // call can read the number without checking it again.
                if (storeDetail != null && storeDetail.getPhoneNumber() != null) {
                    showCallDialog();
                } else {
                    CustomDialog.showHintDialog(this, "获取电话失败");
                }
                break;
        }
    }

    /**
     * Gate for the entrance buttons: without a login it only shows a confirmation whose OK opens
     * LoginActivity, and sprayIntent is final so the anonymous listener can use it; with a login
     * it goes on to getStoreBussiness.
     */
    void clickStoreEntrance(int id, String type) {
        final Intent sprayIntent = new Intent();
        if (!UserInfoSharedPreferences.isLogin()) {
            CustomDialog.confirmDialog(StoreDetailActivity.this, "您还没有登录，请先登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            sprayIntent.setClass(StoreDetailActivity.this, LoginActivity.class);
                            startActivity(sprayIntent);
                            dialog.dismiss();
                        }
                    });
        } else {
            getStoreBussiness(id, type);

        }
    }


    /**
     * Asks the server for the store's business data of the given type and forwards the reply to
     * the matching booking screen. id is the clicked image id and picks the target; it is only
     * called from clickStoreEntrance with the three entrance ids, so one case always matches.
     * Errors only close the loading dialog.
     */
    void getStoreBussiness(final int id, String type) {
        showLoadingDialog("");
        GHApi.getInstance(StoreDetailActivity.this).getStoreBussiness(this, storeDetail.getStoreCode(), type).subscribe(new BaseSubscriber<ShopReservationRes>() {
            @Override
            public void onNext(ShopReservationRes shopReservationRes) {
                dismissLoadingDialog();

                if (storeDetail != null) {
                    Intent intent = new Intent();
                    switch (id) {
                        case R.id.imageView1:
                            intent.setClass(StoreDetailActivity.this, FastUpkeepActivity.class);
                            intent.putExtra("store", storeDetail);
                            intent.putExtra("ShopReservationRes", shopReservationRes);
                            break;
                        case R.id.imageView2:
                            intent.setClass(StoreDetailActivity.this, RepairActivity.class);
                            intent.putExtra("store", storeDetail);
                            intent.putExtra("ShopReservationRes", shopReservationRes);
                            break;
                        case R.id.imageView3:
                            intent.setClass(StoreDetailActivity.this, QuickPaint1Activity.class);
                            intent.putExtra("store", storeDetail);
                            intent.putExtra("ShopReservationRes", shopReservationRes);
                            break;
                    }
                    // Each target screen gets the same two extras, the loaded store under "store"
                    // and the server reply under "ShopReservationRes".
                    startActivity(intent);

                }

            }

            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Kept as a field so the dialog's own button listeners, created before the dialog exists, can
     * dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Builds a confirmation that shows the store number and cannot be closed by touching outside
     * it. Confirm dismisses it and asks the dispatcher to check CALL_PHONE, which leads to call
     * when granted or to callDenied or callNeverAsk otherwise; cancel only dismisses.
     */
    private void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.item_rescue_dialog, null, false);
        builder.setView(inflate);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                StoreDetailActivityPermissionsDispatcher.callWithPermissionCheck(StoreDetailActivity.this);
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
        tv_phone.setText(storeDetail.getPhoneNumber());
        alertDialog.show();
    }

    /**
     * Removes the store from the user's favourites. Without a login it prompts to log in;
     * otherwise it sends the request with the stored token, or after a refresh if that token has
     * expired. On success it shows a hint, sends a "REFRESH" broadcast limited to this app's
     * package, and reloads the state through isCollection so success and the button match the
     * server.
     */
    private void cancelCollect() {
        final Intent sprayIntent = new Intent();
        if (!UserInfoSharedPreferences.isLogin()) {
            CustomDialog.confirmDialog(StoreDetailActivity.this, "您还没有登录，请先登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            sprayIntent.setClass(StoreDetailActivity.this, LoginActivity.class);
                            startActivity(sprayIntent);
                            dialog.dismiss();
                        }
                    });
        } else {
            // The expiry value is compared as an absolute time in milliseconds: if it is 60000
            // above System.currentTimeMillis() the stored token is used, and once the clock
            // reaches it a refresh runs first.
            if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
                GHApi.getInstance(StoreDetailActivity.this).cancelCollection("Bearer " + tokenInfo.getAccess_token( 
                ), storeDetail.getStoreCode(), phoneNumber, "PointOfService").subscribe(new BaseSubscriber<AddCollect>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AddCollect addCollect) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, "取消收藏成功");
                        Intent intent = new Intent();
                        intent.setAction("REFRESH");
                        intent.setPackage(StoreDetailActivity.this.getPackageName());
                        sendBroadcast(intent);
                        isCollection();
                    }
                });
            } else {
                // The refreshed token is saved to preferences and to the tokenInfo field, which the
                // lambda parameter shadows, before the cancel request is chained with its access
                // token.
                GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                    @Override
                    public Observable<AddCollect> call(TokenInfo tokenInfo) {
                        UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                        StoreDetailActivity.this.tokenInfo = tokenInfo;
                        return GHApi.getInstance(StoreDetailActivity.this).cancelCollection("Bearer " + tokenInfo.getAccess_token(
                        ), storeDetail.getStoreCode(), phoneNumber, "PointOfService");
                    }
                }).subscribe(new Subscriber<AddCollect>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());

                    }

                    @Override
                    public void onNext(AddCollect addCollect) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, "取消收藏成功");
                        Intent intent = new Intent();
                        intent.setAction("REFRESH");
                        intent.setPackage(StoreDetailActivity.this.getPackageName());
                        sendBroadcast(intent);
                        isCollection();
                    }
                });

            }
        }
    }

    /**
     * Adds the store to the user's favourites with the same login prompt and token handling as
     * cancelCollect; on success it shows a hint and reloads the state through isCollection, but
     * sends no "REFRESH" broadcast.
     */
    private void addCollect() {
        final Intent sprayIntent = new Intent();
        if (!UserInfoSharedPreferences.isLogin()) {
            CustomDialog.confirmDialog(StoreDetailActivity.this, "您还没有登录，请先登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            sprayIntent.setClass(StoreDetailActivity.this, LoginActivity.class);
                            startActivity(sprayIntent);
                            dialog.dismiss();
                        }
                    });
        } else {
            if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
                GHApi.getInstance(StoreDetailActivity.this).addCollection("Bearer " + tokenInfo.getAccess_token(
                ), storeDetail.getStoreCode(), phoneNumber, "PointOfService").subscribe(new BaseSubscriber<AddCollect>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AddCollect addCollect) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, "收藏成功");
                        isCollection();
                    }
                });
            } else {
                // This is the same refresh-then-retry chain as in cancelCollect. The new token
                // goes to preferences and to the field.
                GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                    @Override
                    public Observable<AddCollect> call(TokenInfo tokenInfo) {
                        UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                        StoreDetailActivity.this.tokenInfo = tokenInfo;
                        return GHApi.getInstance(StoreDetailActivity.this).addCollection("Bearer " + tokenInfo.getAccess_token(
                        ), storeDetail.getStoreCode(), phoneNumber, "PointOfService");
                    }
                }).subscribe(new BaseSubscriber<AddCollect>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AddCollect addCollect) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, "收藏成功");
                        isCollection();

                    }
                });
            }

        }
    }

    /**
     * Starts three independent chains, each registered through addSubscrebe: store detail, service
     * advisors and technicians. Each first calls getEvaluateOrderType and ignores its value, so
     * the real request runs only after that call emits, and an error from it reaches the same
     * onError.
     */
    private void getStoreDetail() {
        // Saved coordinates are kept as strings and parsed inside the chain; a null or non-numeric
        // value makes parseDouble throw there, so the detail request is not sent.
        String latitude = SysConfigSharedPreferences.getLatitude();
        String longitude = SysConfigSharedPreferences.getLongitude();
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .flatMap((new Func1<EvaluateOrderType, Observable<StoreDetail>>() {
                    @Override
                    public Observable<StoreDetail> call(EvaluateOrderType evaluateOrderType) {
                        return GHApi.getInstance(StoreDetailActivity.this).getStoreDetail(storeCode, phoneNumber, Double.parseDouble(latitude), Double.parseDouble(longitude));
                    }
                })).subscribe(new BaseSubscriber<StoreDetail>() {


                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StoreDetail storeDetail1) {
                        if (storeDetail1 != null) {
                            storeDetail = storeDetail1;
                            loadData(storeDetail1);
                        }
                        getRateType();
                    }
                }));

        //获取服务顾问
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .flatMap((new Func1<EvaluateOrderType, Observable<ServiceAdvisorList>>() {
                    @Override
                    public Observable<ServiceAdvisorList> call(EvaluateOrderType evaluateOrderType) {
                        return GHApi.getInstance(StoreDetailActivity.this).getServiceAdvisor(storeCode);
                    }
                })).subscribe(new BaseSubscriber<ServiceAdvisorList>() {


                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ServiceAdvisorList serviceAdvisorList) {
                        if (serviceAdvisorList != null) {
                            // Advisors are appended to the list the adapter already holds;
                            // getStoreDetail runs once from configViewss, so the list is filled
                            // once.
                            serviceList.addAll(serviceAdvisorList.getServiceadvisorsList());
                            adapter.notifyDataSetChanged();


                        }
                    }
                }));

        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .flatMap((new Func1<EvaluateOrderType, Observable<TechnicianList>>() {
                    @Override
                    public Observable<TechnicianList> call(EvaluateOrderType evaluateOrderType) {
                        return GHApi.getInstance(StoreDetailActivity.this).getTechnicianList(storeCode);
                    }
                })).subscribe(new BaseSubscriber<TechnicianList>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(TechnicianList technicianList) {
                if (technicianList != null) {
                    List<TechnicianList.Cgatechnician> cgatechniciansList = technicianList.getCgatechniciansList();
                    RecyLinearLayoutManager recyLinearLayoutManager = new RecyLinearLayoutManager(StoreDetailActivity.this);
                    recyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvRepairPerson.setLayoutManager(recyLinearLayoutManager);
                    RepairPersonAdapter repairPersonAdapter = new RepairPersonAdapter(StoreDetailActivity.this, cgatechniciansList);
                    rvRepairPerson.setAdapter(repairPersonAdapter);
                }
            }
        }));
    }

    /**
     * Fills the four rating labels by position, pairing rate type 0 with average 0 and so on up to
     * 3. With fewer than four rate types the labels stay as they are. With no store averages every
     * label shows 5.0; otherwise at least four averages are required.
     */
    private void getRateType() {
        GHApi.getInstance(this).getRateType()
                .subscribe(new BaseSubscriber<RateType>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RateType rateType) {
                        List<RateType.RateTypesBean> rateTypes = rateType.getRateTypes();
                        if (storeDetail.getStoreAverageRates().size() == 0) {
                            if (rateTypes.size() >= 4) {
                                tvServe.setText(rateTypes.get(0).getRateTypeName() + ":5.0");
                                tvShortcut.setText(rateTypes.get(1).getRateTypeName() + ":5.0");
                                tvEnvironment.setText(rateTypes.get(2).getRateTypeName() + ":5.0");
                                tvQuality.setText(rateTypes.get(3).getRateTypeName() + ":5.0");
                            }
                        } else {
                            if (rateTypes.size() >= 4) {
                                String averageRating = storeDetail.getStoreAverageRates().get(0).getAverageRating();
                                String averageRating1 = storeDetail.getStoreAverageRates().get(1).getAverageRating();
                                String averageRating2 = storeDetail.getStoreAverageRates().get(2).getAverageRating();
                                String averageRating3 = storeDetail.getStoreAverageRates().get(3).getAverageRating();
                                // Each average is cut to its first three characters, so "4.6667"
                                // shows "4.6", "5.0" stays, and "4.96" shows "4.9" because this
                                // truncates rather than rounds.
                                if (averageRating.length() > 3)
                                    averageRating = averageRating.substring(0, 3);
                                if (averageRating1.length() > 3)
                                    averageRating1 = averageRating1.substring(0, 3);
                                if (averageRating2.length() > 3)
                                    averageRating2 = averageRating2.substring(0, 3);
                                if (averageRating3.length() > 3)
                                    averageRating3 = averageRating3.substring(0, 3);
                                tvServe.setText(rateTypes.get(0).getRateTypeName() + ":" + averageRating);
                                tvShortcut.setText(rateTypes.get(1).getRateTypeName() + ":" + averageRating1);
                                tvEnvironment.setText(rateTypes.get(2).getRateTypeName() + ":" + averageRating2);
                                tvQuality.setText(rateTypes.get(3).getRateTypeName() + ":" + averageRating3);

                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of ten reviews for currentPage, sending an empty last argument, and shows at
     * most three of them. The pull-to-refresh view is told the load finished in every outcome.
     */
    private void getStoreComment() {

        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .flatMap((new Func1<EvaluateOrderType, Observable<StoreComment>>() {
                    @Override
                    public Observable<StoreComment> call(EvaluateOrderType evaluateOrderType) {
                        return GHApi.getInstance(StoreDetailActivity.this).getStoreComment(storeCode, currentPage + "", "10", "");
                    }
                })).subscribe(new BaseSubscriber<StoreComment>() {
                    private StoreDetailAdapter storeDetailAdapter;

                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
                        prsvStoreDetail.onRefreshComplete();

                        // An error of type "5502" hides the comment heading; other errors only
                        // show their message.
                        if (e.getType().equals("5502")) {
                            tvComment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCompleted() {
// 请求完成
                        prsvStoreDetail.onRefreshComplete();
                    }

                    @Override
                    public void onNext(StoreComment storeComment) {
// 请求成功
                        prsvStoreDetail.onRefreshComplete();
                        if (storeComment != null) {
                            if (storeComment.getPagination() != null) {
                                // Pull-up is disabled once this page is the last: at page 0 with
                                // totalPages 1, 0 + 1 >= 1 holds. Without pagination data the mode
                                // is left alone.
                                if (currentPage + 1 >= storeComment.getPagination().getTotalPages()) {
                                    prsvStoreDetail.setMode(PullToRefreshBase.Mode.DISABLED);
                                }

                            }

                            // 最多显示三条评论
                            List<StoreComment.ReviewsBean> reviews = storeComment.getReviews();
                            // For example a reply with 2 reviews appends both, while one with 10
                            // appends only indexes 0 to 2.
                            if (reviews != null && reviews.size() <= 3) {
                                reviewslist.addAll(reviews);
                            } else if (reviews != null) {
                                for (int i = 0; i < 3; i++) {
                                reviewslist.add(storeComment.getReviews().get(i));
                                }
                            }
                            commentAdapter.setReviews(reviewslist);
                            commentAdapter.notifyDataSetChanged();


                        }
                    }
                }));

    }

    /**
     * Copies a non-null detail reply into the header, contact, offers, products and picture views.
     * The offer area has two slots: no offers hides both texts, one offer shows only the first
     * slot, and two or more also show the second; any further offers are not shown.
     */
    private void loadData(final StoreDetail storeDetail1) {
        Glide.with(this)
                .load(storeDetail1.getStoreImageUrl())
                .placeholder(R.drawable.default_store_detail)
                .into(ivStoreDetail);
        if (!TextUtils.isEmpty(storeDetail1.getSmartShopUrl())) {
            tbt.setRightText("车辆监控");
        }
        tvStoreDetailName.setText(storeDetail1.getStoreName());
        tvStoreDetailAddress.setText(storeDetail1.getStoreAddress());
        // append adds the distance after the view's current text, so each call adds another copy.
        tvStoreDetailMap.append("   " + storeDetail1.getDistanceKm());
        tvStoreDetailPhone.setText(storeDetail1.getPhoneNumber());
        tvStoreDesc.setText(storeDetail1.getDescription());
        List<StoreDetail.StoreAverageRatesBean> storeAverageRates = storeDetail1.getStoreAverageRates();
        final List<StoreDetail.SpecialOfferListBean> specialOfferList = storeDetail1.getSpecialOfferList();
        if (specialOfferList == null || specialOfferList.size() == 0) {
            tv1StoreactivityTitle.setVisibility(View.GONE);
            tv1StoreactivityDesc.setVisibility(View.GONE);
            tv2StoreactivityDesc.setVisibility(View.GONE);
            tv2StoreactivityTitle.setVisibility(View.GONE);
        }
        if (specialOfferList!=null && specialOfferList.size() >= 1) {
            tv1StoreactivityTitle.setVisibility(View.VISIBLE);
            tv1StoreactivityDesc.setVisibility(View.VISIBLE);
            // The outer offer area is made visible only here; with no offers it keeps the
            // visibility it has in the layout.
            llStoreActivity.setVisibility(View.VISIBLE);
            tv2StoreactivityDesc.setVisibility(View.GONE);
            tv2StoreactivityTitle.setVisibility(View.GONE);
            tv1StoreactivityTitle.setText(specialOfferList.get(0).getPrefertitle());
            tv1StoreactivityDesc.setText(specialOfferList.get(0).getPreferdes());
            // The listener uses the list and storeDetail1 captured here, so it opens this reply's
            // offer even if the field is replaced later.
            llStoreActivity1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StoreDetailActivity.this, PreferDetailActivity.class);
                    intent.putExtra("specialOfferCode", specialOfferList.get(0).getSpecialOfferCode());
                    intent.putExtra("shortName", specialOfferList.get(0).getPrefertitle());
                    intent.putExtra("storeCode", storeDetail1.getStoreCode());
                    intent.putExtra("storeName", storeDetail1.getStoreName());
                    startActivity(intent);
                }
            });
            if (specialOfferList!=null && specialOfferList.size() >= 2) {
                tv2StoreactivityTitle.setText(specialOfferList.get(1).getPrefertitle());
                tv2StoreactivityDesc.setText(specialOfferList.get(1).getPreferdes());
                tv2StoreactivityTitle.setVisibility(View.VISIBLE);
                tv2StoreactivityDesc.setVisibility(View.VISIBLE);
                llStoreActivity2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreDetailActivity.this, PreferDetailActivity.class);
                        intent.putExtra("specialOfferCode", specialOfferList.get(1).getSpecialOfferCode());
                        intent.putExtra("shortName", specialOfferList.get(1).getPrefertitle());
                        intent.putExtra("storeCode", storeDetail1.getStoreCode());
                        intent.putExtra("storeName", storeDetail1.getStoreName());
                        startActivity(intent);
                    }
                });

            }
        }
        // The favourite state is reloaded once the detail is in, in addition to the reload in
        // onResume.
        if (UserInfoSharedPreferences.isLogin())
            isCollection();
        final List<StoreDetail.ProductsBean> products = storeDetail1.getProducts();
        // The recommendation block is shown only for a non-empty product list and is never hidden
        // here.
        if (products != null && products.size() > 0) {
            llStoreRecommend.setVisibility(View.VISIBLE);
            gridRecommend.setAdapter(new StoreRecommendAdapter(this, products));
        }
        final List<StoreDetail.StoreImageDetailUrlListBean> storeImageDetailUrlList = storeDetail1.getStoreImageDetailUrlList();
        RecyLinearLayoutManager recyLinearLayoutManager = new RecyLinearLayoutManager(this);
        recyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageList.setLayoutManager(recyLinearLayoutManager);

        ImageListAdapter imageListAdapter = new ImageListAdapter(this, storeImageDetailUrlList);
        rvImageList.setAdapter(imageListAdapter);
    }

    /**
     * Asks whether the user has favourited storeCode and updates the button. The server's string
     * is stored in success; only "true" shows the favourited text, theme colour and icon, and any
     * other value shows the plain ones. An expired token is refreshed first, as in addCollect.
     */
    private void isCollection() {
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).isCollection("Bearer " + tokenInfo.getAccess_token(), storeCode, "PointOfService").subscribe(new BaseSubscriber<IsCollection>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(IsCollection isCollection) {
                    success = isCollection.getSuccess();
                    if (success.equals("true")) {
                        tvStoreCollect.setText("已收藏");
                        tvStoreCollect.setTextColor(ContextCompat.getColor(StoreDetailActivity.this, R.color.text_theme));
                        ivStoreCollect.setImageResource(R.drawable.shape_9);
                    } else {
                        tvStoreCollect.setText("收藏");
                        tvStoreCollect.setTextColor(ContextCompat.getColor(StoreDetailActivity.this, R.color.text_white));
                        ivStoreCollect.setImageResource(R.drawable.rec_stores_collection);

                    }
                }

            });

        } else {
            GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<IsCollection>>() {
                        @Override
                        public Observable<IsCollection> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            StoreDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(StoreDetailActivity.this).isCollection("Bearer " + tokenInfo.getAccess_token(
                            ), storeCode,  "PointOfService");
                        }

                    }).subscribe(new BaseSubscriber<IsCollection>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(StoreDetailActivity.this, e.getMessage());

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(IsCollection isCollection) {
                    success = isCollection.getSuccess();
                    if (isCollection.getSuccess().equals("true")) {
                        tvStoreCollect.setText("已收藏");
                        tvStoreCollect.setTextColor(ContextCompat.getColor(StoreDetailActivity.this, R.color.text_theme));
                        ivStoreCollect.setImageResource(R.drawable.shape_9);


                    } else {
                        tvStoreCollect.setText("收藏");
                        tvStoreCollect.setTextColor(ContextCompat.getColor(StoreDetailActivity.this, R.color.text_white));
                        ivStoreCollect.setImageResource(R.drawable.rec_stores_collection);

                    }
                }

            });
        }
    }

    /**
     * Places the call directly with ACTION_CALL to the store number with surrounding spaces
     * trimmed; it is reached through the dispatcher only after CALL_PHONE is granted.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void call() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + storeDetail.getPhoneNumber().trim()));
        startActivity(intent);
    }

    /**
     * Forwards the permission result so the dispatcher can run call, callDenied or callNeverAsk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoreDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when the user refuses CALL_PHONE; no call is placed.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void callDenied() {
        showShortToast("已拒绝访问CALL_PHONE权限！");
    }

    /**
     * Shown when the user refused CALL_PHONE and asked not to be prompted again; no call is
     * placed.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void callNeverAsk() {
        showShortToast("已拒绝访问CALL_PHONE权限，并不再询问！");
    }


}
