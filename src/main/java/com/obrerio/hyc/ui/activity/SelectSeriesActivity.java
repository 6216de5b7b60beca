/*
 * Lists the car series of one brand and opens SelectCartypeActivity for the series the user taps.
 * On start it registers a broadcast receiver and reads brandCode and brandMinLogo from the intent.
 * It then shows a loading dialog and requests the brand's series from GHApi. filledSortData
 * flattens the grouped response into one list, which backs a new SortCarSeriesAdapter. A tap
 * passes that series and the brand values on while this page stays open. The page closes itself
 * when the add-auto-success broadcast arrives, and onDestroy unregisters the receiver.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.carseries.CarSeries;
import com.obrerio.hyc.bean.carseries.CarSeriesKey;
import com.obrerio.hyc.bean.carseries.CarSeriesList;
import com.obrerio.hyc.ui.adapter.SortCarSeriesAdapter;
import com.obrerio.hyc.view.TopBarTitle;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 选择车系
 */

public class SelectSeriesActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_series)
    ListView lvSeries;
    /**
     * Flattened rows. Item clicks index into this list by position, so it must be the list the
     * current adapter was built from.
     */
    private List<CarSeries> sortSeriesList;
    private SortCarSeriesAdapter carSeriesAdapter;
    private String brandCode="";
    /**
     * Registered in initData and unregistered in onDestroy; the null check there covers a destroy
     * before initData has run.
     */
    private AddMyCarSuccessReceiver receiver;
    private String brandMinLogo="";

    @Override
    protected void initData() {
        receiver=new AddMyCarSuccessReceiver();
        // The same action string is compared again in AddMyCarSuccessReceiver.onReceive.
        IntentFilter filter=new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        registerReceiver(receiver,filter);

        brandCode=getIntent().getStringExtra("brandCode");
        brandMinLogo=getIntent().getStringExtra("brandMinLogo");

        // Dismissed in both onCompleted and onError, so the dialog closes whether the request
        // succeeds or fails.
        showLoadingDialog("");
        addSubscrebe(
                GHApi.getInstance(this)
                        .getSeries(brandCode)
                        .subscribe(new Observer<CarSeriesKey>() {
                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                // Errors are only logged; the list keeps whatever adapter it had,
                                // which on first load is none.
                                Logger.e(e,"获取车系列表错误");
                            }

                            @Override
                            public void onNext(CarSeriesKey carSeriesKey) {
                                // A null response leaves the list as it was. Otherwise a fresh
                                // adapter is built each time, over an empty list when there are no
                                // keyword groups, so earlier rows are replaced.
                                if(carSeriesKey!=null){
                                    // The brand image is only written to the log here and is not
                                    // displayed.
                                    if(!TextUtils.isEmpty(carSeriesKey.getBrandImage())){
                                        Logger.i("brandImage----"+carSeriesKey.getBrandImage());
                                    }
                                    List<CarSeriesList> carSeriesList=carSeriesKey.getCarSeriesKeyWords();
                                    if(carSeriesList!=null){
                                        sortSeriesList = filledSortData(carSeriesList);
                                    }else {
                                        sortSeriesList=new ArrayList<>();
                                    }

                                    carSeriesAdapter = new SortCarSeriesAdapter(SelectSeriesActivity.this, sortSeriesList);
                                    lvSeries.setAdapter(carSeriesAdapter);
                                }
                            }

                        })
        );
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择车系");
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
    }

    @Override
    protected void initListener() {
        lvSeries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes sortSeriesList, the list the adapter was built from.
                CarSeries carSerie=sortSeriesList.get(position);
                Intent intent=new Intent(SelectSeriesActivity.this,SelectCartypeActivity.class);
                intent.putExtra("seriesName",carSerie.getCarseriesName());
                intent.putExtra("seriesCode",carSerie.getCarseriesCode());
                intent.putExtra("brandCode",brandCode);
                intent.putExtra("brandMinLogo",brandMinLogo);
                // This page is not finished here, so it stays on the back stack beneath the type
                // page.
                startActivity(intent);
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<CarSeries> filledSortData(List<CarSeriesList> sortList) {
        // Flattens the groups in order and copies each group's firstcarseries code and name onto
        // every series in it, changing those series objects in place. For example, group A with
        // two series and group B with one give three entries: the first two carry A's values and
        // the third carries B's. Null or empty input gives an empty list, and a group whose series
        // list is null adds nothing.
        List<CarSeries> mSortList = new ArrayList<>();
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                CarSeriesList carSeriesList=sortList.get(i);
                List<CarSeries> carSeries=carSeriesList.getCarSeriesList();
                if(carSeries!=null){
                    for (int j=0;j<carSeries.size();j++){
                        CarSeries carSerie=carSeries.get(j);
                        carSerie.setFirstcarseriesCode(carSeriesList.getFirstcarseriesCode());
                        carSerie.setFirstcarseriesName(carSeriesList.getFirstcarseriesName());
                        mSortList.add(carSerie);
                    }
                }
            }
        }
        return mSortList;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_series;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData, so the receiver does not outlive the
        // activity.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    /**
     * Finishes this page when the add-auto-success broadcast arrives and takes it off the back
     * stack.
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                finish();
            }
        }
    }
}
