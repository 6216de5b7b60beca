/*
 * Builds the signed-in user's profile page: name, phone, avatar, points, the daily sign-in button,
 * the first stored car, review-count badges, an unread-mail dot, and entries that open other
 * screens. Each redraw reads cached data from UserInfoSharedPreferences. Network calls through
 * GHApi write their results back to that store, and the views are then redrawn from it. The calls
 * that need a bearer token (sign-in, logout, user info) compare the cached expiry with the clock.
 * If the token has expired, they first refresh it, save the new token, and chain the real call
 * with flatMap. Logout, or a sign-out reported by the profile editor, clears stored user data,
 * switches MainActivity to page 0, notifies an optional listener and redraws.
 */
package com.obrerio.hyc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.PointsInfo;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.complain.HomedbmreviewRes;
import com.obrerio.hyc.bean.complain.NumOfUnReadBean;
import com.obrerio.hyc.common.ChangeDataListenter;
import com.obrerio.hyc.common.ChangePagerListenter;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.LogoutEvent;
import com.obrerio.hyc.event.UnReadMailEvent;
import com.obrerio.hyc.ui.activity.AboutActivity;
import com.obrerio.hyc.ui.activity.AllRateActivity;
import com.obrerio.hyc.ui.activity.CarListActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.me.AdvanceOrderActivity;
import com.obrerio.hyc.ui.activity.me.CardActivateActivity;
import com.obrerio.hyc.ui.activity.me.CardFavorableActivity;
import com.obrerio.hyc.ui.activity.me.CartCarListActivity;
import com.obrerio.hyc.ui.activity.me.CollectActivity;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;
import com.obrerio.hyc.ui.activity.me.MessageActivity;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.activity.me.OrderManageActivity;
import com.obrerio.hyc.ui.activity.me.PointsActivity;
import com.obrerio.hyc.ui.activity.me.ReferrerActivity;
import com.obrerio.hyc.ui.activity.me.ReimburseOrderActivity;
import com.obrerio.hyc.ui.activity.shop.OrderListActivity;
import com.obrerio.hyc.ui.adapter.MeCarAdapter;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的
 */

