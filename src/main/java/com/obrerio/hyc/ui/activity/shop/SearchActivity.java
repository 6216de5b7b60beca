/*
 * Lists products that match a search term taken from the launching intent, paging them into one
 * RecyclerView inside a pull-to-refresh scroll view, with city and brand codes read from shop
 * preferences. When a search yields nothing, an empty layout appears and the same list shows
 * recommended products instead, also fetched page by page. Both lists share currentPage: pulling
 * down resets it to 0 and pulling up advances it. Whether SearchProducts is empty decides which
 * request runs and which list a tapped position refers to. Four sort buttons set the sort key and
 * restart the search from page 0. Tapping a row opens the product detail, and tapping its child
 * view adds the product to the cart once the user is logged in.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.HomeClassifyProduct;
import com.obrerio.hyc.bean.shop.SearchProduct;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.shop.ProductRecyclerAdapter;
import com.obrerio.hyc.ui.fragment.shop.OnRecyclerItemClickListener;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.DrawableTextView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/***
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.ll_search_null)
    LinearLayout llSearchNull;
    @BindView(R.id.gv_search)
    RecyclerView gvSearch;
    @BindView(R.id.sv_search)
    PullToRefreshScrollView svSearch;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    @BindView(R.id.button1)
    DrawableTextView button1;
    @BindView(R.id.button2)
    DrawableTextView button2;
    @BindView(R.id.button3)
    DrawableTextView button3;
    @BindView(R.id.button4)
    DrawableTextView button4;

    /**
     * Shared by search results and recommendations; each request's onNext hands it whichever list
     * it just filled.
     */
    private ProductRecyclerAdapter adapter;

    /**
     * Search term from the "search" intent extra, sent unchanged with each search request.
     */
    private String search;
    private String brandCode;
    private String cityName;
    /**
     * Page size, sent as a string and fixed at "10" in initData.
     */
    private String pageSize;
    private String storeCode;
    /**
     * Empty until a sort button is tapped; after that it holds that button's key, or the key with
     * a trailing "!" after a repeated tap on the same button.
     */
    private String sort;
    /**
     * Code of the last product opened from the list; it persists between taps, so if both lists
     * are empty it still holds the previous code.
     */
    private String productCode;

    /**
     * Zero-based page index shared by search and recommendation requests; each onError steps it
     * back, so the same page is asked for next time.
     */
    private int currentPage = 0;
    /**
     * Recommendations, shown in the list only while SearchProducts is empty.
     */
    private ArrayList<HomeClassifyProduct> RecommendProducts = new ArrayList<>();
    /**
     * Accumulated search results; whether this is empty selects which list refresh, paging and
     * taps use.
     */
    private ArrayList<HomeClassifyProduct> SearchProducts = new ArrayList<>();
    /**
     * The four sort buttons, kept together so all of them can be reset to the unselected look on
     * every tap.
     */
    private ArrayList<TextView> selectConditionBtnArray = new ArrayList<>();
    private SelectConditionListener selectConditionListener;
    //每次排序按钮点击时，保存当前排序按钮的id，以便用来判断：升序/降序，或默认排序
    private int lastClickedBtnId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("搜索");
        // Empty so the first requests carry no sort key, and so the listener's sort.equals calls
        // always have a non-null value.
        sort = "";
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

        // Listed so the sort listener can restyle all four buttons on each tap.
        selectConditionBtnArray.add(button1);
        selectConditionBtnArray.add(button2);
        selectConditionBtnArray.add(button3);
        selectConditionBtnArray.add(button4);
        //筛选条件列表点击监听
        selectConditionListener = new SelectConditionListener();
        button1.setOnClickListener(selectConditionListener);
        button2.setOnClickListener(selectConditionListener);
        button3.setOnClickListener(selectConditionListener);
        button4.setOnClickListener(selectConditionListener);

        // The first search runs with page 0 and no sort; the loading dialog stays up until results
        // are shown or an error arrives.
        search = getIntent().getStringExtra("search");
        cityName = ShopSharePreferences.getCityCode();
        brandCode = ShopSharePreferences.getBrandCode();
        pageSize = "10";
        showLoadingDialog("");
        searchProduct();

        // BOTH allows pull-down and pull-up; each onNext narrows this to pull-down only once the
        // last page is loaded.
        svSearch.setMode(PullToRefreshBase.Mode.BOTH);
        svSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts at page 0 on whichever list is on screen: with no search
                // results it reloads recommendations, otherwise it reruns the search.
                currentPage = 0;
                if (SearchProducts.size() == 0) {
                    RecommendProducts.clear();
                    getRecommend();
                } else {
                    SearchProducts.clear();
                    searchProduct();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page of the list on screen; if that page fails,
                // onError steps currentPage back.
                currentPage++;
                if (SearchProducts.size() == 0) {
                    getRecommend();
                } else {
                    searchProduct();
                }
            }
        });
        adapter = new ProductRecyclerAdapter();
        adapter.setOnRecyclerItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //由外层ScrollView负责滑动
                return false;
            }
        };
        //让RecyclerView根据内容自动测量高度
        manager.setAutoMeasureEnabled(true);
        gvSearch.setLayoutManager(manager);
        gvSearch.setAdapter(adapter);
    }

    /**
     * Requests page currentPage of results for the search term, with the current brand, city,
     * store, page size and sort. Page 0 replaces SearchProducts and later pages append to it. An
     * empty total switches to the empty layout and loads recommendations, leaving the loading
     * dialog for getRecommend to dismiss.
     */
    private void searchProduct() {
        GHApi.getInstance(this).searchProduct(search, brandCode, cityName, storeCode, Integer.toString(currentPage), pageSize, sort).subscribe(new BaseSubscriber<SearchProduct>() {
            @Override
            protected void onError(ApiException e) {
                // Undoes a failed pull-up's increment so the next pull asks for the same page
                // again; a failure on page 2, for example, leaves currentPage at 1.
                if (currentPage > 0) {
                    currentPage--;
                }
                dismissLoadingDialog();
                svSearch.onRefreshComplete();
                CustomDialog.showHintDialog(SearchActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                // Ends the refresh animation also when the stream finishes without delivering
                // onNext.
                svSearch.onRefreshComplete();
            }

            @Override
            public void onNext(SearchProduct searchProduct) {
                svSearch.onRefreshComplete();
                // Page 0 means a fresh search (first load, pull-down or sort change), so older
                // results are dropped before the new ones are added.
                if (currentPage == 0) {
                    SearchProducts.clear();
                }
                SearchProducts.addAll(searchProduct.getProducts());
                //在空布局中显示推荐商品
                if (SearchProducts.size() == 0) {
                    llSearchNull.setVisibility(View.VISIBLE);
                    tvRecommend.setVisibility(View.VISIBLE);
                    getRecommend();
                } else {
                    // Pull-up stays available only while pages remain: with currentPage 2 and 3
                    // pages, 2 + 1 >= 3 leaves only pull-down.
                    if (currentPage + 1 >= searchProduct.getPagination().getNumberOfPages()) {
                        svSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        svSearch.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    llSearchNull.setVisibility(View.GONE);
                    tvRecommend.setVisibility(View.GONE);
                    dismissLoadingDialog();
                    adapter.setData(SearchProducts);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests page currentPage of recommended products, passing "1000" as the first argument
     * along with the search's brand, city, store, page size and sort. Page 0 replaces
     * RecommendProducts, later pages append to it, and the adapter is switched to that list.
     */
    private void getRecommend() {
        GHApi.getInstance(this).getSingleClassProduct("1000", brandCode, cityName, storeCode, Integer.toString(currentPage), pageSize, sort).subscribe(new BaseSubscriber<SingleClassProduct>() {
            @Override
            protected void onError(ApiException e) {
                // As in searchProduct, stepping back makes the next pull-up retry the page that
                // failed.
                if (currentPage > 0) {
                    currentPage--;
                }
                dismissLoadingDialog();
                svSearch.onRefreshComplete();
                CustomDialog.showHintDialog(SearchActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                svSearch.onRefreshComplete();
            }

            @Override
            public void onNext(SingleClassProduct singleClassProduct) {
                if (currentPage == 0) {
                    RecommendProducts.clear();
                }
                // Same last-page rule as the search: pull-up is turned off once currentPage + 1
                // reaches the page count.
                if (currentPage + 1 >= singleClassProduct.getPagination().getNumberOfPages()) {
                    svSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    svSearch.setMode(PullToRefreshBase.Mode.BOTH);
                }
                dismissLoadingDialog();
                svSearch.onRefreshComplete();
                RecommendProducts.addAll(singleClassProduct.getProducts());

                adapter.setData(RecommendProducts);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void configViewss() {

    }

    /**
     * The position indexes SearchProducts when it has items, because the adapter then shows that
     * list; otherwise it indexes RecommendProducts.
     */
    @Override
    public void onItemClickListener(int position) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        if (SearchProducts.size() != 0) {
            productCode = SearchProducts.get(position).getProductCode();
        } else if (RecommendProducts.size() != 0) {
            productCode = RecommendProducts.get(position).getProductCode();
        }
        // If both lists are empty, this extra carries the product code from the previous tap.
        intent.putExtra("code", productCode);
        startActivity(intent);
    }


    /**
     * Adds one unit of the tapped row's product to the cart. A logged-out user instead gets a
     * confirm dialog that leads to LoginActivity, and nothing is added.
     */
    @Override
    public void onItemChildViewClickListener(int position, int taskPosition) {
        if (!UserInfoSharedPreferences.isLogin()) {
            CustomDialog.confirmDialog(this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            return;
        }
        String productCode;
        // Chooses the list the position belongs to by the same rule as onItemClickListener.
        if (SearchProducts != null && SearchProducts.size() != 0) {
            productCode = SearchProducts.get(position).getProductCode();
        } else {
            productCode = RecommendProducts.get(position).getProductCode();
        }

        showLoadingDialog("");
        GHApi.getInstance(this).AddcarItem(productCode, 1L).subscribe(new BaseSubscriber<AddCartItem>() {
            @Override
            public void onNext(AddCartItem addCartItem) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(SearchActivity.this, "添加购物车成功");
            }

            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(SearchActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Handles all four sort buttons: it restyles them, sets sort for the tapped one and reruns the
     * search from page 0.
     */
    class SelectConditionListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast holds because initData attaches this listener only to the four
            // DrawableTextView buttons.
            DrawableTextView drawableTextView = (DrawableTextView) v;
            int viewId = v.getId();

            // Every button first gets the default text colour and icon, so only the tapped one
            // ends up highlighted.
            for (TextView textView : selectConditionBtnArray) {
                textView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_black));
                Drawable drawable = getResources().getDrawable(R.drawable.selection_right_icon);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
            // A tap on a different button than last time gets selected_right_icon_themecolor,
            // matching the plain key set below.
            if (lastClickedBtnId != viewId) {
                drawableTextView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.themeColor));
                Drawable rightDrawable = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                drawableTextView.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                // On a repeated tap the icon matches the key set below: an empty sort or one
                // ending in "!" becomes the plain key and gets selected_right_icon_themecolor,
                // while a plain key gains "!" and gets selection_right_icon_themecolor.
                if (TextUtils.isEmpty(sort)) {
                    drawableTextView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.themeColor));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    drawableTextView.setCompoundDrawables(null, null, rightDrawable, null);
                } else if (sort.endsWith("!")) {
                    drawableTextView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.themeColor));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    drawableTextView.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    drawableTextView.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.themeColor));
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.selection_right_icon_themecolor);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    drawableTextView.setCompoundDrawables(null, null, rightDrawable, null);
                }

            }

            // Each button toggles its own key. A first tap, or a tap after another button, sets
            // the plain key; repeated taps then alternate, so "orderCount" becomes "orderCount!"
            // and then "orderCount" again.
            switch (viewId) {
                //订单量
                case R.id.button1:
                    sort = sort.equals("orderCount") ? "orderCount!" : "orderCount";
                    break;
                //价格
                case R.id.button2:
                    sort = sort.equals("cgaPriceValue") ? "cgaPriceValue!" : "cgaPriceValue";
                    break;
                //人气
                case R.id.button3:
                    sort = sort.equals("collectNumber") ? "collectNumber!" : "collectNumber";
                    break;
                //好评
                case R.id.button4:
                    sort = sort.equals("averageScore") ? "averageScore!" : "averageScore";
                    break;
            }
            // Saved before the reload so the next tap can tell a repeat from a switch.
            lastClickedBtnId = viewId;
            // Any sort change restarts at page 0, so onNext replaces the results rather than
            // appending to them.
            currentPage = 0;

            showLoadingDialog("");
            searchProduct();
        }
    }
}
