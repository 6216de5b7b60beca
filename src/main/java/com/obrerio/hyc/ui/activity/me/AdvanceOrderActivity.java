/*
 * Shows the signed-in user's reservation orders in a pull-to-refresh list that pages through
 * results from the server. initData connects the adapter to the shared reservation list and to
 * both pull directions, and a delayed setRefreshing starts the first load. configViewss registers
 * a broadcast receiver that reloads the same way, and onDestroy unregisters it. Each load goes
 * through getMyOpenReservation, which calls the API with the stored token, or refreshes an expired
 * token first and then calls it. Success appends a page and may switch off loading more; failure
 * rolls pageNo back and shows a dialog.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OpenReservationList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.mycenter.AdvanceOrderAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**注释：预约订单
 */

public class AdvanceOrderActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.maintain_list)
    PullToRefreshListView maintainList;
    private int pageSize = 10;//每一页的数量
    /**
     * Zero-based page index: pull-down resets it to 0, pull-up adds 1, and a failed request takes
     * the 1 back so the same page is asked for again.
     */
    private int pageNo = 0;//请求第几页的数据
    private AdvanceOrderAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and filled in place, so the adapter is
     * notified after each change.
     */
    private List<OpenReservationList.ReservationBean> reservation = new ArrayList<>();
    /**
     * Reread from stored user info on every request and also read inside the token-refresh
     * flatMap.
     */
    private String phoneNumber;
    /**
     * Registered in configViewss and unregistered in onDestroy.
     */
    private CancelOrderReceiver cancelOrderReceiver;

    @Override
    protected void initData() {
        adapter = new AdvanceOrderAdapter(this,reservation);
        maintainList.setAdapter(adapter);

        // BOTH allows pull-down to reload and pull-up to fetch the next page; onNext narrows it to
        // PULL_FROM_START once no pages remain.
        maintainList.setMode(PullToRefreshBase.Mode.BOTH);
        //加载刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Putting the list into the refreshing state a second after setup is what starts
                // the first load, through onPullDownToRefresh.
                maintainList.setRefreshing();
            }
        }, 1000);
        //刷新
        maintainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before the request, so it stays empty until the first page
                // arrives.
                reservation.clear();
                adapter.notifyDataSetChanged();
                pageNo = 0;
                // Undoes a PULL_FROM_START set when the last page was reached earlier, so paging
                // works again after a reload.
                maintainList.setMode(PullToRefreshBase.Mode.BOTH);
                getMyOpenReservation();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances to the next page before requesting; onError subtracts it again if the
                // request fails.
                pageNo = pageNo + 1;
                getMyOpenReservation();
            }
        });

    }

    @Override
    protected void configViewss() {
        initbt();
        //注册广播
        cancelOrderReceiver = new CancelOrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach CancelOrderReceiver, and only while the activity
        // is alive.
        intentFilter.addAction("OtherRefresh");
        registerReceiver(cancelOrderReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        unregisterReceiver(cancelOrderReceiver);
    }

    /**
     * 注释：获取预约维修量列表
     */
    private void getMyOpenReservation() {
        // Token and user info are read from shared preferences on each call, so a token saved by
        // the refresh branch is picked up next time.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        long expiresIn = tokenInfo.getExpires_in();
        // Expires_in is compared directly with the current time in milliseconds, so it is treated
        // as an absolute expiry instant; a valid token goes straight to the request, otherwise it
        // is refreshed first.
        if (expiresIn > System.currentTimeMillis()) {
            // Page size and page number are sent as strings, for example "10" and "0" for the
            // first page.
            GHApi.getInstance(this).getMyOpenReservation("Bearer " + tokenInfo.getAccess_token()
                            , phoneNumber, pageSize + "", pageNo + "")
                    .subscribe(new BaseSubscriber<OpenReservationList>() {
                        @Override
                        protected void onError(ApiException e) {
                            // Stops the refresh spinner whatever the error is.
                            maintainList.onRefreshComplete();
                            // Undoes the pull-up increment so the failed page is fetched again
                            // next time; page 0 stays at 0.
                            if (pageNo > 0) {
                                pageNo = pageNo - 1;
                            }

                            // An error with exactly this message asks the user to confirm and then
                            // opens LoginActivity; any other message is only shown as a hint
                            // dialog.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(AdvanceOrderActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(AdvanceOrderActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });

                            } else {
                                CustomDialog.showHintDialog(AdvanceOrderActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(OpenReservationList openReservationList) {
                            maintainList.onRefreshComplete();

                            // Because pageNo starts at 0, with totalPages 2 the pages 0 and 1
                            // leave pull-up on, and it is switched off only once pageNo reaches 2.
                            if (pageNo >= openReservationList.getPagination().getTotalPages()) {
                                maintainList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // Rows are appended, never replaced; only the pull-down handler clears
                            // the list.
                            reservation.addAll(openReservationList.getReservation());
                            adapter.notifyDataSetChanged();

                        }
                    });
        } else {
            // flatMap chains the list request onto the refreshed token, so both run as one stream
            // and one subscriber handles a failure in either step.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<OpenReservationList>>() {
                @Override
                public Observable<OpenReservationList> call(TokenInfo tokenInfo) {
                    //保存TokenInfo
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    //从新调用请求方法
                    return GHApi.getInstance(AdvanceOrderActivity.this).getMyOpenReservation("Bearer " + tokenInfo.getAccess_token()
                            , phoneNumber, pageSize + "", pageNo + "");

                }
            }).subscribe(new BaseSubscriber<OpenReservationList>() {
                // Handles errors the same way as the valid-token branch, including rolling back
                // pageNo.
                @Override
                protected void onError(ApiException e) {
                    maintainList.onRefreshComplete();
                    if (pageNo > 0) {
                        pageNo = pageNo - 1;
                    }

                    if (e.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(AdvanceOrderActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(AdvanceOrderActivity.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                    } else {
                        CustomDialog.showHintDialog(AdvanceOrderActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(OpenReservationList openReservationList) {
                    maintainList.onRefreshComplete();

                    // Same end-of-pages check as in the valid-token branch.
                    if (pageNo >= openReservationList.getPagination().getTotalPages()) {
                        maintainList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    reservation.addAll(openReservationList.getReservation());
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }


    /**
     * 注释：广播接收取消订单
     */
    class CancelOrderReceiver extends BroadcastReceiver {

        /**
         * The intent's content is ignored; any matching broadcast schedules a full reload one
         * second later.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reruns onPullDownToRefresh, which clears the list and starts again from page
                    // 0.
                    maintainList.setRefreshing();
                }
            }, 1000);
        }
    }


    /**
     * Sets up the top bar with only a left back button; tapping it finishes the activity, and the
     * right callback does nothing.
     */
    private void initbt() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_advance_order));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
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
    protected int getLayoutId() {
        // This layout must contain the ids bound to SysStatusBar, tbt and maintainList.
        return R.layout.activity_advance_order;
    }
}
