/*
 * Lists stores filtered by city and car brand, then returns or opens the one the user taps. The
 * screen starts with an empty list, and a delayed pull-to-refresh loads it through getStoreList.
 * getStoreList fetches the rating types first, then the store list, and gives each store a score
 * for each rating type. A tap may first pass through CheckIsAvailable. The chosen store is then
 * set as the result, and the screen either closes or also opens StoreDetailActivity.
 */
package com.obrerio.hyc.ui.activity.store;

import android.content.Intent;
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
import com.obrerio.hyc.bean.Available;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.adapter.store.GHStoreAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectStoreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_gh_store)
    PullToRefreshListView lvGhStore;
    @BindView(R.id.selectCityBtn)
    TextView selectCityBtn;
    @BindView(R.id.selectBrandBtn)
    TextView selectBrandBtn;
    /**
     * City filter sent to the store query. It starts from the saved city code and is replaced by
     * the city name picked in SelectCityActivity.
     */
    private String currentSelectionCity = "";
    /**
     * Brand filter. When it is empty the list is requested with type 1, otherwise with type 2.
     */
    private String brandCode = "";
    private String reservationTimeType;
    private String brandNameText;
    /**
     * When the OTHER extra is present, picking a store only returns the result and closes. When it
     * is absent, StoreDetailActivity is opened as well.
     */
    private String other;
    /**
     * When present, a tap first checks that the store offers this product before the store is
     * returned.
     */
    private String product;
    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<StoreList.Stores> stores;
    private GHStoreAdapter adapter;
    /**
     * True from initData until finish. Error and unavailable callbacks return before showing a
     * dialog once it is false.
     */
    private boolean isRunning;
    private List<EvaluateOrderType.RateTypesBean> evaluateOrderType;

    @Override
    protected void initData() {
        MobclickAgent.onEvent(this,"storeList");
        brandCode = getIntent().getStringExtra("brandCode");
        reservationTimeType = getIntent().getStringExtra("reservationTimeType");
        other = getIntent().getStringExtra("OTHER");
        product = getIntent().getStringExtra("Product");
        brandNameText = getIntent().getStringExtra("brandName");

        currentSelectionCity = SysConfigSharedPreferences.getCityCode();
        // Each button shows a prompt when its value is empty. The city button otherwise shows the
        // raw code from preferences.
        selectCityBtn.setText(TextUtils.isEmpty(currentSelectionCity) ? "选择城市" : currentSelectionCity);
        selectBrandBtn.setText(TextUtils.isEmpty(brandNameText) ? "选择品牌" : brandNameText);
        // The filter buttons respond to clicks only when no brand name came in. With a preset
        // brand, both filters stay fixed.
        if (TextUtils.isEmpty(brandNameText)){
            selectBrandBtn.setOnClickListener(this);
            selectCityBtn.setOnClickListener(this);
        }
        stores = new ArrayList<StoreList.Stores>();
        lvGhStore.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new GHStoreAdapter(this, stores);
        lvGhStore.setAdapter(adapter);

        isRunning = true;
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);//默认隐藏
        tbt.setTitleText("选择门店");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
        // Enters the refreshing state one second later. By then the refresh listener registered
        // just below is in place to do the load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvGhStore.setRefreshing();
            }
        }, 1000);
        lvGhStore.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Type 1 when no brand code is set, type 2 otherwise. onActivityResult repeats the
                // same choice.
                if (TextUtils.isEmpty(brandCode))
                    getStoreList(1);
                else
                    getStoreList(2);
            }
        });
    }

    /**
     * Empties the list at once so stale stores disappear. It then requests the rating types, saves
     * them in evaluateOrderType, and chains into the store query. The query takes the city, the
     * saved longitude and latitude, the brand code and the type as a string, so 1 becomes "1".
     */
    private void getStoreList(final int code) {
        stores.clear();
        adapter.notifyDataSetChanged();
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .flatMap(new Func1<EvaluateOrderType, Observable<StoreList>>() {
                    @Override
                    public Observable<StoreList> call(EvaluateOrderType evaluateOrderType) {
                        SelectStoreActivity.this.evaluateOrderType = evaluateOrderType.getRateTypes();
                        return GHApi.getInstance(SelectStoreActivity.this).getStoreList(currentSelectionCity, SysConfigSharedPreferences.getLongitude(), SysConfigSharedPreferences.getLatitude(), brandCode, code + "");

                    }
                })
                .subscribe(new BaseSubscriber<StoreList>() {
                    @Override
                    protected void onError(ApiException ex) {
                        if (!isRunning) return;
                        CustomDialog.showHintDialog(SelectStoreActivity.this, ex.getMessage());
                        if (lvGhStore.isRefreshing()) {
                            lvGhStore.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (lvGhStore.isRefreshing()) {
                            lvGhStore.onRefreshComplete();
                        }
                    }
                    @Override
                    public void onNext(StoreList s) {
                        stores.clear();
                        if (s != null && s.getStores() != null) {
                            for (StoreList.Stores aStore : s.getStores()) {
                                // Each store gets its own copies of the rating-type beans. Shared
                                // beans would let one store's score overwrite every other store's
                                // score.
                                List<EvaluateOrderType.RateTypesBean> list = new ArrayList<EvaluateOrderType.RateTypesBean>();
                                for (EvaluateOrderType.RateTypesBean bean : evaluateOrderType) {
                                    EvaluateOrderType.RateTypesBean tepc = new EvaluateOrderType.RateTypesBean();
                                    tepc.setScore(bean.getScore());
                                    tepc.setIsActive(bean.getIsActive());
                                    tepc.setRateTypeCode(bean.getRateTypeCode());
                                    tepc.setRateTypeName(bean.getRateTypeName());
                                    list.add(tepc);
                                }
                                aStore.setRateTypesBeanList(list);
                            }
                            for (StoreList.Stores aStore : s.getStores()) {
                                // Each score is reset to "0", then set from the store's average
                                // with the same rate type code. Example: with types A and B and
                                // one average of "4.5" for A, A reads "4.5" and B stays "0". If
                                // several averages share a code, the last one wins.
                                for (EvaluateOrderType.RateTypesBean ratetypebean : aStore.getRateTypesBeanList()) {
                                    ratetypebean.setScore("0");
                                    for (StoreList.Stores.StoreAverageRate aStar : aStore.getStoreAverageRates()) {
                                        if (ratetypebean.getRateTypeCode().equals(aStar.getRateType())) {
                                            ratetypebean.setScore(aStar.getAverageRating());
                                        }
                                    }
                                }
                            }

                            stores.addAll(s.getStores());

                            adapter.getRateType();
                            adapter.notifyDataSetChanged();

                        }
                    }

                }));
    }

    @Override
    protected void initListener() {
        super.initListener();
        lvGhStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted by one, so list position 1 maps to stores index 0. The
                // store is kept in a field so that CheckIsAvailable's callback can return it.
                store = stores.get(position - 1);
                if (product != null) {
                    // Product codes joined by "@" are sent joined by commas, so "A@B" becomes
                    // "A,B".
                    CheckIsAvailable(product.replace("@", ","), store.getStoreCode());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("storeCode", store.getStoreCode());
                    intent.putExtra("store", store);
                    setResult(RESULT_OK, intent);
                    if (other != null) {
                        finish();
                    } else {
                        // The same intent, already set as the result, is reused to open the detail
                        // screen.
                        intent.setClass(SelectStoreActivity.this, StoreDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private StoreList.Stores store;

    /**
     * Asks the server, behind a loading dialog, whether the store with this code offers the
     * product lines. The callback returns the store object that onItemClick saved in the field.
     * Only an available store produces a result. Otherwise a hint dialog appears and the screen
     * stays open.
     */
    private void CheckIsAvailable(final String productLine, final String store) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).CheckAvailable(productLine, store).subscribe(new BaseSubscriber<Available>() {
            @Override
            protected void onError(ApiException ex) {
                if (!isRunning) return;
                dismissLoadingDialog();
                CustomDialog.showHintDialog(SelectStoreActivity.this, ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Available s) {
                dismissLoadingDialog();
                if (s.isAvailable()) {
                    Intent intent = new Intent();
                    intent.putExtra("storeCode", SelectStoreActivity.this.store.getStoreCode());
                    intent.putExtra("store", SelectStoreActivity.this.store);
                    setResult(RESULT_OK, intent);
                    if (other != null) {
                        finish();
                    } else {
                        intent.setClass(SelectStoreActivity.this, StoreDetailActivity.class);
                        startActivity(intent);
                    }
                }else{
                    if (!isRunning) return;
                    CustomDialog.showHintDialog(SelectStoreActivity.this, "暂不提供该项作业项目");
                }
            }
        }));
    }

    @Override
    public void finish() {
        // Clears isRunning so that callbacks arriving after the screen closes skip their dialogs.
        super.finish();
        this.isRunning = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.selectCityBtn://选择城市
                final Intent intent = new Intent();
                intent.setClass(this, SelectCityActivity.class);
                intent.putExtra("local","");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
                break;
            case R.id.selectBrandBtn://选择品牌
                Intent intent1=new Intent(this, SelectAutoBrandActivity.class);
                intent1.putExtra("SHOP","SHOP");
                startActivityForResult(intent1, StartActivityRequestCode.REQ_SELECT_BRAND);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results change the filters. A picked city name replaces the code read from
        // preferences.
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_CITY) {
            currentSelectionCity = data.getStringExtra("cityName");
            selectCityBtn.setText(currentSelectionCity);
        }
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_BRAND) {
            selectBrandBtn.setText(data.getStringExtra("brandName"));
            brandCode = data.getStringExtra("brandCode");
        }
        // Runs for every returned result, even a cancelled one or one for another request, so the
        // list reloads with the current filters.
        if (TextUtils.isEmpty(brandCode))
            getStoreList(1);
        else
            getStoreList(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store;
    }
}
