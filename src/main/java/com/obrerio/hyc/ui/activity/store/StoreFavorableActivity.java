/*
 * Shows a store's discount offers in a pull-to-refresh grid and loads them from the API one page
 * at a time. initData reads the store code from the launching intent and binds the shared prefers
 * list to the adapter. It routes pull-down to a restart at page 0 and pull-up to the next page,
 * and schedules a first refresh when a network is present. getPreferential picks an authorization
 * path from the stored login state, appends each returned page to prefers and records the page
 * count in numberOfPages, which limits further pull-ups. The pull handlers move currentPage, and
 * the error callback steps it back.
 */
package com.obrerio.hyc.ui.activity.store;

import android.os.Handler;
import android.widget.GridView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.PaginationBean;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.discover.Preferential;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.discover.DiscountInfoAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class StoreFavorableActivity extends BaseActivity {

    /**
     * Renders prefers; every change to that list below is followed by notifyDataSetChanged on this
     * adapter.
     */
    DiscountInfoAdapter adapter;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_store_favorable)
    PullToRefreshGridView gvDiscountInfo;
    private int pageSize = 10;
    /**
     * Zero-based page index sent with the next request: pull-down sets it to 0, pull-up raises it
     * before requesting, and a failed request lowers it again.
     */
    private int currentPage = 0;
    /**
     * Total pages from the last usable response; while it is still 0, every pull-up takes the
     * no-more-data branch.
     */
    private int numberOfPages = 0;
    /**
     * Shared with the adapter by reference, so it is cleared and appended in place and never
     * replaced.
     */
    private List<Preferential.PrefersBean> prefers = new ArrayList<>();
    private PaginationBean pagination;
    private String storeCode;
    /**
     * Filled from SysConfigSharedPreferences.getCityCode() at the start of every request.
     */
    private String cityName;
    private TokenInfo tokenInfo;


    @Override
    protected void initData() {
        // A missing extra gives null, which is passed on unchanged as the last request argument.
        storeCode = getIntent().getStringExtra("storeCode");
        adapter = new DiscountInfoAdapter(prefers, this);
        gvDiscountInfo.setAdapter(adapter);
        // BOTH enables both gestures, which reach onPullDownToRefresh and onPullUpToRefresh below.
        gvDiscountInfo.setMode(PullToRefreshBase.Mode.BOTH);
        // The automatic first load is only scheduled when a network is present; otherwise the grid
        // stays empty until the user pulls.
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The listener is registered further down in this same method, so it is already in
            // place when this runnable fires one second later on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gvDiscountInfo.setRefreshing();
                }
            }, 1000);
        }
        gvDiscountInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Restarting at page 0 and emptying the list first lets the page 0 response be
                // appended to an empty list instead of after old rows.
                currentPage = 0;
                prefers.clear();
                adapter.notifyDataSetChanged();
                // When offline, a hint dialog is shown and the refresh indicator is ended without
                // sending any request.
                if (!NetWorkUtils.isNetworkConnected(StoreFavorableActivity.this)) {
                    CustomDialog.showHintDialog(StoreFavorableActivity.this, "请检查网络连接");
                    gvDiscountInfo.onRefreshComplete();
                    return;
                }
                getPreferential();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: with numberOfPages 3 and currentPage 2, the increment gives 3, and 3 <
                // 3 fails, so no request is made and a short message is shown instead.
                currentPage++;
                if (currentPage < numberOfPages) {
                    getPreferential();
                } else {
                    gvDiscountInfo.onRefreshComplete();
                    T.showShort(StoreFavorableActivity.this, "没有更多数据了");
                }
            }
        });

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("门店优惠信息");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // Only the left button acts, closing the activity; the right callback does nothing, and
        // the right button is hidden above.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                StoreFavorableActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });

    }

    /**
     * Requests page currentPage of this store's offers and appends the result; the loading dialog
     * shown here is dismissed in both onError and onNext.
     */
    public void getPreferential() {
        showLoadingDialog("");
        // Re-read on every call, so a city code changed elsewhere takes effect from the next page
        // onward.
        cityName = SysConfigSharedPreferences.getCityCode();
        // The login flag becomes the stored token, or null when logged out; null selects the
        // anonymous branch in flatMap.
        Observable.just(UserInfoSharedPreferences.isLogin())
                .map(new Func1<Boolean, TokenInfo>() {
                    @Override
                    public TokenInfo call(Boolean aBoolean) {
                        return aBoolean ? UserInfoSharedPreferences.getTokenInfo() : null;
                    }
                }).flatMap(new Func1<TokenInfo, Observable<Preferential>>() {
            @Override
            public Observable<Preferential> call(final TokenInfo tokenInfo) {
                // Anonymous path: getEvaluateOrderType is requested first and its result is
                // ignored; the offers call then runs with a null authorization.
                if (tokenInfo == null)//token不存在
                {
                    return GHApi.getInstance(StoreFavorableActivity.this).getEvaluateOrderType()
                            .flatMap(new Func1<EvaluateOrderType, Observable<Preferential>>() {
                                @Override
                                public Observable<Preferential> call(EvaluateOrderType type) {
                                    // Paging values are sent as strings, for example "10" and "2".
                                    // currentPage is read when this function runs, not when
                                    // getPreferential was called.
                                    return GHApi.getInstance(StoreFavorableActivity.this).getPreferential(null, pageSize + "", currentPage + "", cityName, storeCode);
                                }
                            });

                } else {

                    // expires_in is compared with System.currentTimeMillis(), so it is treated as
                    // an absolute epoch time in milliseconds; a token that has not yet expired is
                    // sent as a Bearer header.
                    if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
                        return GHApi.getInstance(StoreFavorableActivity.this).getEvaluateOrderType()
                                .flatMap(new Func1<EvaluateOrderType, Observable<Preferential>>() {
                                    @Override
                                    public Observable<Preferential> call(EvaluateOrderType type) {
                                        return GHApi.getInstance(StoreFavorableActivity.this).getPreferential("Bearer " + tokenInfo.getAccess_token(), pageSize + "", currentPage + "", cityName, storeCode);
                                    }
                                });
                    } else {
                        //token过期
                        return GHApi.getInstance(StoreFavorableActivity.this).refershToken(tokenInfo.getRefresh_token())
                                .flatMap(new Func1<TokenInfo, Observable<Preferential>>() {
                                    @Override
                                    public Observable<Preferential> call(TokenInfo tokenInfo1) {
                                        // Expired path: the refreshed token is saved before the
                                        // offers request so that later calls find it, and that
                                        // request carries the new access token; this path makes no
                                        // getEvaluateOrderType call.
                                        UserInfoSharedPreferences.setTokenInfo(tokenInfo1);
                                        return GHApi.getInstance(StoreFavorableActivity.this).getPreferential("Bearer " + tokenInfo1.getAccess_token(), pageSize + "", currentPage + "", cityName, storeCode);
                                    }
                                });
                    }


                }
            }
        }).subscribe(new BaseSubscriber<Preferential>() {
            @Override
            protected void onError(ApiException e) {
                // Stepping back lets the next pull-up ask for the same page again, for example a
                // failed page 2 leaves 1 and the next pull-up sends 2; the guard keeps a failed
                // page 0 at 0.
                if (currentPage > 0) {
                    currentPage--;
                }
                dismissLoadingDialog();
                CustomDialog.showHintDialog(StoreFavorableActivity.this, e.getMessage());
                gvDiscountInfo.onRefreshComplete();
            }

            @Override
            public void onNext(Preferential preferential) {
                dismissLoadingDialog();
                gvDiscountInfo.onRefreshComplete();
                // A response missing either pagination or the offer list only ends the refresh;
                // prefers and numberOfPages keep their old values.
                if (null != preferential.getPagination() && null != preferential.getPrefers()) {
                    // Taken from getTotalPages on every page, so the pull-up limit follows the
                    // latest server count.
                    numberOfPages = preferential.getPagination().getTotalPages();
                    prefers.addAll(preferential.getPrefers());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The bindings below require tbt and lv_store_favorable in this layout, the latter as a
        // PullToRefreshGridView.
        return R.layout.activity_store_favorable;
    }
}
