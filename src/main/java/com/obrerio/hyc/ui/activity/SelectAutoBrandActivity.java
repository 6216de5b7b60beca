/*
 * Shows a car-brand picker. Brands are fetched from GHApi, flattened into one list, sorted with
 * PinyinComparator and shown in a ListView, with a letter side bar for jumping and a search box
 * for substring filtering. initData reads the intent extras, builds empty adapters and registers a
 * receiver. It then loads either the brands for a product and city, when productCode is non-empty,
 * or the full brand list plus a header grid of hot brands. Each brand response replaces
 * sortBrandList and installs a new SortBrandAdapter, which the listeners read from the field at
 * event time. Tapping a brand either returns its code and name to the caller, when the SHOP extra
 * equals "SHOP", or opens SelectSeriesActivity.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.brand.Brand;
import com.obrerio.hyc.bean.brand.BrandKeyWord;
import com.obrerio.hyc.bean.brand.BrandLists;
import com.obrerio.hyc.ui.adapter.HotBrandAdapter;
import com.obrerio.hyc.ui.adapter.SortBrandAdapter;
import com.obrerio.hyc.utils.PinyinComparator;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.SortSideBar;
import com.obrerio.hyc.view.TopBarTitle;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAutoBrandActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.sideBar)
    SortSideBar sideBar;
    @BindView(R.id.lv_brand_list)
    ListView lvBrandList;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    /**
     * Caller-supplied extras: shop selects return-result mode in the item click, and a non-empty
     * productCode selects the product-and-city query, which also uses cityCode.
     */
    private String shop;
    private String productCode;
    private String cityCode;
    /**
     * Replaced with a new instance whenever a brand response arrives, and only those instances are
     * set on lvBrandList. The side bar, search and item-click listeners all use whichever instance
     * is current.
     */
    private SortBrandAdapter adapter;
    /**
     * Full sorted brand list. Filtering builds separate lists, so this stays complete and is shown
     * again when the search box is emptied.
     */
    private List<Brand> sortBrandList;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    private HotBrandAdapter hotBrandAdapter;
    private MyGridView gvHotBrand;
    /**
     * Hot brands shown in the header grid; cleared and refilled rather than reassigned, then
     * hotBrandAdapter is notified.
     */
    private List<BrandLists> hotBrandList;
    private AddMyCarSuccessReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_auto_brand;
    }

    @Override
    protected void initData() {
        shop = getIntent().getStringExtra("SHOP");
        productCode = getIntent().getStringExtra("productCode");
        cityCode = getIntent().getStringExtra("cityCode");

        sortBrandList = new ArrayList<>();
        adapter = new SortBrandAdapter(this, sortBrandList);
        hotBrandList = new ArrayList<>();
        hotBrandAdapter = new HotBrandAdapter(this, hotBrandList);

        // Finishes this activity when the add-success action is broadcast; it is unregistered in
        // onDestroy.
        receiver = new AddMyCarSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        registerReceiver(receiver, intentFilter);

        // Dismissed by the brand request's onCompleted or onError.
        showLoadingDialog("");
        // A non-empty productCode loads only that product's brands for the city, without the
        // hot-brand header; otherwise the full list and the hot brands are both requested.
        if (!TextUtils.isEmpty(productCode)) {
            getBrandByCondition();
        } else {
            getBrand();
            getHotBrand();
        }
    }

    private void getHotBrand() {
        // Inflated without a parent because it becomes a ListView header. The header shifts every
        // list row by getHeaderViewsCount, which the side bar and item-click handlers subtract or
        // add back.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_hot_brand, null);
        gvHotBrand = (MyGridView) view.findViewById(R.id.gv_hot_brand);
        gvHotBrand.setAdapter(hotBrandAdapter);
        gvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions need no offset because the grid has no header. Setting the text
                // fires afterTextChanged, so picking a hot brand filters the list to names
                // containing its keyName.
                String keyName = hotBrandList.get(position).getKeyName();
                etSearch.setText(keyName);
                etSearch.clearFocus();
            }
        });
        lvBrandList.addHeaderView(view);

        addSubscrebe(GHApi.getInstance(this).getHotBrand().subscribe(new BaseSubscriber<BrandKeyWord>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(SelectAutoBrandActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BrandKeyWord brandKeyWord) {
                // A null keyword list leaves the grid empty rather than keeping the old items.
                hotBrandList.clear();
                if (brandKeyWord.getBrandKeyWords() != null) {
                    hotBrandList.addAll(brandKeyWord.getBrandKeyWords());
                }
                hotBrandAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * 按产品和城市查询品牌
     */
    private void getBrandByCondition() {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getBrandKeyWordByCondition(productCode, cityCode).subscribe(new BaseSubscriber<BrandKeyWord>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(SelectAutoBrandActivity.this, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onNext(BrandKeyWord brandKeyWord) {
                // A null response leaves the current adapter untouched, while a null group list
                // installs an adapter over an empty list.
                if (brandKeyWord != null) {
                    Logger.i("品牌集合：" + (brandKeyWord.getBrandKeyWords() != null ? brandKeyWord.getBrandKeyWords().size() : 0));
                    List<BrandLists> brandKeyWords = brandKeyWord.getBrandKeyWords();
                    if (brandKeyWords != null) {
                        // filledSortData gives each brand its letter key before the sort, so
                        // brands sharing a letter end up next to each other for the side bar.
                        sortBrandList = filledSortData(brandKeyWords);
                        Logger.i("品牌长度为:" + sortBrandList.size());
                        Collections.sort(sortBrandList, pinyinComparator);
                    } else {
                        sortBrandList = new ArrayList<>();
                    }
                    adapter = new SortBrandAdapter(SelectAutoBrandActivity.this, sortBrandList);
                    lvBrandList.setAdapter(adapter);
                }
            }
        }));
    }

    /**
     * 请求品牌数据
     */
    private void getBrand() {
        showLoadingDialog("");
        // Same handling as getBrandByCondition, but over every brand with no product or city
        // filter.
        addSubscrebe(GHApi.getInstance(this).getBrandKeyWord().subscribe(new BaseSubscriber<BrandKeyWord>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(SelectAutoBrandActivity.this, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onNext(BrandKeyWord brandKeyWord) {
                if (brandKeyWord != null) {
                    Logger.i("品牌集合：" + (brandKeyWord.getBrandKeyWords() != null ? brandKeyWord.getBrandKeyWords().size() : 0));
                    List<BrandLists> brandKeyWords = brandKeyWord.getBrandKeyWords();
                    if (brandKeyWords != null) {
                        sortBrandList = filledSortData(brandKeyWords);
                        Logger.i("品牌长度为:" + sortBrandList.size());
                        Collections.sort(sortBrandList, pinyinComparator);
                    } else {
                        sortBrandList = new ArrayList<>();
                    }
                    adapter = new SortBrandAdapter(SelectAutoBrandActivity.this, sortBrandList);
                    lvBrandList.setAdapter(adapter);
                }
            }
        }));
    }

    @Override
    protected void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first char of the touched letter is used; -1 means no brand under that
                // letter and the list stays put. With one header, a section starting at adapter
                // index 5 is selected as list row 6.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvBrandList.setSelection(position + lvBrandList.getHeaderViewsCount());
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //过滤数据
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty text shows the full sortBrandList again; any other text goes to
                    // filterData.
                    adapter.updateListView(sortBrandList);
                    adapter.notifyDataSetChanged();
                } else {
                    filterData(s.toString());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the search key, only when the trimmed text is non-empty.
                // Filtering has already happened in afterTextChanged, so the key triggers nothing
                // more.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        lvBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the ListView row to an adapter index. With one header, row 3 becomes
                // item 2, and the header row 0 becomes -1 and is ignored.
                position = position - lvBrandList.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }
                // "SHOP" mode returns brandCode and brandName through setResult and closes. Any
                // other value, including a missing extra, opens SelectSeriesActivity with the code
                // and both logos.
                if (shop != null && shop.equals("SHOP")) {
                    Intent intent = new Intent();
                    intent.putExtra("brandCode", ((Brand) adapter.getItem(position)).getBrandCode());
                    intent.putExtra("brandName", ((Brand) adapter.getItem(position)).getBrandName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(SelectAutoBrandActivity.this, SelectSeriesActivity.class);
                    intent.putExtra("brandCode", ((Brand) adapter.getItem(position)).getBrandCode());
                    intent.putExtra("brandMinLogo", ((Brand) adapter.getItem(position)).getBrandMinLogo());
                    intent.putExtra("brandMidLogo", ((Brand) adapter.getItem(position)).getBrandMidLogo());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Matching is a case-sensitive String.contains on the brand name, so "ud" matches "Audi"
        // but not "AUDI". sortBrandList is only read here, so clearing the search restores every
        // brand.
        List<Brand> filterDateList = new ArrayList<>();
        filterDateList.clear();

        for (Brand brand : sortBrandList) {
            String brandName = brand.getBrandName();
            if (brandName.contains(filterStr)) {
                filterDateList.add(brand);
            }
        }
        // 按拼音排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    protected void configViewss() {
        sideBar.setTextView(tvDialog);

        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择品牌");
        tbt.setLeftText("  返回");
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // The left button closes the picker; the right button is hidden and its callback does
        // nothing.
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

    // 转换数据：展开为品牌列表，并为每个品牌设置首字母（非字母时为"#"）
    private List<Brand> filledSortData(List<BrandLists> list) {
        // Flattens the letter groups into one list. Each brand gets its group's keyName
        // upper-cased when that name is exactly one ASCII letter, else "#". For example, group "b"
        // with two brands gives both "B", while groups "1", "AB" or an empty name give "#". Null
        // or empty brand lists and null brands are skipped. The Brand objects from the response
        // are changed in place rather than copied.
        List<Brand> dataList = new ArrayList<>();

        // 如果list不为空
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // 获取品牌字母集合
                BrandLists brandLists = list.get(i);
                List<Brand> brandList = brandLists.getBrandList();
                // 如果集合品牌不为空
                if (brandList != null && brandList.size() > 0) {
                    for (int j = 0; j < brandList.size(); j++) {
                        Brand sortBrand = brandList.get(j);
                        String selLetter = brandLists.getKeyName();
                        if (sortBrand != null) {
                            if (!TextUtils.isEmpty(selLetter) && selLetter.matches("[A-Za-z]")) {
                                sortBrand.setKeyName(selLetter.toUpperCase());
                            } else {
                                sortBrand.setKeyName("#");
                            }
                            dataList.add(sortBrand);
                        }
                    }
                }

            }
        }
        return dataList;
    }

    /**
     * Closes this picker whenever the add-success action arrives. The action check repeats the one
     * in the IntentFilter registered in initData.
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; the null check covers teardown before initData
        // ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
