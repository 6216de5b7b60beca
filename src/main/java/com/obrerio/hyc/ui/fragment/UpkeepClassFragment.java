/*
 * Shows maintenance class entries in a pull-to-refresh grid and loads them from the server one
 * page at a time. initDatas sets up an adapter over the maintenances list and a two-way refresh
 * listener. Pulling down resets to page 0 and clears the list, pulling up advances currentPage,
 * and both end in getUpkeepClass. That method picks one of three request chains from the login
 * state and token expiry. Each subscriber appends the returned page and records the server's page
 * count in numberOfPages, or rolls currentPage back on error, and every callback closes the grid's
 * refresh indicator.
 */
package com.obrerio.hyc.ui.fragment;

import android.os.Handler;
import android.widget.GridView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.PaginationBean;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.discover.UpkeepClass;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.discover.UpkeepClassAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UpkeepClassFragment extends BaseFragment {

    @BindView(R.id.gv_upkeep_class)
    PullToRefreshGridView gvUpkeepClass;
    private TokenInfo tokenInfo;
    private String cityName;
    /**
     * Page size sent with every request; currentPage starts at 0 and is reset to 0 on pull-down,
     * so the first request asks for page "0" with size "10".
     */
    private int pageSize = 10;
    private int currentPage = 0;
    /**
     * Total pages from the last successful response; it stays 0 until a page arrives, so a pull-up
     * before then stops without sending a request.
     */
    private int numberOfPages = 0;
    UpkeepClassAdapter adapter;
    private PaginationBean pagination;
    /**
     * List handed to the adapter; the fragment changes it in place and then calls
     * notifyDataSetChanged, and it is not reassigned anywhere.
     */
    private List<UpkeepClass.MaintenancesBean>maintenances=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upkeep_class;
    }

    @Override
    public void initDatas() {
        adapter=new UpkeepClassAdapter(maintenances);
        gvUpkeepClass.setAdapter(adapter);
        //设置上下拉刷新
        gvUpkeepClass.setMode(PullToRefreshBase.Mode.BOTH);
        // The first refresh starts only when a network is available; the one-second delay means
        // the refresh listener set below is already registered when setRefreshing runs.
        if(NetWorkUtils.isNetworkConnected(getActivity())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gvUpkeepClass.setRefreshing();
                }
            }, 1000);
        }
        //上下拉刷新
        gvUpkeepClass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is reset and the list emptied before the network check, so an offline
                // pull-down still leaves an empty grid, with the indicator closed and a hint
                // dialog shown.
                currentPage = 0;
                maintenances.clear();
                adapter.notifyDataSetChanged();
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    CustomDialog.showHintDialog(getContext(), "请检查网络连接");
                    gvUpkeepClass.onRefreshComplete();
                    return;
                }
                getUpkeepClass();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the bound check. With numberOfPages 3 and pages 0 to
                // 2 loaded, currentPage becomes 3, 3 < 3 fails, and the indicator closes with a
                // short message and no request.
                currentPage += 1;
                if (currentPage < numberOfPages) {
                    getUpkeepClass();
                } else {
                    gvUpkeepClass.onRefreshComplete();
                    T.showShort(getActivity(), "没有更多数据了");
                }
            }
        });
    }

    @Override
    public void configViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getUpkeepClass(){
        // City code, login state and token are read from preferences again on each call, so a
        // token saved by the refresh branch is the one the next call uses.
        cityName = SysConfigSharedPreferences.getCityCode();
        if (UserInfoSharedPreferences.isLogin()){
            tokenInfo = UserInfoSharedPreferences.getTokenInfo();
            // Expiry is compared with System.currentTimeMillis(), so getExpires_in() is treated as
            // an absolute time in milliseconds, not a duration.
            if(tokenInfo.getExpires_in() > System.currentTimeMillis()) {
                addSubscrebe(GHApi.getInstance(getActivity()).getEvaluateOrderType()
                        .flatMap(new Func1<EvaluateOrderType, Observable<UpkeepClass>>() {
                            @Override
                            public Observable<UpkeepClass> call(EvaluateOrderType evaluateOrderType) {
                                // Page size and index are sent as strings. currentPage is read
                                // when this function runs after the first response, not when
                                // getUpkeepClass is called.
                                return GHApi.getInstance(getActivity()).getUpkeepClass("Bearer " + tokenInfo.getAccess_token(), "" + pageSize, ""+ currentPage, cityName);

                            }
                        }).subscribe(new BaseSubscriber<UpkeepClass>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Rolling the page back lets the next pull-up retry the failed page: a
                        // failure on page 2 sets currentPage to 1, and the next pull-up asks for 2
                        // again. Page 0 stays at 0.
                        if (currentPage > 0) currentPage -= 1;
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                        gvUpkeepClass.onRefreshComplete();
                    }

                    @Override
                    public void onCompleted() {
                        gvUpkeepClass.onRefreshComplete();
                    }
                    @Override
                    public void onNext(UpkeepClass upkeepClass) {
                        gvUpkeepClass.onRefreshComplete();
                        // A null list leaves numberOfPages and the grid unchanged; otherwise the
                        // page is appended after the pages already loaded.
                        if (upkeepClass.getMaintenances() == null || upkeepClass.getMaintenances() == null) {
                            return;
                        }
                        // 加载数据列表
                        numberOfPages=upkeepClass.getPagination().getTotalPages();
                        maintenances.addAll(upkeepClass.getMaintenances());
                        adapter.notifyDataSetChanged();
                    }
                }));
            }else {
                    // For an expired token the chain first refreshes it, then stores the new
                    // token, then requests the page with the new access token.
                    addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token())
                            .flatMap(new Func1<TokenInfo, Observable<UpkeepClass>>() {

                                @Override
                                public Observable<UpkeepClass> call(TokenInfo tokenInfo) {
                                    // Only preferences are updated here; the tokenInfo field keeps
                                    // the old token until the next call reloads it at the top of
                                    // this method.
                                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                    return GHApi.getInstance(getActivity()).getUpkeepClass("Bearer " + tokenInfo.getAccess_token(), "" + pageSize, "" + currentPage, cityName);

                                }
                            }).subscribe(new BaseSubscriber<UpkeepClass>() {
                        @Override
                        protected void onError(ApiException e) {
                            if (currentPage > 0) currentPage -= 1;
                            CustomDialog.showHintDialog(getContext(), e.getMessage());
                            gvUpkeepClass.onRefreshComplete();
                        }

                        @Override
                        public void onCompleted() {
                            gvUpkeepClass.onRefreshComplete();
                        }

                        @Override
                        public void onNext(UpkeepClass upkeepClass) {
                            gvUpkeepClass.onRefreshComplete();
                            if (upkeepClass.getMaintenances() == null || upkeepClass.getMaintenances() == null) {
                                return;
                            }
                            // 加载数据列表
                            numberOfPages = upkeepClass.getPagination().getTotalPages();
                            maintenances.addAll(upkeepClass.getMaintenances());
                            adapter.notifyDataSetChanged();
                        }
                    }));
                }

        }else {
           // Without a login the page request carries a null authorization value; paging and error
           // handling are the same as in the logged-in branches.
           addSubscrebe(GHApi.getInstance(getActivity()).getEvaluateOrderType()
                    .flatMap(new Func1<EvaluateOrderType, Observable<UpkeepClass>>() {
                        @Override
                        public Observable<UpkeepClass> call(EvaluateOrderType evaluateOrderType) {
                            return GHApi.getInstance(getActivity()).getUpkeepClass( null, ""+ pageSize, ""+ currentPage, cityName);

                        }
                    }).subscribe(new BaseSubscriber<UpkeepClass>() {
                @Override
                protected void onError(ApiException e) {
                    if (currentPage > 0) currentPage -= 1;
                    CustomDialog.showHintDialog(getContext(), e.getMessage());
                    gvUpkeepClass.onRefreshComplete();
                }

                @Override
                public void onCompleted() {
                    gvUpkeepClass.onRefreshComplete();
                }

                @Override
                public void onNext(UpkeepClass upkeepClass) {
                    gvUpkeepClass.onRefreshComplete();
                    if (upkeepClass.getMaintenances() == null || upkeepClass.getMaintenances() == null) {
                        return;
                    }
                    // 加载数据列表
                    numberOfPages=upkeepClass.getPagination().getTotalPages();
                    maintenances.addAll(upkeepClass.getMaintenances());
                    adapter.notifyDataSetChanged();
                }
            }));
        }
    }
}
