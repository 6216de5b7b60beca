/*
 * Lists the products of one category in a pull-to-refresh grid, loading them page by page from
 * GHApi.getSingleClassProduct. The category code and name come from the starting intent, the city
 * and brand codes from ShopSharePreferences. Pulling down clears the list and reloads page 0;
 * pulling up requests the next page while currentPage stays below numberOfPages. Each response
 * appends its products to the list the RecommendAdapter shows and updates numberOfPages, and a
 * request that fails or finds no network rolls currentPage back.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.Intent;
import android.os.Handler;
import android.widget.GridView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.ui.adapter.shop.RecommendAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopClassifyActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.gv_shop_classify)
    PullToRefreshGridView gvShopClassify;
    private RecommendAdapter adapter;
    private String categoryCode;
    /**
     * Sent as a string with each request; initData sets it to "10" again.
     */
    private String pageSize = "10";
    private List<SingleClassProduct.ProductsBean> products = new ArrayList<>();
    private String categoryName;
    private String cityName;
    private String storeCode;
    private String brandCode;
    /**
     * Zero-based page index sent with the next request.
     */
    private int currentPage = 0;
    /**
     * Page count from the latest response; 0 until a response arrives.
     */
    private int numberOfPages = 0;
    private String sort;

    @Override
    protected void initData() {
        adapter = new RecommendAdapter(this, products);
        gvShopClassify.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, matching the two callbacks of OnRefreshListener2.
        gvShopClassify.setMode(PullToRefreshBase.Mode.BOTH);
        Intent intent = getIntent();
        categoryCode = intent.getStringExtra("CategoryCode");
        categoryName = intent.getStringExtra("CategoryName");
        cityName = ShopSharePreferences.getCityCode();//城市名称
        brandCode = ShopSharePreferences.getBrandCode();//品牌id
        pageSize = "10";
        // Passed unchanged as the sort argument of every request.
        sort="orderCount!,collectNumber!";
        gvShopClassify.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The list is cleared before page 0 is requested so the reload replaces the old
                // items instead of appending to them.
                products.clear();
                currentPage = 0;
                getProduct();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // For example, with numberOfPages 3 after page 0, pull-ups request pages 1 and 2;
                // the next makes currentPage 3, which is not below 3, so only the no-more-data
                // toast appears.
                currentPage++;
                if (currentPage < numberOfPages) {
                    getProduct();
                } else {

                    gvShopClassify.onRefreshComplete();
                    T.showShort(ShopClassifyActivity.this, "没有更多数据了");
                }
            }
        });
        // Puts the grid into its refreshing state one second after setup.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                gvShopClassify.setRefreshing();
            }
        }, 1000);

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        // categoryName is read from the intent in initData, which supplies the title here.
        tbt.setTitleText(categoryName);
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

    private void getProduct() {
        if (!NetWorkUtils.isNetworkConnected(ShopClassifyActivity.this)) {
            CustomDialog.showHintDialog(this, "请检查网络连接");
            gvShopClassify.onRefreshComplete();
            // Undoes the increment of a pull-up, keeping currentPage at least 0, so a retry asks
            // for the same page.
            if (currentPage > 0) currentPage--;
        }else {
            // currentPage is sent as a decimal string, for example "2" for the third page.
            GHApi.getInstance(ShopClassifyActivity.this).getSingleClassProduct(categoryCode, brandCode, cityName, storeCode, Integer.toString(currentPage), pageSize,sort)
                    .subscribe(new BaseSubscriber<SingleClassProduct>() {

                        @Override
                        protected void onError(ApiException e) {
                            gvShopClassify.onRefreshComplete();
                            // Same rollback as the offline case, so the failed page can be
                            // requested again.
                            if (currentPage > 0) currentPage--;
                            CustomDialog.showHintDialog(ShopClassifyActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            // Ends the refresh indicator in the completion callback as well as in
                            // onNext.
                            gvShopClassify.onRefreshComplete();
                        }

                        @Override
                        public void onNext(SingleClassProduct singleClassResult) {
                            gvShopClassify.onRefreshComplete();
                            numberOfPages = singleClassResult.getPagination().getNumberOfPages();
                            // Appends rather than replaces; the pull-down handler clears the list
                            // beforehand when a full reload is wanted.
                            products.addAll(singleClassResult.getProducts());
                            adapter.notifyDataSetChanged();
                        }
                    });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_classify;
    }
}
