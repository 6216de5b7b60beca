/*
 * Shows a paged grid of a store's products, fetched through GHApi ten at a time with brand and
 * city read from ShopSharePreferences. Three paths load pages. Refresh loads page 0 for the host's
 * pull-to-refresh, the grid's scroll listener loads the next page when the end is reached, and a
 * SAVE broadcast re-reads brand and city after one second and reloads page 0. All three share
 * currentPage, numberOfPages and the products list behind the adapter. A page-0 response replaces
 * the list and any later page appends to it, so initDatas must run first to create that adapter.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.LazyFragment;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.AutoLoadListener;
import com.obrerio.hyc.common.RefreshCompleteListenter;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.RecommendAdapter;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.GetHeightListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends LazyFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    GridViewWithHeaderAndFooter gvShopStore;
    @BindView(R.id.emptyView)
    View emptyView;
    private RecommendAdapter adapter;
    private List<SingleClassProduct.ProductsBean> products = new ArrayList<>();
    private String brandCode, pageSize, sort, storeCode, cityName;
    /**
     * The receiver is registered on the host activity in initDatas and unregistered in onDestroy.
     * Both calls go through getActivity(), so both need the fragment attached.
     */
    private SaveReceiver saveReceiver;
    /**
     * numberOfPages stays 0 until the first response arrives. So any scroll-triggered load before
     * then shows the "no more data" toast, because 0 < -1 is false.
     */
    private int currentPage = 0,numberOfPages;
    private Boolean isPrepared = false;

    /**
     * Reports the grid's measured height through the callback. Posting to the grid defers the read
     * until work already queued on the view, such as layout, has run, instead of reading the
     * height now.
     */
    public void getHeight(final GetHeightListener getHeightListener) {
        gvShopStore.post(new Runnable() {
            @Override
            public void run() {
                getHeightListener.getHeight(gvShopStore.getMeasuredHeight());
            }
        });

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Binds the shared products list to the adapter, so later loads only change that list and
     * notify. The grid shows emptyView while the list has no items.
     */
    @Override
    public void initDatas() {
        adapter = new RecommendAdapter(getActivity(), products);
        gvShopStore.setAdapter(adapter);
        gvShopStore.setEmptyView(emptyView);

        gvShopStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The product code is passed to the detail screen under the extra key code.
                intent.putExtra("code", products.get(position).getProductCode());
                startActivity(intent);
            }
        });
        //接收更新店铺数据广播
        saveReceiver = new SaveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SAVE");
        // Listens for the SAVE action, which SaveReceiver handles by reloading with fresh
        // preferences.
        getActivity().registerReceiver(saveReceiver, intentFilter);


    }

    @Override
    public void configViews() {
        // AutoLoadListener calls execute when the grid scrolls to its end. Each call either
        // advances one page and loads it, or shows a toast saying there is no more data.
        gvShopStore.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {

                // Counting goes on from 0. With numberOfPages 3, scrolling requests pages 1 and 2,
                // then shows the toast.
                if (currentPage < numberOfPages - 1){

                    currentPage++;
                    getProduct();
                }else{
                    T.showShort(getContext(),"没有更多数据了");
                }
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_store;
    }

    /**
     * Resetting to page 0 makes the response clear the list before adding to it. The listener is
     * told when the request finishes, whether it succeeds or fails.
     */
    public void Refresh(RefreshCompleteListenter refreshCompleteListenter) {
        currentPage = 0;
        getProductWith(refreshCompleteListenter);
    }

    public void getProductWith(final RefreshCompleteListenter listenter) {
        // Brand and city are read from preferences again on every request, so each page uses the
        // current selection.
        cityName = ShopSharePreferences.getCityCode();
        brandCode = ShopSharePreferences.getBrandCode();
        pageSize = "10";
        sort = "orderCount!,collectNumber!";
        // currentPage is sent as a string page index starting at 0, along with the page size and
        // the sort string.
        GHApi.getInstance(getActivity()).getSingleClassProduct("3000", brandCode, cityName, storeCode, currentPage + "", pageSize, sort)
                .subscribe(new BaseSubscriber<SingleClassProduct>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The host's refresh indicator is ended on failure as well as on success.
                        if (listenter != null) {
                            listenter.RefreshComplete();
                        }
                        // Undoes the increment made before a scroll load, so the next scroll asks
                        // for the same page again. For example, a failed request for page 2 leaves
                        // currentPage at 1, and the next scroll requests 2. Page 0 stays at 0.
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        CustomDialog.showHintDialog(getContext(), e.getMessage());
                    }

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onNext(SingleClassProduct singleClassProduct) {
                        if (listenter != null) {
                            listenter.RefreshComplete();
                        }
                        // numberOfPages is updated on every response, so the scroll limit follows
                        // the latest pagination.
                        numberOfPages = singleClassProduct.getPagination().getNumberOfPages();
                        // Page 0 replaces the grid; later pages are added to it.
                        if (currentPage == 0) {
                            products.clear();
                        }
                        // A null product list adds nothing, but the adapter is still notified,
                        // which for page 0 shows the now empty grid.
                        if (singleClassProduct.getProducts() != null) {
                            products.addAll(singleClassProduct.getProducts());
                        }
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    private void getProduct() {
        getProductWith(null);
    }

    /**
     * Reloads from page 0 after the preferences change, whenever any sender broadcasts SAVE.
     */
    class SaveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Waits one second before re-reading preferences. The Handler is created on the thread
            // running onReceive, which for a receiver registered this way is the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    brandCode = ShopSharePreferences.getBrandCode();
                    cityName = ShopSharePreferences.getCityCode();
                    currentPage = 0;
                    getProduct();
                }
            }, 1000);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDatas.
        getActivity().unregisterReceiver(saveReceiver);

    }
}
