/*
 * Shows the user's collected products in a pull-to-refresh grid, with an empty-state layout and a
 * link to the shop. A pull-down clears the shared list and calls getCollection; it can come from
 * the user, from a timer one second after setup, or from a "REFRESH" broadcast caught by
 * RefreshReceiver. getCollection requests the product collection with the stored access token.
 * When that token has expired, it first exchanges the refresh token, then appends the results to
 * the list the grid adapter reads. configViews must register the receiver before onDestroy
 * unregisters it.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.collect.ProductCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.shop.ShopActivity;
import com.obrerio.hyc.ui.adapter.mycenter.CollectCommodityAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.ll_search_null)
    LinearLayout llSearchNull;
    @BindView(R.id.grid_shop_item)
    MyGridView gridShopItem;
    @BindView(R.id.sv_search)
    PullToRefreshScrollView svSearch;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.rl_go_shop)
    RelativeLayout rlGoShop;
    private RefreshReceiver refreshReceiver;
    /**
     * Backing list handed to the adapter by reference; it is only cleared and appended to in
     * place, never replaced, so the adapter always sees its current contents.
     */
    private List<ProductCollect.CollectionProductsBean> collectionProducts = new ArrayList<>();
    private CollectCommodityAdapter adapter;
    private TokenInfo tokenInfo;
    private String phoneNumber;

    @Override
    public void initDatas() {
        adapter = new CollectCommodityAdapter(getActivity(), collectionProducts);
        gridShopItem.setAdapter(adapter);
        // One second after setup the scroll view is put into its refreshing state, which runs the
        // pull-down listener below and so performs the first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                svSearch.setRefreshing();
            }
        }, 1000);
        svSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing before the request makes a refresh replace rather than append: with 5
                // items shown and 3 returned, the grid ends with 3. If the request fails, the grid
                // stays empty.
                collectionProducts.clear();
                adapter.notifyDataSetChanged();
                getCollection();
            }

            // Left empty because configViews sets PULL_FROM_START, so only the pull-down gesture
            // is offered.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    public void configViews() {
        // Listens for the "REFRESH" action so other screens can ask this grid to reload; the
        // matching unregister is in onDestroy.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH");
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        svSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same host activity it was registered with, so broadcasts stop
        // reaching the receiver once the fragment is destroyed.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Token and phone number are re-read from UserInfoSharedPreferences on every call, so a token
     * stored by the refresh branch below is what later calls read.
     */
    public void getCollection() {
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        // The stored expiry is compared with the current time in milliseconds. While it is still
        // ahead, the access token is used directly; otherwise the refresh token is exchanged
        // first.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(getActivity()).getCollection("Bearer " + tokenInfo.getAccess_token(), phoneNumber, "Product")
                    .subscribe(new BaseSubscriber<ProductCollect>() {
                        @Override
                        protected void onError(ApiException ex) {
                            // On failure the spinner is stopped and the error message is shown in
                            // a dialog; the list stays as the pull-down left it, empty.
                            svSearch.onRefreshComplete();
                            CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ProductCollect productCollect) {
                            svSearch.onRefreshComplete();
                            // A null or empty result shows the empty-state layout; the adapter is
                            // still notified, and the list was already emptied by the pull-down.
                            if (productCollect.getCollectionProducts() == null || productCollect.getCollectionProducts().size() == 0) {
                                llSearchNull.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (productCollect.getCollectionProducts().size() > 0) {
                                    llSearchNull.setVisibility(View.GONE);
                                    // Appended rather than replaced, relying on the pull-down
                                    // having cleared the list first.
                                    collectionProducts.addAll(productCollect.getCollectionProducts());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        } else {
            // flatMap chains the two requests, so the collection request starts only after a new
            // token arrives, and an error in either one ends in onError below. The call parameter
            // tokenInfo shadows the field, so the new token is the one sent.
            GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<ProductCollect>>() {
                @Override
                public Observable<ProductCollect> call(TokenInfo tokenInfo) {
                    // Persists the new token so that later calls to getCollection read it from
                    // preferences.
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    return GHApi.getInstance(getActivity()).getCollection("Bearer " + tokenInfo.getAccess_token(), phoneNumber, "Product");
                }
            }).subscribe(new BaseSubscriber<ProductCollect>() {
                @Override
                protected void onError(ApiException ex) {
                    svSearch.onRefreshComplete();
                    CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ProductCollect productCollect) {
                    // Same response handling as the valid-token branch above.
                    svSearch.onRefreshComplete();
                    if (productCollect.getCollectionProducts() == null || productCollect.getCollectionProducts().size() == 0) {
                        llSearchNull.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (productCollect.getCollectionProducts().size() > 0) {
                            llSearchNull.setVisibility(View.GONE);
                            collectionProducts.addAll(productCollect.getCollectionProducts());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens ShopActivity and finishes the host activity, so going back does not return to this
     * collection screen.
     */
    @OnClick(R.id.rl_go_shop)
    public void onClick() {
        startActivity(ShopActivity.class);
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_commodity;
    }

    /**
     * Inner class so it can reach svSearch; each broadcast it receives starts the same delayed
     * refresh as initDatas.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast posts its own one-second delay, so two broadcasts close together lead
            // to two setRefreshing calls.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    svSearch.setRefreshing();
                }
            }, 1000);
        }
    }
}
