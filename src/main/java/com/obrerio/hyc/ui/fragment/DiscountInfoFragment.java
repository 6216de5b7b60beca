/*
 * Shows a paged grid of discount offers for the stored city, requested ten at a time. Pulling down
 * resets the page counter and the list, then loads page zero. Pulling up advances the counter and
 * loads that page while it stays below the page count from the last response. getPreferential
 * picks the request by login state: no token sends no authorization, a valid token goes as a
 * Bearer header, and an expired one is refreshed and saved first. Results are appended to the list
 * that backs the adapter.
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
import com.obrerio.hyc.bean.discover.Preferential;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.discover.DiscountInfoAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述：优惠信息fragment
 */

public class DiscountInfoFragment extends BaseFragment {
    @BindView(R.id.gv_discount_info)
    PullToRefreshGridView gvDiscountInfo;
    DiscountInfoAdapter adapter;
    private TokenInfo tokenInfo;
    private PaginationBean pagination;
    private String cityName;
    /**
     * currentPage is zero-based. numberOfPages stays 0 until a response arrives, so a pull-up
     * before that finds no more data. After a response with 3 total pages, pull-ups load pages 1
     * and 2, and the third reaches 3 and only shows the toast.
     */
    private int pageSize = 10;
    private int currentPage = 0;
    private int numberOfPages = 0;
    /**
     * The adapter holds this same list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<Preferential.PrefersBean> prefers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_info;
    }

    @Override
    public void initDatas() {
        adapter = new DiscountInfoAdapter(prefers, getActivity());
        gvDiscountInfo.setAdapter(adapter);
        gvDiscountInfo.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load starts only when online. After 1000 ms, setRefreshing starts the same
        // refresh a pull-down does.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gvDiscountInfo.setRefreshing();
                }
            }, 1000);
        }
        gvDiscountInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resetting to page zero and clearing first makes the response replace the list
                // instead of adding to it.
                currentPage = 0;
                prefers.clear();
                // Offline, only a hint is shown and the indicator is stopped; the cleared list
                // stays empty.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    CustomDialog.showHintDialog(getContext(), "请检查网络连接");
                    gvDiscountInfo.onRefreshComplete();
                } else {
                    getPreferential();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The counter is advanced before the check, so the page sent is the one after the
                // last loaded page.
                currentPage++;
                if (currentPage < numberOfPages) {
                    getPreferential();
                } else {
                    gvDiscountInfo.onRefreshComplete();
                    T.showShort(getActivity(), "没有更多数据了");

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The page number sent is whatever currentPage holds when each inner request is built, so
     * callers set the counter first.
     */
    public void getPreferential() {
        cityName = SysConfigSharedPreferences.getCityCode();
        Observable.just(UserInfoSharedPreferences.isLogin()).map(new Func1<Boolean, TokenInfo>() {
            @Override
            public TokenInfo call(Boolean aBoolean) {
                // A logged-out user maps to a null token, which selects the branch with no
                // authorization.
                return aBoolean ? UserInfoSharedPreferences.getTokenInfo() : null;
            }
        }).flatMap(new Func1<TokenInfo, Observable<Preferential>>() {
            @Override
            public Observable<Preferential> call(final TokenInfo tokenInfo) {
                if (tokenInfo == null) {
                    return GHApi.getInstance(getActivity()).getEvaluateOrderType().flatMap(new Func1<EvaluateOrderType, Observable<Preferential>>() {
                        @Override
                        public Observable<Preferential> call(EvaluateOrderType evaluateOrderType) {
                            return GHApi.getInstance(getActivity()).getPreferential(null, pageSize+"", currentPage+"", cityName,  null);
                        }
                    });
                } else if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
                    return GHApi.getInstance(getActivity()).getEvaluateOrderType().flatMap(new Func1<EvaluateOrderType, Observable<Preferential>>() {
                        @Override
                        public Observable<Preferential> call(EvaluateOrderType evaluateOrderType) {
                            return GHApi.getInstance(getActivity()).getPreferential("Bearer " + tokenInfo.getAccess_token(), pageSize+"", currentPage+"", cityName, null);

                        }
                    });
                } else {
                    // The refreshed TokenInfo is saved before its access token is used for the
                    // offers request.
                    return GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<Preferential>>() {
                        @Override
                        public Observable<Preferential> call(final TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).getPreferential("Bearer " + tokenInfo.getAccess_token(), pageSize+"", currentPage+"", cityName, null);
                        }
                    });
                }

            }
        }).subscribe(new BaseSubscriber<Preferential>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(getContext(), e.getMessage());
                // The page counter steps back, so the failed page is requested again.
                if (currentPage > 0) {
                    currentPage--;
                }
                gvDiscountInfo.onRefreshComplete();
            }

            @Override
            public void onNext(Preferential preferential) {
                gvDiscountInfo.onRefreshComplete();
                if (preferential.getPagination()!=null&&preferential.getPrefers() != null) {
                   numberOfPages= preferential.getPagination().getTotalPages();
                    prefers.addAll(preferential.getPrefers());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void configViews() {

    }
}
