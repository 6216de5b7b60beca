/*
 * Shows the user's collected stores in a pull-to-refresh list, with an empty-state layout and a
 * link to store selection. A pull-down clears the shared list and calls getCollection; it can come
 * from the user, from a timer one second after setup, or from a "REFRESH" broadcast. getCollection
 * reads the saved latitude and longitude and requests the "PointOfService" collection with the
 * cached access token. When that token has expired, it exchanges the refresh token first, and
 * results are appended to the list the adapter reads. initDatas caches the token and phone number,
 * so it must run before any refresh.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.collect.StoreCollect;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.ui.adapter.mycenter.CollectStoreAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class StoreFragment extends BaseFragment {


    @BindView(R.id.list_store)
    PullToRefreshListView lvStore;
    @BindView(R.id.rl_go_store)
    RelativeLayout rlGoStore;
    @BindView(R.id.ll_search_null)
    LinearLayout llSearchNull;
    /**
     * Backing list shared with the adapter; it is only cleared and appended to in place.
     */
    private List<StoreCollect.CollectionStoresBean> collectionStores = new ArrayList<>();
    private CollectStoreAdapter adapter;
    private TokenInfo tokenInfo;
    private String phoneNumber;
    /**
     * Set from the saved location at the start of each getCollection, before either branch, so the
     * token-refresh branch sends the same values.
     */
    private double latitude;
    private double longitude;
    private RefreshReceiver refreshReceiver;

    @Override
    public void initDatas() {
        // The empty-state layout starts hidden and is shown only after a fetch returns no stores.
        llSearchNull.setVisibility(View.GONE);
        // Token and phone are read only once, here. getCollection reuses these values on every
        // refresh, replacing the token when it refreshes it.
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        adapter = new CollectStoreAdapter(getActivity(), collectionStores);
        lvStore.setAdapter(adapter);
        // Putting the list into its refreshing state a second after setup runs the onRefresh
        // listener below, which does the first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvStore.setRefreshing();
            }
        }, 1000);
        // A single-direction listener is enough here, because configViews restricts the list to
        // pulling from the start.
        lvStore.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first makes the appends in getCollection a full replacement; if the
                // request fails, the list stays empty.
                collectionStores.clear();
                adapter.notifyDataSetChanged();
                getCollection();
            }
        });
        lvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item tap shows the same fixed hint dialog; position and id are not used.
                CustomDialog.showHintDialog(getActivity(), "跳转门店详情");
            }
        });
    }

    @Override
    public void configViews() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH");
        // Paired with the unregister in onDestroy; both use the host activity.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        lvStore.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    private void getCollection() {
        // Double.parseDouble throws NumberFormatException for a non-numeric stored value and
        // NullPointerException for null, before any request is made.
        latitude = Double.parseDouble(SysConfigSharedPreferences.getLatitude());
        longitude = Double.parseDouble(SysConfigSharedPreferences.getLongitude());
        // Expiry is compared with the current time in milliseconds, as in the product tab, but
        // here the token comes from the field instead of being re-read from preferences.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(getActivity()).getStoreCollection("Bearer " + tokenInfo.getAccess_token(),
                    latitude, longitude, phoneNumber, "PointOfService").subscribe(new BaseSubscriber<StoreCollect>() {
                @Override
                protected void onError(ApiException ex) {
                    lvStore.onRefreshComplete();
                    CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(StoreCollect storeCollect) {
                    lvStore.onRefreshComplete();
                    // A null or empty result shows the empty-state layout; anything else hides it
                    // and appends every returned store.
                    if (storeCollect.getCollectionStores() == null || storeCollect.getCollectionStores().size() == 0) {
                        llSearchNull.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        llSearchNull.setVisibility(View.GONE);
                        collectionStores.addAll(storeCollect.getCollectionStores());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<StoreCollect>>() {
                @Override
                public Observable<StoreCollect> call(TokenInfo tokenInfo) {
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    // Updating the field as well as preferences lets the next refresh in this
                    // fragment see the new token and its expiry.
                    StoreFragment.this.tokenInfo = tokenInfo;
                    return GHApi.getInstance(getActivity()).getStoreCollection("Bearer " + tokenInfo.getAccess_token(),
                            latitude, longitude, phoneNumber, "PointOfService");
                }
            }).subscribe(new BaseSubscriber<StoreCollect>() {
                @Override
                protected void onError(ApiException ex) {
                    lvStore.onRefreshComplete();
                    CustomDialog.showHintDialog(getActivity(), ex.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(StoreCollect storeCollect) {
                    // Same response handling as the valid-token branch above.
                    lvStore.onRefreshComplete();
                    if (storeCollect.getCollectionStores() == null || storeCollect.getCollectionStores().size() == 0) {
                        llSearchNull.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        llSearchNull.setVisibility(View.GONE);
                        collectionStores.addAll(storeCollect.getCollectionStores());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_go_store)
    public void onClick() {
        // Opens SelectStoreActivity and finishes the host activity, removing this screen from the
        // back stack.
        startActivity(SelectStoreActivity.class);
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_store;
    }

    /**
     * Schedules the same delayed refresh as initDatas on each "REFRESH" broadcast; both collection
     * tabs listen for this action, so one broadcast reloads each tab that is registered.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvStore.setRefreshing();
                }
            }, 1000);
        }
    }
}
