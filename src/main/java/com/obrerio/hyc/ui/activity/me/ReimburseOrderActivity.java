/*
 * Lists the user's refunds in a pull-to-refresh list. configViewss sets up the top bar and makes a
 * pull from the start call getMyRefundList. initData loads the saved token and phone number and
 * calls setRefreshing on the list after one second. getMyRefundList uses the stored token while it
 * is unexpired; otherwise it refreshes the token first and keeps the new one both in preferences
 * and in the field. In both branches the refresh indicator is stopped, and on success the list
 * gets a new OrderAdapter.
 */
package com.obrerio.hyc.ui.activity.me;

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
import com.obrerio.hyc.bean.MyRefundList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.order.OrderAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ReimburseOrderActivity extends BaseActivity {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_order_list)
    PullToRefreshListView lvOrderList;


    /**
     * Loaded in initData and replaced after a token refresh. Each pull checks this object's expiry
     * again.
     */
    private TokenInfo tokenInfo;
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // A saved user must exist here, because getPhoneNumber is called on the result of
        // getUserInfo directly.
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        //延迟一秒后自动触发刷新
        new Handler().postDelayed(new Runnable( ) {
            @Override
            public void run() {
                lvOrderList.setRefreshing();
            }
        },1000);

    }

    ///获取我的退款列表
    private void getMyRefundList() {
        // The expiry is an absolute time in milliseconds. An expiry 60,000 ms after now takes this
        // branch; an expiry equal to now or earlier goes to the refresh branch.
        if(tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(this).getMyRefundList("Bearer " + tokenInfo.getAccess_token(),(phoneNumber))
                    .subscribe(new BaseSubscriber<MyRefundList>() {
                        @Override
                        protected void onError(ApiException e) {
                            // The indicator is stopped first, so a failed pull does not leave the
                            // list showing as refreshing.
                            lvOrderList.onRefreshComplete();
                            // The message is copied into a final local so that the anonymous
                            // Runnable can capture it.
                            final String message = e.getMessage();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomDialog.showHintDialog(ReimburseOrderActivity.this,message);
                                }
                            });
                        }

                        @Override
                        public void onNext(MyRefundList MyRefundList) {
                            lvOrderList.onRefreshComplete();
                            List<MyRefundList.RefundsBean> orders = MyRefundList.getRefunds();
                            // Each successful pull builds a new OrderAdapter over the returned
                            // refunds, so the list shows only the latest response.
                            lvOrderList.setAdapter(new OrderAdapter(ReimburseOrderActivity.this,orders));
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            // The refresh and the list request are chained with flatMap, so the list call waits
            // for the new token. A failure in either step lands in onError below.
            GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<MyRefundList>>( ) {
                        @Override
                        public Observable<MyRefundList> call(TokenInfo tokenInfo) {
                            // Stores the refreshed token and keeps it in the field tokenInfo, so
                            // later pulls on this screen use it.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            ReimburseOrderActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(ReimburseOrderActivity.this)
                                    .getMyRefundList("Bearer " + tokenInfo.getAccess_token(),(phoneNumber));
                        }
                    }).subscribe(new BaseSubscriber<MyRefundList>() {
                @Override
                protected void onError(ApiException e) {
                    lvOrderList.onRefreshComplete();
                    final String message = e.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.showHintDialog(ReimburseOrderActivity.this,message);
                        }
                    });
                }

                @Override
                public void onNext(MyRefundList MyRefundList) {
                    // Handled the same way as the direct branch: stop the indicator, then show the
                    // returned refunds.
                    lvOrderList.onRefreshComplete();
                    List<MyRefundList.RefundsBean> orders = MyRefundList.getRefunds();
                    lvOrderList.setAdapter(new OrderAdapter(ReimburseOrderActivity.this,orders));
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_order));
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
        //向下刷新
        lvOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Each pull from the top reloads the whole list with a single request.
        lvOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getMyRefundList();
            }
        });
    }
}
