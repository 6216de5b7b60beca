/*
 * An activity that shows the user's order list from getEbaoOrderList in a ListView, or a no-data
 * view with a prompt when the list is null or empty. The top bar's left item finishes it, and its
 * right item opens MineCarActivity with needFinish set to 1. The list loads in onResume while
 * isNeedRefresh is true. A successful load clears the flag, so later resumes keep the shown data,
 * and an error sets it again so the next resume retries.
 */
package com.obrerio.hyc.ui.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.obrerio.hyc.bean.ebao.EbaoCarRes;
import com.obrerio.hyc.bean.ebao.EbaoOrderRes;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.adapter.EbaoCarItemAdapter;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 双保无忧卡
 */
public class CarefreeFragment extends BaseActivity
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.tbt)
    TopBarTitle topBarTitle;
    @BindView(R.id.freeCardList)
    ListView ebaoCarList;
    /**
     * Created in configViewss and given each new list in onNext, so it must exist before the first
     * response arrives.
     */
    EbaoCarItemAdapter ebaoCarItemAdapter;
    @BindView(R.id.noDataView)
    View noDataView;
    //是否需要刷新
    private boolean isNeedRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            getEbaoOrderList();
        }
    }

    void getEbaoOrderList() {
        showLoadingDialog("");
        GHApi.getInstance(this).getEbaoOrderList(this).subscribe(new BaseSubscriber<EbaoOrderRes>() {
            @Override
            public void onNext(EbaoOrderRes serverEbaoRes) {
                // serverEbao keeps this response so onItemClick can index into its data.
                isNeedRefresh = false;
                serverEbao = serverEbaoRes;
                dismissLoadingDialog();
                // Null and empty data both lead to the no-data view; the list and the no-data view
                // are toggled together so only one is visible.
                if (serverEbaoRes.getData() == null || serverEbaoRes.getData().size() == 0) {
                    ebaoCarList.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    TextView noDataTitle = (TextView) noDataView.findViewById(R.id.noDataTitle);
                    noDataTitle.setText("暂无车辆信息\n请点击右上角绑定车辆");
                } else {
                    ebaoCarList.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    // The adapter receives the same list that serverEbao holds, so list positions
                    // match indexes into it.
                    ebaoCarItemAdapter.setEbaoCarList(serverEbaoRes.getData());
                    ebaoCarItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                isNeedRefresh = true;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carefree_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void configViewss() {
        topBarTitle.setLeft(true);
        topBarTitle.setRight(true);
        topBarTitle.setRightText("+绑定车辆");
        topBarTitle.setLeftText(getString(R.string.back));
        topBarTitle.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        topBarTitle.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                CarefreeFragment.this.finish();
            }

            @Override
            public void setRightBack() {
                Intent intent = new Intent(CarefreeFragment.this, MineCarActivity.class);
                // needFinish is passed to MineCarActivity as the int extra 1.
                intent.putExtra("needFinish", 1);
                startActivity(intent);
            }
        });
        topBarTitle.setTitleText("双保无忧");
        ebaoCarItemAdapter = new EbaoCarItemAdapter();
        ebaoCarItemAdapter.setContext(this);
        ebaoCarItemAdapter.notifyDataSetChanged();
        ebaoCarList.setAdapter(ebaoCarItemAdapter);
        ebaoCarList.setOnItemClickListener(this);
    }

    /**
     * Last successful response; it stays null until the first load succeeds.
     */
    EbaoOrderRes serverEbao;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight to an index in the stored data, matching the order given to the
        // adapter.
        EbaoCarRes ebaoCarRes = serverEbao.getData().get(position);

    }
}
