/*
 * Shows a city picker. initData loads either the full city list or, when a productCode extra is
 * present, the list for that product. fillData gives each city an initial letter from its pinyin
 * and copies hot cities into a grid; the main list is then sorted by pinyin. The hot-city grid is
 * added as a list header only when productCode is empty, which is why the list click handler
 * shifts positions in that case. Typing filters the list, the side bar jumps to a letter, and
 * choosing a city returns its name as the activity result and finishes.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.obrerio.hyc.bean.CityList;
import com.obrerio.hyc.ui.adapter.CityAdapter;
import com.obrerio.hyc.ui.adapter.HotCityAdapter;
import com.obrerio.hyc.utils.CharacterParser;
import com.obrerio.hyc.utils.CityPinyinComparator;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.SortSideBar;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.lv_city_list)
    ListView lvCityList;

    @BindView(R.id.sideBar)
    SortSideBar sideBar;

    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    /**
     * Inflated from the header layout in initData and given a click listener in initListener, so
     * it must exist before initListener runs.
     */
    private MyGridView gvHotCity;
    private CityAdapter cityAdapter;
    /**
     * The full, sorted city list. filterData hands the adapter a separate filtered list, and an
     * empty search restores this one.
     */
    private List<CityList.CityListByKey.City> cities;
    private HotCityAdapter hotCityAdapter;
    /**
     * Filled in fillData with the cities flagged as hot, in server order.
     */
    private List<CityList.CityListByKey.City> hotCities;

    private CharacterParser characterParser;
    private CityPinyinComparator pinyinComparator;

    /**
     * The current city passed in by the caller; it is handed to HotCityAdapter.
     */
    private String local = "";
    private String productCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initData() {
        // 获取传过来的当前的城市信息
        local = (String) getIntent().getSerializableExtra("local");
        productCode = getIntent().getStringExtra("productCode");

        cities = new ArrayList<>();
        hotCities = new ArrayList<>();
        cityAdapter = new CityAdapter(SelectCityActivity.this, cities);
        View headView = View.inflate(SelectCityActivity.this, R.layout.layout_hot_city, null);

        gvHotCity = (MyGridView) headView.findViewById(R.id.gv_hot_city);
        hotCityAdapter = new HotCityAdapter(SelectCityActivity.this, hotCities, local);
        gvHotCity.setAdapter(hotCityAdapter);

        // The hot-city header is attached only for the unfiltered city list; with a productCode
        // the grid is built but never shown.
        if (TextUtils.isEmpty(productCode)) {
            lvCityList.addHeaderView(headView);
        }

        lvCityList.setAdapter(cityAdapter);

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CityPinyinComparator();

        showLoadingDialog("");

        // Observable.just lets the request be chosen from productCode inside the stream. The
        // request then runs on the io scheduler and its results are delivered on the main thread.
        addSubscrebe(Observable.just(productCode).flatMap(new Func1<String, Observable<CityList>>() {
            @Override
            public Observable<CityList> call(String s) {
                // A null or empty productCode loads every city; otherwise the list is fetched by
                // condition for that code.
                if(TextUtils.isEmpty(s)){
                    return GHApi.getInstance(SelectCityActivity.this).getCityList();
                }else {
                    return GHApi.getInstance(SelectCityActivity.this).getCityListByCondition(s);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CityList>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(SelectCityActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CityList cityList) {

                // fillData appends to cities and hotCities; it does not clear them first.
                fillData(cityList);
                // 根据a-z进行排序源数据
                Collections.sort(cities, pinyinComparator);
                cityAdapter.notifyDataSetChanged();
                hotCityAdapter.notifyDataSetChanged();
            }
        }));

    }

    @Override
    protected void initListener() {

        sideBar.setOnTouchingLetterChangedListener(new SortSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForCode(s);
                if (position != -1) {
                    lvCityList.setSelection(position + lvCityList.getHeaderViewsCount());
                }
            }
        });

        sideBar.setTextView(tvDialog);

        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 有热门城市时的处理
                if (TextUtils.isEmpty(productCode)) {
                    if (position == 0) {
                        return;
                    }
                    position--;
                }
                String cityName = cityAdapter.getItem(position).getCityName();
                // 添加友盟选择城市事件
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("cityName", cityName);
                MobclickAgent.onEvent(SelectCityActivity.this, "chooseCity", hashMap);

                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                // The caller receives the name under the cityName extra with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cityName = hotCityAdapter.getItem(position).getCityName();
                // 添加友盟选择城市事件
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("cityName", cityName);
                MobclickAgent.onEvent(SelectCityActivity.this, "chooseCity", hashMap);
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                setResult(RESULT_OK, intent);
                finish();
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
                // Clearing the search box gives the adapter back the full cities list.
                if (TextUtils.isEmpty(s.toString())) {
                    cityAdapter.updateListView(cities);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    filterData(s.toString());
                }

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with non-blank text is consumed by returning true; a blank
                // query, or any other action, falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * 按城市名过滤列表并按拼音排序
     * @param filterStr 过滤关键字
     */
    private void filterData(String filterStr) {
        // A new list is built on each call, so the full cities list is never altered by filtering.
        List<CityList.CityListByKey.City> filterDateList = new ArrayList<>();
        filterDateList.clear();

        for (CityList.CityListByKey.City cityListByKey : cities) {
            String name = cityListByKey.getCityName();
            // Case-sensitive substring match on the city name; for example, a one-character query
            // matches every city whose name contains that character.
            if (name.contains(filterStr)) {
                filterDateList.add(cityListByKey);
            }

        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        cityAdapter.updateListView(filterDateList);
    }

    /**
     * Flattens the grouped response into cities, tagging each city with its sort letter and
     * copying hot cities into hotCities as well.
     */
    private void fillData(CityList cityLists) {
        for (CityList.CityListByKey cityListByKey : cityLists.getCityListByKey()) {
            for(CityList.CityListByKey.City city : cityListByKey.getCityList()){
                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(city.getCityName());
                // The first letter of the pinyin is upper-cased. Any letter from A to Z becomes
                // the city's initial; anything else is grouped under "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    city.setFirstChar(sortString);
                } else {
                    city.setFirstChar("#");
                }
                // The hot flag is compared case-insensitively with "Y". A hot city is added to
                // both lists.
                if (city.getIsHotCity().equalsIgnoreCase("Y")) {
                    hotCities.add(city);
                }
                cities.add(city);

            }

        }
    }

    /**
     * Configures the top bar with a back item on the left that finishes the activity; the right
     * callback does nothing.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择城市");
        tbt.setLeftText("  返回");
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

    }
}
