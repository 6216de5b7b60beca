/*
 * Lists a store's recommended products in a pull-to-refresh grid, one page at a time. initData
 * binds the shared products list, routes pull-down to a reload of page 0 and pull-up to the next
 * page, and starts a refresh after one second. getStoreRecommend sends requestPage, and only a
 * successful response copies it into currentPage, so an offline or failed request leaves the
 * paging position unchanged. numberOfPages from the last response limits pull-up.
 */
package com.obrerio.hyc.ui.activity.store;

import android.os.Handler;
import android.widget.GridView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreRecommendProduct;
import com.obrerio.hyc.ui.adapter.store.StoreRecomProductAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.gv_store_goods)
    PullToRefreshGridView gvStoreGoods;
    private StoreRecomProductAdapter adapter;
    private String storeCode;
    /**
     * Kept as a string and passed to the API as is.
     */
    private String pageSize = "10";
    private List<StoreRecommendProduct.ProductsBean> products = new ArrayList<>();
    /**
     * Index of the last page that loaded successfully; it only changes in onNext.
     */
    private int currentPage = 0;
    /**
     * Page asked for by the latest request; committed to currentPage only when that request
     * succeeds.
     */
    private int requestPage = 0;
    private int numberOfPages = 0;

    @Override
    protected void initData() {
        adapter = new StoreRecomProductAdapter(this, products);
        gvStoreGoods.setAdapter(adapter);
        gvStoreGoods.setMode(PullToRefreshBase.Mode.BOTH);
        // Read before any request, since the first request only comes from the delayed runnable
        // below.
        storeCode = getIntent().getStringExtra("storeCode");
        gvStoreGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The list is cleared only when the first page arrives, so an offline pull down
                // keeps the grid.
                requestPage = 0;
                getStoreRecommend();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: with currentPage 1 and numberOfPages 3, 2 < 3, so page 2 is requested;
                // once page 2 has loaded, 3 < 3 fails and nothing is sent.
                if (currentPage + 1 < numberOfPages) {
                    requestPage = currentPage + 1;
                    getStoreRecommend();
                } else {
                    gvStoreGoods.onRefreshComplete();
                    T.showShort(StoreGoodsActivity.this, "没有更多数据了");
                }
            }
        });
        // Scheduled whether or not a network is present; an offline start is handled inside
        // getStoreRecommend.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gvStoreGoods.setRefreshing();
            }
        }, 1000);

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("门店商品");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                StoreGoodsActivity.this.finish();
            }

            @Override
            public void setRightBack() {

            }
        });

    }

    /**
     * Requests page requestPage without authorization. The refresh is ended in onNext and again in
     * onCompleted, so it is ended twice on success.
     */
    private void getStoreRecommend() {

        // The connectivity check comes before the request, and ending the refresh here keeps the
        // indicator from spinning when nothing is sent.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            CustomDialog.showHintDialog(this, "请检查网络连接");
            gvStoreGoods.onRefreshComplete();
            return;
        }
        GHApi.getInstance(this).getStoreRecommend(storeCode, requestPage + "", pageSize).subscribe(new BaseSubscriber<StoreRecommendProduct>() {
            @Override
            protected void onError(ApiException e) {
                gvStoreGoods.onRefreshComplete();
                CustomDialog.showHintDialog(StoreGoodsActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                gvStoreGoods.onRefreshComplete();
            }

            @Override
            public void onNext(StoreRecommendProduct storeRecommendProduct) {
                gvStoreGoods.onRefreshComplete();
                // This screen uses getNumberOfPages, and the result bounds the next pull-up.
                numberOfPages = storeRecommendProduct.getPagination().getNumberOfPages();
                // Clearing only when page 0 arrives swaps old rows for new ones in one step.
                if (requestPage == 0) {
                    products.clear();
                }
                // Committing the page only on success keeps a failed pull-up from skipping a page.
                currentPage = requestPage;
                products.addAll(storeRecommendProduct.getProducts());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The bindings below require tbt and gv_store_goods in this layout.
        return R.layout.activity_store_goods;
    }
}
