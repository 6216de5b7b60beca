/*
 * Shows a paged grid of products for the stored brand and city codes, requested ten per page with
 * the sort key !collectNumber. initDatas sets up the adapter, item clicks and a receiver for the
 * SAVE broadcast, then loads page 0 once. Scrolling to the end loads further pages, while Refresh
 * and the receiver reset to page 0 and reload. Every load runs through getProductWith, which
 * appends results to the shared products list, records the page count and switches between the
 * grid and the empty view.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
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

public class CollectFragment extends LazyFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    GridViewWithHeaderAndFooter gvShopCollect;
    @BindView(R.id.emptyView)
    View emptyView;
    /**
     * Zero-based index of the page to request, sent as a string; it is advanced before a load-more
     * request and stepped back if that request fails.
     */
    private int currentPage = 0;
    private String sort;
    private String pageSize;
    private List<SingleClassProduct.ProductsBean> products = new ArrayList<>();
    /**
     * Page count from the most recent response, used to stop auto-loading at the last page.
     */
    private int numberOfPages;
    private RecommendAdapter adapter;
    private SaveReceiver saveReceiver;

    public void getHeight(final GetHeightListener getHeightListener){
        // Posting defers the read to the view's message queue, so the measured height is taken
        // after pending work on the grid has run rather than at once.
        gvShopCollect.post(new Runnable(){
            @Override
            public void run(){
                getHeightListener.getHeight(gvShopCollect.getMeasuredHeight());
            }
        });
    }


    @Override
    public void configViews() {
        gvShopCollect.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                // Fetches the next page only while currentPage is below the last page index from
                // the last response. For example, with 3 pages, pages 1 and 2 follow page 0. After
                // that, a toast says there is no more data.
                if (currentPage<numberOfPages-1){
                    currentPage++;
                    getProduct();
                }else {
                    T.showShort(getContext(),"没有更多数据了");
                }
            }
        }));
    }

    @Override
    public void initDatas() {
        adapter = new RecommendAdapter(getActivity(), products);
        gvShopCollect.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_layout,null);
        gvShopCollect.setEmptyView(emptyView);

        gvShopCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // The click position indexes products directly, so the grid's items must come from
                // this same list in the same order.
                intent.putExtra("code",products.get(position).getProductCode());
                startActivity(intent);
            }
        });

        saveReceiver = new SaveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SAVE");
        // This registration is paired with the unregister call in onDestroy.
        getActivity().registerReceiver(saveReceiver,filter);

        // The first load runs only once per fragment instance; later calls of initDatas keep the
        // list and skip the request.
        if (!isPrepared){
            isPrepared = true;
            products.clear();
            currentPage = 0;
            getProductWith(null);
        }
    }

    public void Refresh(RefreshCompleteListenter listenter) {
        products.clear();
        currentPage = 0;
        getProductWith(listenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_collect;
    }

    @Override
    protected void lazyLoad() {

    }

    private String brandCode,cityName,storeCode;
    private Boolean isPrepared = false;
    public void getProductWith(RefreshCompleteListenter listenter) {


        cityName = ShopSharePreferences.getCityCode();
        brandCode = ShopSharePreferences.getBrandCode();
        pageSize = "10";
        sort = "!collectNumber";
        GHApi.getInstance(getActivity())
                .getSingleClassProduct("2000", brandCode, cityName, storeCode, currentPage + "", pageSize, sort)
                .subscribe(new BaseSubscriber<SingleClassProduct>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (listenter != null) {
                            listenter.RefreshComplete();
                        }
                        // Rolls back the increment made before a load-more request, so a failed
                        // page 2 sets the index to 1 and the next scroll retries page 2; at page 0
                        // nothing is undone.
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        CustomDialog.showHintDialog(getContext(),e.getMessage());
                    }

                    @Override
                    public void onNext(SingleClassProduct singleClassProduct) {
                        if (listenter != null) {
                            listenter.RefreshComplete();
                        }
                        numberOfPages = singleClassProduct.getPagination().getNumberOfPages();
                        if (singleClassProduct.getProducts() != null) {
                            products.addAll(singleClassProduct.getProducts());
                        }
                        // While the list is empty the placeholder view shows and the grid is
                        // hidden; once any product is present the grid shows instead.
                        emptyView.setVisibility(products == null || products.size() == 0 ? View.VISIBLE : View.GONE);
                        gvShopCollect.setVisibility(products == null || products.size() == 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void getProduct(){
        getProductWith(null);
    }


    class SaveReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload waits one second before rereading brand and city from preferences, then
            // starts again from page 0 with an empty list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    brandCode = ShopSharePreferences.getBrandCode();
                    cityName = ShopSharePreferences.getCityCode();
                    products.clear();
                    currentPage = 0;
                    getProduct();
                }
            },1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initDatas, so the receiver stops getting SAVE broadcasts
        // after the fragment is destroyed.
        getActivity().unregisterReceiver(saveReceiver);
    }
}
