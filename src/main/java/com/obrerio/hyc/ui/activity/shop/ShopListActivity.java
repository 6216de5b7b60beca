/*
 * Lists stores for a product code, filtered by a chosen city and car brand, in a pull-to-refresh
 * list, and opens a store's detail screen on tap. initData reads productCode from the launching
 * intent and puts the list into its refreshing state after one second. Each refresh, and each
 * return from the city or brand picker, goes through getStoreInfo, which joins the evaluation rate
 * types with the store list and gives every store its own scored copy of those types. updateUI
 * then swaps in the result with a new adapter. productCode, brandCode and currentSelectionCity
 * hold the query state that these paths share.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.ui.adapter.store.GHStoreAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ShopListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_gh_store)
    PullToRefreshListView lvGhStore;

    private GHStoreAdapter adapter;
    /**
     * Backing list for the adapter; getStoreInfo clears it before loading, and updateUI replaces
     * the reference with each result.
     */
    private List<StoreList.Stores> stores = new ArrayList<>();
    private String productCode = "";
    /**
     * Starts empty and is sent unchanged in every store request until a brand is picked.
     */
    private String brandCode = "";

    @BindView(R.id.selectionView)
    View selectionView;
    @BindView(R.id.selectCityBtn)
    TextView selectCityBtn;
    @BindView(R.id.selectBrandBtn)
    TextView selectBrandBtn;
    /**
     * Filled in configViewss from the stored city code and later replaced by a picked city name;
     * either value is passed as the city argument of the store request.
     */
    private String currentSelectionCity = "";

    @Override
    protected void initData() {
        // getStringExtra can return null; the TextUtils.isEmpty checks treat null and empty alike,
        // and in both cases no store request is made.
        productCode = getIntent().getStringExtra("productCode");
        lvGhStore.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Runs on the main thread after 1000 ms; the refresh listener is registered synchronously
        // below, so it is already in place when this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvGhStore.setRefreshing();
            }
        }, 1000);
        lvGhStore.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!TextUtils.isEmpty(productCode)) {
                    getStoreInfo(productCode);
                }
            }
        });
        lvGhStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one more than the stores index, so a tap on position 1
                // opens stores.get(0).
                StoreList.Stores store = stores.get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("storeCode", store.getStoreCode());
                intent.putExtra("store", store);
                intent.setClass(ShopListActivity.this, StoreDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取车行
     */
    private void getStoreInfo(String productCode) {
        // Emptying the shared list and notifying the current adapter clears the old rows from the
        // screen while the new request is loading.
        if (stores != null && stores.size() != 0) {
            stores.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        showLoadingDialog("");

        final Observable<EvaluateOrderType> observable1 = GHApi.getInstance(this).getEvaluateOrderType();
        final Observable<StoreList> observable2 = GHApi.getInstance(this).getStoreListBrandCode(productCode, SysConfigSharedPreferences.getLongitude(), SysConfigSharedPreferences.getLatitude(), currentSelectionCity, brandCode);
        // combineLatest calls the function only once both sources have emitted, and pairs the
        // latest rate types with the latest store list.
        Observable<List<StoreList.Stores>> observable = Observable.combineLatest(observable1, observable2, new Func2<EvaluateOrderType, StoreList, List<StoreList.Stores>>() {
            @Override
            public List<StoreList.Stores> call(EvaluateOrderType orderType, StoreList storeList) {
                // A missing list or missing stores produces null rather than an empty list, and
                // onNext passes that value on to updateUI.
                if (storeList == null||storeList.getStores()==null) {
                    return null;
                }
                // Each store gets fresh copies of every rate type, so setting a score on one store
                // leaves orderType's beans and the other stores untouched.
                for (StoreList.Stores store : storeList.getStores()) {
                    List<EvaluateOrderType.RateTypesBean> rateTypesBeanList = new ArrayList<>();
                    for (EvaluateOrderType.RateTypesBean rateTypesBean : orderType.getRateTypes()) {
                        EvaluateOrderType.RateTypesBean rateTypesBean1 = new EvaluateOrderType.RateTypesBean();
                        rateTypesBean1.setScore(rateTypesBean.getScore());
                        rateTypesBean1.setIsActive(rateTypesBean.getIsActive());
                        rateTypesBean1.setRateTypeCode(rateTypesBean.getRateTypeCode());
                        rateTypesBean1.setRateTypeName(rateTypesBean.getRateTypeName());
                        rateTypesBeanList.add(rateTypesBean1);
                    }
                    store.setRateTypesBeanList(rateTypesBeanList);
                }

                // Every score is first reset to "0" and then overwritten by an average whose
                // rateType matches the code; if several match, the last one wins. For example,
                // rate types A and B with averages [{A, "4.5"}] give A "4.5" and B "0".
                for (StoreList.Stores rateItem : storeList.getStores()) {
                    for (EvaluateOrderType.RateTypesBean rateTypesBean : rateItem.getRateTypesBeanList()) {
                        rateTypesBean.setScore("0");
                        for (StoreList.Stores.StoreAverageRate storeAverageRate : rateItem.getStoreAverageRates()) {
                            if (rateTypesBean.getRateTypeCode().equals(storeAverageRate.getRateType())) {
                                rateTypesBean.setScore(storeAverageRate.getAverageRating());
                            }
                        }

                    }
                }
                return storeList.getStores();
            }
        });

        // The combined work runs on the io scheduler, and the callbacks are delivered on the main
        // thread because they touch views and dialogs.
        addSubscrebe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<StoreList.Stores>>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(ShopListActivity.this, e.getMessage());
                        if (lvGhStore.isRefreshing())
                            lvGhStore.onRefreshComplete();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<StoreList.Stores> storeList) {
                        if (lvGhStore.isRefreshing())
                            lvGhStore.onRefreshComplete();

                        dismissLoadingDialog();
                        updateUI(storeList);
                    }
                }));

    }


    /**
     * The same list reference goes to both the field and a new adapter, so the item-click lookup
     * reads exactly what the list shows.
     */
    private void updateUI(List<StoreList.Stores> storeList) {
        stores = storeList;
        adapter = new GHStoreAdapter(this, stores);
        lvGhStore.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void configViewss() {
        // The top bar shows only a left back control, whose callback finishes the activity; the
        // right callback does nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("\u6838\u9500\u95e8\u5e97");
        tbt.setLeftText(getResources().getString(R.string.back));
        Drawable drawable = getResources().getDrawable(R.drawable.return_);
        tbt.setLeftDrawable(drawable);
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });

        // 设置可以下拉刷新
        lvGhStore.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        currentSelectionCity = SysConfigSharedPreferences.getCityCode();
        selectCityBtn.setOnClickListener(this);
        selectBrandBtn.setOnClickListener(this);

        // Shows the held city, or a placeholder label when no city code was stored.
        selectCityBtn.setText(TextUtils.isEmpty(currentSelectionCity) ? "选择城市" : currentSelectionCity);
    }

    @Override
    public void onClick(View v) {
        // Both pickers are started for a result, and onActivityResult applies their choice by
        // request code.
        switch (v.getId()) {
            case R.id.selectCityBtn:
                Intent intent = new Intent();
                intent.setClass(ShopListActivity.this, SelectCityActivity.class);
                // The city picker gets an empty "local" extra, while the brand picker gets a
                // "SHOP" marker; the pickers read these extras themselves.
                intent.putExtra("local", "");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
                break;
            case R.id.selectBrandBtn:
                intent = new Intent(this, SelectAutoBrandActivity.class);
                intent.putExtra("SHOP", "SHOP");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_BRAND);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the matching request updates the filter; data is read only
        // in these branches.
        if (resultCode == RESULT_OK&&requestCode==StartActivityRequestCode.REQ_SELECT_CITY) {
            currentSelectionCity = data.getStringExtra("cityName");
            selectCityBtn.setText(currentSelectionCity);
        }
        // The brand name goes to the button, and brandCode goes to the next request.
        if (resultCode == RESULT_OK&&requestCode==StartActivityRequestCode.REQ_SELECT_BRAND) {
            selectBrandBtn.setText(data.getStringExtra("brandName"));
            brandCode = data.getStringExtra("brandCode");
        }
        // Reloads after every result, including a cancelled pick, with whatever city and brand are
        // held now, when a product code is present.
        if (!TextUtils.isEmpty(productCode)) {
            getStoreInfo(productCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store;
    }
}