public class MeFragment extends BaseFragment implements ChangePagerListenter, ChangeDataListenter {
    /**
     * Hidden in configViews; only updatePointsViewData shows it, and only when the stored sign-in
     * status is 0 or 1.
     */
    @BindView(R.id.bu_daily_sign)
    Button buDailySign;
    @BindView(R.id.rl_check_carlist)
    RelativeLayout rlCheckCarlist;
    @BindView(R.id.rl_orderserver)
    RelativeLayout rlOrderserver;
    @BindView(R.id.rl_otherserver)
    RelativeLayout rlOtherserver;
    @BindView(R.id.rl_shopstore)
    RelativeLayout rlShopstore;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    /**
     * Typed as a plain View, so the layout may use any view type for the mailbox entry.
     */
    @BindView(R.id.rl_mailbox)
    View rlMailbox;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    @BindView(R.id.rl_referrer)
    RelativeLayout rlReferrer;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.rl_continuesarehistory)
    RelativeLayout rlContinuesarehistory;
    @BindView(R.id.rl_safehistory)
    RelativeLayout rlSafehistory;
    @BindView(R.id.rl_maintenance)
    RelativeLayout rlMaintenance;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    /**
     * The three rating entries each open AllRateActivity, with index 0, 1 and 2 respectively.
     */
    @BindView(R.id.notRate)
    View notRateText;
    @BindView(R.id.rated)
    View ratedText;
    @BindView(R.id.allRate)
    View allRateText;

    @BindView(R.id.list_mecar)
    MyListView listMecar;
    @BindView(R.id.tv_list)
    TextView tvList;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Optional and may be null; it is called after a successful logout and after a sign-out
     * reported back from the profile editor.
     */
    private LogoutSuccessListener logoutSuccessListener;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    /**
     * Shows the reviewed count from badgeViewNumber; hidden when that count is 0 or after a
     * LogoutEvent.
     */
    @BindView(R.id.readedBadge)
    TextView readedBadge;
    @BindView(R.id.unReadBadge)
    TextView unReadBadge;
    @BindView(R.id.bu_edit)
    Button buEdit;
    /**
     * Dot shown when the stored unread-mail count is nonzero.
     */
    @BindView(R.id.badgeView)
    ImageView badgeView;
    /**
     * Recreated on each logged-in redraw. In the logged-out branch, a null value means no list was
     * ever shown, so the clearing step is skipped.
     */
    private MeCarAdapter meCarAdapter;
    /**
     * Set by the cast in onAttach, so the host activity must be a MainActivity or attaching throws
     * ClassCastException.
     */
    private MainActivity mainActivity;
    /**
     * Replaced by the list from preferences on each redraw, so the initial empty list only matters
     * before the first redraw.
     */
    private List<UserInfo.MycarType> mycarTypeList = new ArrayList<>();

    public static MeFragment newInstance() {

        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Registers this fragment as MainActivity's page-change listener through a static setter, so
     * currentPagerItem is called when the pager moves.
     */
    @Override
    public void initDatas() {
        MainActivity.setChangePagerListenter(this);
    }

    /**
     * Runs on every return to the page. When logged in, it redraws from the cache and refreshes
     * both badge sources from the server; otherwise it only blanks the name and phone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtil.isLogin()) {
            updateViewData();
            badgeViewNumber();
            getInboxStatus();
        } else {
            // Posting LogoutEvent lets this fragment's own handler hide all three badges, assuming
            // the fragment is registered on the bus.
            EventBus.getDefault().post(new LogoutEvent());
            tvName.setText("");
            tvPhone.setText("");
        }
    }

    /**
     * 获取未读消息数量
     */
    private void getInboxStatus() {
        // Fetches the unread-mail count, which only feeds the badgeView dot through the event
        // below.
        GHApi.getInstance(getActivity()).getInboxStatus(getActivity()).subscribe(new BaseSubscriber<NumOfUnReadBean>() {
            @Override
            protected void onError(ApiException ex) {
                Log.i("jiangTest", ex.getMessage());
            }

            @Override
            public void onNext(NumOfUnReadBean numOfUnReadBean) {
                // The count is stored before the event is posted, because the UnReadMailEvent
                // handler reads it back from preferences rather than from the event.
                UserInfoSharedPreferences.setUnReadMail(numOfUnReadBean.getNumofunread());
                EventBus.getDefault().post(new UnReadMailEvent());
            }
        });

    }

    /**
     * 每日签到
     */
    private void dailySignIn() {
        // The token is read from the cache; its expiry is compared with System.currentTimeMillis,
        // so it is stored as an epoch time in milliseconds.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        // Shown before the branch. Both paths dismiss it in onError or onCompleted, so it closes
        // whether the call succeeds or fails.
        showLoadingDialog("");
        if (expires_in > System.currentTimeMillis()) {
            // Token still valid: sign in directly with the cached access token as a Bearer header.
            addSubscrebe(GHApi.getInstance(getActivity()).dailySignIn("Bearer " + tokenInfo.getAccess_token()).subscribe(new BaseSubscriber<PointsInfo>() {

                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    // Only this exact server message opens a confirm dialog that leads to
                    // LoginActivity; any other error just shows its message as a hint.
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }


                @Override
                public void onNext(PointsInfo pointsInfo) {
                    // updatePointsViewData reads the stored UserInfo rather than pointsInfo, so
                    // the button and points redraw from whatever the store holds after this save.
                    UserInfoSharedPreferences.setPointsInfo(pointsInfo);
                    updatePointsViewData();
                    // The server can answer without error yet report no sign-in, in which case a
                    // fixed failure hint is shown instead of the server message.
                    if (pointsInfo.isSignIn()) {
                        CustomDialog.showHintDialog(getActivity(), pointsInfo.getMessage());
                    } else {
                        CustomDialog.showHintDialog(getActivity(), "签到失败");
                    }
                }
            }));
        } else {
            // Expired token. The refresh runs on the io thread with results on the main thread,
            // and flatMap then issues the sign-in with the refreshed token. A failed refresh skips
            // the sign-in and goes straight to onError.
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    flatMap(new Func1<TokenInfo, Observable<PointsInfo>>() {
                        @Override
                        public Observable<PointsInfo> call(TokenInfo tokenInfo) {
                            // 保存刷新后的token
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).dailySignIn("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<PointsInfo>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();

                }

                @Override
                public void onNext(PointsInfo pointsInfo) {
                    UserInfoSharedPreferences.setPointsInfo(pointsInfo);
                    updatePointsViewData();
                    if (pointsInfo.isSignIn()) {
                        CustomDialog.showHintDialog(getActivity(), pointsInfo.getMessage());
                    } else {
                        CustomDialog.showHintDialog(getActivity(), "签到失败");
                    }
                }
            }));
        }
    }

    /**
     * greenrobot EventBus handler, run on the main thread. A stored unread count of 0 hides the
     * dot and any other value shows it; for example, 2 shows it.
     */
    public void onEventMainThread(UnReadMailEvent event) {
        badgeView.setVisibility(UserInfoSharedPreferences.getUnReadMail() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onPageChange calls after logout or sign-out.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void configViews() {
        // The right button is hidden first, then given its text and shown again, so it ends up
        // visible with the new label; the left button stays hidden.
        tbt.setLeft(false);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.fragment_me_title));
        tbt.setRightText("应用说明");
        tbt.setRight(true);
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {

            }

            @Override
            public void setRightBack() {
                // Opens the app description screen from the right-hand title bar button.
                startActivity(AboutActivity.class);
            }
        });
        // Starts hidden so the button never appears before the sign-in status is known.
        buDailySign.setVisibility(View.GONE);

        // Only fetches user info when a login is recorded; the result is cached and the points
        // view is refreshed in getMyCarList.
        if (UserInfoSharedPreferences.isLogin()) {
            getMyCarList();
        }
    }

    /**
     * Only an OK result for REQ_SELECT_USER_INFO is handled, and that request comes from the edit
     * button. A true sign_out_flag extra repeats logout's local cleanup without any network call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_USER_INFO:
                    if (data != null) {
                        if (data.getBooleanExtra("sign_out_flag", false)) {
                            UserInfoSharedPreferences.clearUserData();
                            // Page 0 is shown before the hint, and updateViewData runs last so it
                            // redraws from the cleared store.
                            mainActivity.onPageChange(0);
                            CustomDialog.showHintDialog(getActivity(), "注销成功");
                            if (logoutSuccessListener != null) {
                                logoutSuccessListener.logoutSuccess();
                            }
                            updateViewData();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * One handler for every bound entry. Profile edit, sign-in, car list, orders, shop orders,
     * points and logout require a login and otherwise show a hint; the other entries open
     * directly.
     */
    @OnClick({R.id.tv_points, R.id.rl_card_activate, R.id.bu_daily_sign, R.id.btn_logout, R.id.bu_edit,
            R.id.rl_orderserver, R.id.notRate, R.id.rated, R.id.allRate, R.id.rl_otherserver,
            R.id.rl_shopstore, R.id.rl_evaluate, R.id.rl_collect, R.id.rl_mailbox, R.id.rl_favorable, R.id.rl_referrer, R.id.rl_check_carlist, R.id.rl_continuesarehistory, R.id.rl_safehistory, R.id.rl_maintenance})

    protected void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bu_edit:
                if (CommonUtil.isLogin()) {
                    // Started for a result, so onActivityResult can react if the user signs out
                    // inside the profile screen.
                    startActivityForResult(new Intent(getActivity(), MeMessageActivity.class), StartActivityRequestCode.REQ_SELECT_USER_INFO);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }
                break;
            case R.id.bu_daily_sign:
                if (CommonUtil.isLogin()) {
                    dailySignIn();
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }

                break;

            case R.id.rl_check_carlist:
                if (CommonUtil.isLogin()) {
                    startActivity(MineCarActivity.class);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }
                break;
            case R.id.rl_orderserver:
                if (CommonUtil.isLogin()) {
                    startActivity(OrderManageActivity.class);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }
                break;
            case R.id.rl_otherserver:
                if (CommonUtil.isLogin()) {
                    startActivity(AdvanceOrderActivity.class);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }
                break;
            case R.id.rl_shopstore:
                if (CommonUtil.isLogin()) {
                    startActivity(OrderListActivity.class);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }
                break;
            case R.id.rl_evaluate:
                startActivity(ReimburseOrderActivity.class);
                break;
            case R.id.rl_collect:

                startActivity(CollectActivity.class);
                break;
            case R.id.rl_mailbox:
                startActivity(MessageActivity.class);
                break;
            case R.id.rl_favorable:
                // Records the analytics event before navigating; the same pattern is used for
                // logout and the guarantee record entry.
                MobclickAgent.onEvent(getActivity(), "couponRecord");
                startActivity(CardFavorableActivity.class);
                break;
            case R.id.tv_points:
                if (CommonUtil.isLogin()) {
                    startActivity(PointsActivity.class);
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");
                }

                break;
            case R.id.rl_referrer:
                startActivity(ReferrerActivity.class);
                break;
            case R.id.btn_logout:
                // The logout analytics event is recorded even when the user turns out not to be
                // logged in.
                MobclickAgent.onEvent(getActivity(), "logout");
                if (CommonUtil.isLogin()) {
                    logOut();
                } else {
                    CustomDialog.showHintDialog(getActivity(), "你尚未登录");

                }
                break;
            case R.id.rl_continuesarehistory:
                MobclickAgent.onEvent(getActivity(), "guaranteeRecord");
                startActivity(CartCarListActivity.class);
                break;
            case R.id.rl_safehistory:
                // Safety history and maintenance open the same CarListActivity; only the boolean
                // FLAG extra differs, true here and false below.
                intent = new Intent(getActivity(), CarListActivity.class);
                intent.putExtra("FLAG", true);
                startActivity(intent);
                break;
            case R.id.rl_maintenance:
                intent = new Intent(getActivity(), CarListActivity.class);
                intent.putExtra("FLAG", false);
                startActivity(intent);
                break;
            case R.id.rl_card_activate:
                startActivity(CardActivateActivity.class);
                break;
            case R.id.notRate:
                // Index 0 is passed here; the other two rating entries pass 1 and 2.
                intent = new Intent(getActivity(), AllRateActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.rated:
                intent = new Intent(getActivity(), AllRateActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.allRate:
                intent = new Intent(getActivity(), AllRateActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * 更新UI
     */
    private void updateViewData() {
        // Login is decided here by a non-empty access token in the cache, not by
        // CommonUtil.isLogin.
        mycarTypeList.clear();
        mycarTypeList = UserInfoSharedPreferences.getMyCarList();
        String access_token = UserInfoSharedPreferences.getTokenInfo().getAccess_token();
        if (!TextUtils.isEmpty(access_token)) {
            // At most one car is shown. A list of 1 is used whole; a list of 3 becomes subList(0,
            // 1), a view backed by mycarTypeList that holds only the first car; an empty list
            // gives an empty adapter.
            if (mycarTypeList.size() > 0) {
                if (mycarTypeList.size() <= 1) {
                    meCarAdapter = new MeCarAdapter(getActivity(), mycarTypeList, this);
                    listMecar.setAdapter(meCarAdapter);
                } else {
                    List<UserInfo.MycarType> leaveType = mycarTypeList.subList(0, 1);
                    meCarAdapter = new MeCarAdapter(getActivity(), leaveType, this);
                    listMecar.setAdapter(meCarAdapter);
                }
            } else {
                meCarAdapter = new MeCarAdapter(getActivity(), mycarTypeList, this);
                listMecar.setAdapter(meCarAdapter);

            }
            UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
            // The name falls back to the phone number when no first name is stored.
            if (TextUtils.isEmpty(userInfo.getFirstname())) {
                tvName.setText(userInfo.getPhoneNumber());
            } else {
                tvName.setText(userInfo.getFirstname());
            }
            tvPhone.setText(userInfo.getPhoneNumber());


            // Points and sign-in state come from the cache, while the review badges are fetched
            // again from the server.
            updatePointsViewData();
            badgeViewNumber();

            // 显示头像
            Glide.with(getActivity()).load(userInfo.getHeadImageUrl()).override(80, 80).centerCrop
                    ().diskCacheStrategy(DiskCacheStrategy.RESULT).into(userImage);
        } else {
            // Logged out: if a list was shown before, the list from preferences is emptied and an
            // empty adapter is set, so no stale car remains on screen.
            if (meCarAdapter != null) {
                mycarTypeList = UserInfoSharedPreferences.getMyCarList();
                if (mycarTypeList != null) {
                    mycarTypeList.clear();
                    listMecar.setAdapter(new MeCarAdapter(getActivity(), mycarTypeList, this));

                }

            }

            tvName.setText("");
            tvPhone.setText("");
            // Replaces any loaded avatar with the local placeholder drawable.
            userImage.setImageResource(R.drawable.sign_me);
        }
    }

    /**
     * 刷新积分相关数据UI
     */
    private void updatePointsViewData() {
        // Sign-in status -1 hides the button, 0 shows an enabled "sign in" button, and 1 shows a
        // disabled "signed in" button. Any other value leaves the button as it was.
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();

        // 处理签到相关信息
        int signIn = userInfo.getIsSignIn();
        switch (signIn) {
            case -1: // 暂不使用签到
                buDailySign.setVisibility(View.GONE);
                break;
            case 0:
                buDailySign.setText("每日签到");
                buDailySign.setEnabled(true);
                buDailySign.setVisibility(View.VISIBLE);

                break;
            case 1:
                buDailySign.setText("已签到");
                buDailySign.setEnabled(false);
                buDailySign.setVisibility(View.VISIBLE);
                break;
        }
        String points = userInfo.getPoints();
        // INVISIBLE rather than GONE keeps the space the points text takes in the layout.
        if (TextUtils.isEmpty(points)) {
            tvPoints.setVisibility(View.INVISIBLE);
        } else {
            tvPoints.setText(points);
            tvPoints.setVisibility(View.VISIBLE);
        }
    }

    private void badgeViewNumber() {
        // Fetches reviewed and unreviewed counts; a count of zero hides its badge. For example,
        // reviewed 0 and unreviewed 3 hide the reviewed badge and show "3" on the other.
        addSubscrebe(GHApi.getInstance(getActivity()).getHomeHistoreyNumber(getActivity()).subscribe(new BaseSubscriber<HomedbmreviewRes>() {
            @Override
            protected void onError(ApiException ex) {
                Log.i("jiangTest", ex.getMessage());
            }

            @Override
            public void onNext(HomedbmreviewRes homedbmreviewRes) {
                readedBadge.setText(String.valueOf(homedbmreviewRes.getReviewedCount()));
                unReadBadge.setText(String.valueOf(homedbmreviewRes.getUnReviewedCount()));
                readedBadge.setVisibility(homedbmreviewRes.getReviewedCount() == 0 ? View.GONE : View.VISIBLE);
                unReadBadge.setVisibility(homedbmreviewRes.getUnReviewedCount() == 0 ? View.GONE : View
                        .VISIBLE);
            }
        }));
    }

    /**
     * Hides the mail dot and both review badges regardless of the stored counts.
     */
    public void onEventMainThread(LogoutEvent event) {
        badgeView.setVisibility(View.GONE);
        readedBadge.setVisibility(View.GONE);
        unReadBadge.setVisibility(View.GONE);

    }

    private void logOut() {
        // Follows the same expiry check and refresh-then-call pattern as dailySignIn, but calls
        // the logout endpoint.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        if (expires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).logOut
                    ("Bearer " +
                            tokenInfo.getAccess_token()).subscribe(new BaseSubscriber<BaseResponse>() {

                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }


                @Override
                public void onNext(BaseResponse baseResponse) {
                    // On success, the store is cleared before updateViewData runs, so the redraw
                    // takes the logged-out branch against the cleared store.
                    dismissLoadingDialog();
                    UserInfoSharedPreferences.clearUserData();
                    mainActivity.onPageChange(0);
                    CustomDialog.showHintDialog(getActivity(), "退出登录成功");
                    if (logoutSuccessListener != null) {
                        logoutSuccessListener.logoutSuccess();
                    }
                    updateViewData();
                }
            }));
        } else {
            // Expired token: the token is refreshed and saved, then logout is called with it, even
            // though the store is cleared right afterwards on success.
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            // 保存刷新后的token
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).logOut(
                                    "Bearer " + tokenInfo
                                            .getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<BaseResponse>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();

                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    dismissLoadingDialog();
                    UserInfoSharedPreferences.clearUserData();
                    mainActivity.onPageChange(0);
                    CustomDialog.showHintDialog(getActivity(), "退出登录成功");
                    // In this path the redraw happens before the listener is notified, while the
                    // valid-token path notifies the listener first.
                    updateViewData();
                    if (logoutSuccessListener != null) {
                        logoutSuccessListener.logoutSuccess();
                    }
                }
            }));
        }

    }

    @Override
    public void currentPagerItem(int currentItem) {
        // Redraws only when the pager reports item 3 and the fragment is attached, because
        // updateViewData needs getActivity and the bound views.
        if (currentItem == 3 && isAdded()) {
            updateViewData();
        }
    }

    public void setLogoutSuccessListener(LogoutSuccessListener logoutSuccessListener) {
        this.logoutSuccessListener = logoutSuccessListener;
    }

    @Override
    public void update() {
        mycarTypeList.clear();
        mycarTypeList = UserInfoSharedPreferences.getMyCarList();
        String access_token = UserInfoSharedPreferences.getTokenInfo().getAccess_token();
        if (!TextUtils.isEmpty(access_token)) {
            if (mycarTypeList.size() > 0) {
                if (mycarTypeList.size() <= 1) {
                    meCarAdapter = new MeCarAdapter(getActivity(), mycarTypeList, this);
                    listMecar.setAdapter(meCarAdapter);
                } else {
                    List<UserInfo.MycarType> leaveType = mycarTypeList.subList(0, 1);
                    meCarAdapter = new MeCarAdapter(getActivity(), leaveType, this);
                    listMecar.setAdapter(meCarAdapter);
                }
            } else {
                meCarAdapter = new MeCarAdapter(getActivity(), mycarTypeList, this);
                listMecar.setAdapter(meCarAdapter);

            }
        } else {
            if (meCarAdapter != null) {
                mycarTypeList = UserInfoSharedPreferences.getMyCarList();
                if (mycarTypeList != null) {
                    mycarTypeList.clear();
                    listMecar.setAdapter(new MeCarAdapter(getActivity(), mycarTypeList, this));
                }
            }
        }
    }

    /**
     * Callback for the host to react after this fragment has cleared the user's data on logout or
     * sign-out.
     */
    public interface LogoutSuccessListener {
        void logoutSuccess();
    }

    /**
     * Fetches the full user profile with the same token check and refresh chain as the other
     * calls. It stores the car list and user, but only the points view is redrawn here; the car
     * list appears on the next updateViewData or update.
     */
    public void getMyCarList() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();

        Long expires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        if (expires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).getUserInfo("Bearer " + tokenInfo.getAccess_token()).subscribe(new BaseSubscriber<UserInfo>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(UserInfo userInfo) {
                    // The car list is saved before the user, and updatePointsViewData then reads
                    // the stored user to set the sign-in button and points.
                    UserInfoSharedPreferences.setCarList(userInfo);
                    UserInfoSharedPreferences.setUser(userInfo);
                    updatePointsViewData();

                }
            }));
        } else {
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                        @Override
                        public Observable<UserInfo> call(TokenInfo tokenInfo) {
                            // 保存刷新后的token
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // The refreshed access token from the flatMap argument is used here,
                            // not the expired one read at the start of the method.
                            return GHApi.getInstance(getActivity()).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<UserInfo>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(getActivity(), ex.getMessage(), new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(UserInfo userInfo) {
                    UserInfoSharedPreferences.setCarList(userInfo);
                    UserInfoSharedPreferences.setUser(userInfo);
                    updatePointsViewData();


                }
            }));
        }
    }
}
