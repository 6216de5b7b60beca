/*
 * Lets the user pick one repair store, filtered by city and car brand, and returns it to the
 * caller. When no productCode is passed, the city and brand come from stored preferences;
 * otherwise they come from the city and brand pickers, whose results also write back to
 * preferences and trigger a reload. Each reload first fetches the rating types, then the store
 * list, and gives every store its own copy of those types, scored from that store's averages. The
 * confirm button and Back both return the chosen store, if there is one, before finishing.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.adapter.complain.SelectStoreAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SelectStoreActivity extends BaseActivity {

    @BindView(R.id.branchTextView)
    TextView branchTextView;
    @BindView(R.id.locationTextView)
    TextView locationTextView;
    @BindView(R.id.tbt)
    TopBarTitle tbt;


    private SelectStoreAdapter adapter;
    /**
     * The adapter shows this same list; after any click, at most one store in it is marked
     * selected.
     */
    private List<StoreList.Stores> stores = new ArrayList<>();
    /**
     * Shown as the location label, passed to the brand picker, and returned to the caller as
     * cityName.
     */
    private String city;
    /**
     * Set only by the brand picker, so the result carries a null brandName unless a brand was
     * picked on this screen.
     */
    private String branchName;
    /**
     * Sent with the store request; it comes from the first saved car or from the brand picker and
     * is returned to the caller.
     */
    private String branchCode;


    @BindView(R.id.storeList)
    ListView lvGhStore;

    private String productCode;

    @Override
    protected void initData() {
        productCode = getIntent().getStringExtra("productCode");

        // With no productCode, the city and brand are prefilled from saved settings; otherwise the
        // labels keep what the layout gives them, and the load below does nothing if either label
        // is empty.
        if (TextUtils.isEmpty(productCode)){

            initNullSelectionCondition();
        }

        adapter = new SelectStoreAdapter(this);
        adapter.setStores(stores);
        lvGhStore.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The labels are read only to decide whether to load; the request itself uses the saved
        // city code and branchCode.
        getShopListByLocationAndBranch(locationTextView.getText().toString(), branchTextView.getText().toString());

        lvGhStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a selected row clears it, and tapping another row selects that row and
                // clears the rest. Example: with row 2 selected, tapping row 0 leaves only row 0
                // selected.
                for (int i = 0; i < stores.size(); i++) {
                    if(i == position){
                        stores.get(i).setSelect(!stores.get(i).isSelect());
                    }else{
                        stores.get(i).setSelect(false);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    void initNullSelectionCondition() {
        // The saved city code becomes the label text and the city that is later passed to the
        // brand picker and the result.
        city = SysConfigSharedPreferences.getCityCode();
        locationTextView.setText(city);

        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();

        // Only the first saved car is used; with none saved, the brand label keeps its layout text
        // and branchCode stays null.
        if (myCarList!= null && myCarList.size() != 0) {
            branchTextView.setText(myCarList.get(0).getBrandName());
            branchCode = myCarList.get(0).getBrandCode();
        }
    }

    @Override
    protected void configViewss() {
        initTab();
    }


    @OnClick({R.id.locationView, R.id.branchView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationView:
                Intent intent = new Intent();
                intent.setClass(this,SelectCityActivity.class);
                // The city picker gets the product and the current label so it can show what is
                // already chosen; its reply comes back under REQ_SELECT_CITY.
                intent.putExtra("productCode",productCode);
                intent.putExtra("local", locationTextView.getText().toString());
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
                break;
            case R.id.branchView:

                intent = new Intent(this, SelectAutoBrandActivity.class); // 品牌
                // The SHOP extra, productCode and city go to the brand picker, and its reply is
                // read under REQ_SELECT_BRAND.
                intent.putExtra("SHOP","SHOP");
                intent.putExtra("productCode",productCode);
                intent.putExtra("cityCode", city);
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_BRAND);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store_layout;
    }

    /**
     * 初始化TAB的方法
     */
    void initTab() {
        tbt.setLeft(true);
        tbt.setRight(true);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // Left only finishes, so the caller gets no result; right returns the selected store, just
        // as Back does.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
                setResultWithStoreInfo();
            }
        });
        tbt.setRightText(getString(R.string.confirm));
        tbt.setRightBackground(R.drawable.transparent_white_corner_bg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply changes anything, and any such reply ends in a reload below,
        // whichever request code it carries.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_CITY:
                    // The picked city name replaces both the field and both saved city values, so
                    // the reload, which reads the saved city code, uses it.
                    city = data.getStringExtra("cityName");
                    locationTextView.setText(city);
                    SysConfigSharedPreferences.setCityCode(city);
                    SysConfigSharedPreferences.setCityCodeExtra(city);
                    break;

                case StartActivityRequestCode.REQ_SELECT_BRAND:
                    branchName = data.getStringExtra("brandName");
                    branchCode = data.getStringExtra("brandCode");
                    branchTextView.setText(branchName);

                    ShopSharePreferences.setBrandCode(branchCode);
                    ShopSharePreferences.setBrandName(branchName);

                    break;
            }
            getShopListByLocationAndBranch(locationTextView.getText().toString(), branchTextView.getText().toString());
        }
    }

    ////评价类型集合
    private List<EvaluateOrderType.RateTypesBean> evaluateOrderTypes;
    /**
     * Loads nothing when either label is empty. The two arguments serve only this check; the store
     * request reads its city, position and brand from saved settings and branchCode.
     */
    public void getShopListByLocationAndBranch(String location,String branch){
        if(TextUtils.isEmpty(location) || TextUtils.isEmpty(branch)){
            return;
        }

        // The rating types are fetched first, and flatMap starts the store request only after they
        // arrive, so evaluateOrderTypes is set before onNext runs.
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType() //从评价类型里读取类型
                .flatMap(new Func1<EvaluateOrderType, Observable<StoreList>>() {
                    @Override
                    public Observable<StoreList> call(EvaluateOrderType evaluateOrderType) {
                        // Kept in a field so that onNext, which receives only the store list, can
                        // copy the types into each store.
                        evaluateOrderTypes = evaluateOrderType.getRateTypes();
                        return GHApi.getInstance(SelectStoreActivity.this).getStoreList(SysConfigSharedPreferences.getCityCode(),
                                SysConfigSharedPreferences.getLongitude(), SysConfigSharedPreferences.getLatitude(), branchCode, "2");
                    }
                }).subscribe(new BaseSubscriber<StoreList>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(SelectStoreActivity.this,e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(StoreList storeLists) {
                        // The list is cleared before the reply is checked, so a null reply or one
                        // with no stores leaves an empty list rather than stale rows.
                        stores.clear();
                        adapter.notifyDataSetChanged();
                        if (storeLists != null && storeLists.getStores() != null) {
                            //给每个店铺复制一份评价类型列表
                            for (StoreList.Stores store : storeLists.getStores()) {
                                // Each store gets a fresh copy so that setting one store's scores
                                // in the next loop cannot change another store's.
                                List<EvaluateOrderType.RateTypesBean> list = new ArrayList<>();
                                for (EvaluateOrderType.RateTypesBean bean : evaluateOrderTypes) {
                                    EvaluateOrderType.RateTypesBean copy = new EvaluateOrderType.RateTypesBean();
                                    copy.setScore(bean.getScore());
                                    copy.setIsActive(bean.getIsActive());
                                    copy.setRateTypeCode(bean.getRateTypeCode());
                                    copy.setRateTypeName(bean.getRateTypeName());
                                    list.add(copy);
                                }
                                store.setRateTypesBeanList(list);
                            }
                            //读取了评价类型和星级列表
                            for (StoreList.Stores store : storeLists.getStores()){
                                for (EvaluateOrderType.RateTypesBean bean : store.getRateTypesBeanList()){
                                    bean.setScore("0");//默认是0星，没人评价
                                    // Every score starts at "0" and is replaced by the average
                                    // whose rate type matches. Example: with types A and B and a
                                    // single average of A = 4.5, the store ends with A at "4.5"
                                    // and B at "0".
                                    for (StoreList.Stores.StoreAverageRate averageRate: store.getStoreAverageRates()){
                                        if (bean.getRateTypeCode().equals(averageRate.getRateType())){
                                            bean.setScore(averageRate.getAverageRating());
                                        }
                                   }

                                }
                            }
                            stores.addAll(storeLists.getStores());
                            adapter.notifyDataSetChanged();
                        }

                    }
                }));
    }


    private void setResultWithStoreInfo() {
        // If several stores are marked, the last one wins; the click handler leaves at most one
        // marked.
        StoreList.Stores store = null;
        for (int i = 0; i < stores.size(); i++) {
            if(stores.get(i).isSelect()){
                store = stores.get(i);
            }
        }
        // With nothing selected no result is set, so the caller gets the cancelled default; the
        // screen closes either way.
        if (store != null) {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("store",store);
            bundle.putString("cityName",city);
            bundle.putString("brandName",branchName);
            bundle.putString("brandCode",branchCode);
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
        }
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as confirm; super is not called because setResultWithStoreInfo
        // finishes the activity itself.
        this.setResultWithStoreInfo();
    }

}
