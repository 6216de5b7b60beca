/*
 * Runs the shop home screen, which shows a banner carousel, a flash-sale strip with a live
 * countdown, a category grid and a paged product list, all filtered by a city value and a brand
 * code kept in shop preferences. configViews wires the adapters and listeners and then fires the
 * banner, category/product and flash-sale requests. A settings popup edits the filters, and its
 * submit button reloads all three requests. The category grid is filled only while it is empty.
 * Pull-down resets the product paging and pull-up appends the next page. One RxJava interval
 * advances a local copy of the server clock each second for the flash-sale countdown, and
 * onDestroy stops it.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.HomeCategory;
import com.obrerio.hyc.bean.shop.HomeClassifyProduct;
import com.obrerio.hyc.bean.shop.HomeClassifyRes;
import com.obrerio.hyc.bean.shop.SekillRes;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.shop.BannerActivity;
import com.obrerio.hyc.ui.activity.shop.SearchActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.activity.store.AllCategoryActivity;
import com.obrerio.hyc.ui.activity.store.ClassifyProductListActivity;
import com.obrerio.hyc.ui.adapter.shop.CategoryAdapter;
import com.obrerio.hyc.ui.adapter.shop.ProductRecyclerAdapter;
import com.obrerio.hyc.ui.adapter.store.SekillAdapter;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.EmojiTextWatcher;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.GlideImageLoader;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Handles its own clicks and the clicks of the settings popup's buttons through the single onClick
 * switch.
 */
public class ShopMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.banner2)
    Banner bannerView;

    @BindView(R.id.sekillRecyclerView)
    RecyclerView sekillRecyclerView;

    @BindView(R.id.classifyRecyclerView)
    RecyclerView classifyRecyclerView;

    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;

    @BindView(R.id.iv_set)
    ImageView iv_set;

    @BindView(R.id.moreSekillTextView)
    TextView moreSekillTextView;

    @BindView(R.id.spikeTitle)
    TextView spikeTitle;

    @BindView(R.id.sekillBg)
    ImageView sekillBg;

    @BindView(R.id.sekillView)
    View sekillView;

    @BindView(R.id.classifyTitle)
    TextView classifyTitle;

    @BindView(R.id.classifyBg)
    ImageView classifyBg;

    @BindView(R.id.swipeLayout)
    PullToRefreshScrollView parentView;

    @BindView(R.id.countDownTextView)
    TextView countDownTextView;

    /**
     * Shows the categories list; a tile with brand code "-1" stands for the entry that opens the
     * full category screen.
     */
    CategoryAdapter categoryAdapter;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_below_search)
    View ll_below_search;

    /**
     * Labels inside the settings popup; they are reassigned each time the popup is built and are
     * null until it is first shown.
     */
    TextView cityName;
    TextView brandName;

    /**
     * City and brand filters sent with the category and flash-sale requests; they are read from
     * shop preferences in configViews and again on popup submit, not each time a preference
     * changes.
     */
    private String cityNameString;
    private String brandCodeString;

    private View popview;
    private PopupWindow popupWindow;
    ProductRecyclerAdapter productRecyclerAdapter;

    SekillAdapter sekillAdapter;

    /**
     * Page index of the last product request; 0 replaces the product list and higher pages append
     * to it.
     */
    private int currentPage;
    /**
     * Current countdown timer; it is kept so a new flash-sale load or onDestroy can stop it.
     */
    private Subscription countDownSubscription;
    /**
     * Millisecond timestamps parsed from the flash-sale response; serverTime is advanced locally
     * so the countdown follows the server clock rather than the device clock.
     */
    long startTime;
    long serverTime;
    long endTime;

    /***** "from" 参数：普通商品 / 秒杀商品 *********/
    private final int COMMON_PRODUCT = 0;
    private final int SECKILL_PRODUCT = 1;


    /**
     * Flash-sale phase as used by the countdown: 0 before the start, 1 while the sale runs, 2 once
     * it has ended.
     */
    int status;


    private ArrayList<HomeClassifyProduct> sekillData = new ArrayList<>();
    /**
     * Filled only while empty, so the grid keeps its first loaded categories across pull-down
     * refreshes and filter changes.
     */
    private ArrayList<HomeCategory> categories = new ArrayList<>();
    private ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Holds the full banner entries in the same order as bannerList's image URLs, so a clicked
     * carousel position can be matched to its type and target.
     */
    private ArrayList<com.obrerio.hyc.bean.shop.Banner.BannerlistBean> bannerlistBean = new ArrayList<>();
    private ArrayList<HomeClassifyProduct> products = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_main_layout;
    }

    /**
     * Seeds the shop filters from saved settings: the system city code is copied into shop
     * preferences and into the extra city value, and the brand of the first saved car, if there is
     * one, becomes the brand filter.
     */
    @Override
    public void initDatas() {
        String cityCode = SysConfigSharedPreferences.getCityCode();
        ShopSharePreferences.setCityCode(cityCode);
        SysConfigSharedPreferences.setCityCodeExtra(cityCode);
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() > 0) {
            String brandCode = myCarList.get(0).getBrandCode();
            String brandName = myCarList.get(0).getBrandName();
            ShopSharePreferences.setBrandCode(brandCode);
            ShopSharePreferences.setBrandName(brandName);
        }
    }

    @Override
    public void configViews() {
        // The watcher is given the field itself and a limit of Integer.MAX_VALUE - 1.
        et_search.addTextChangedListener(new EmojiTextWatcher(getActivity(), "", Integer.MAX_VALUE - 1, et_search));
        cityNameString = ShopSharePreferences.getCityCode();
        brandCodeString = ShopSharePreferences.getBrandCode();

        sekillRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        classifyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Vertical scrolling is turned off so the product list moves with the surrounding
        // pull-to-refresh scroll view, and auto-measure lets it take the full height of its
        // content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        productRecyclerView.setLayoutManager(linearLayoutManager);

        // Hidden until a flash-sale response with products arrives.
        sekillView.setVisibility(View.GONE);

        iv_set.setOnClickListener(this);
        moreSekillTextView.setOnClickListener(this);

        sekillAdapter = new SekillAdapter();
        sekillRecyclerView.setAdapter(sekillAdapter);
        // The adapter is given the field list, so later clear/addAll calls followed by
        // notifyDataSetChanged update it in place.
        sekillAdapter.setData(sekillData);

        categoryAdapter = new CategoryAdapter();
        classifyRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The "-1" tile is the synthetic "more" entry added in getClassify; every other
                // tile opens its own category's product list as a common-product list.
                String brandCode = categories.get(position).getBrandCode();
                if (!brandCode.equalsIgnoreCase("-1")) {
                    String brandName = categories.get(position).getBrandName();

                    Intent intent = new Intent(getActivity(), ClassifyProductListActivity.class);
                    intent.putExtra("categoryName", brandName);
                    intent.putExtra("categoryNumber", brandCode);
                    intent.putExtra("from", COMMON_PRODUCT);

                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), AllCategoryActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemChildViewClickListener(int position, int viewID) {

            }
        });

        productRecyclerAdapter = new ProductRecyclerAdapter();
        productRecyclerView.setAdapter(productRecyclerAdapter);
        // Paging adds to and clears this same list, so the adapter must keep the reference rather
        // than a copy.
        productRecyclerAdapter.setData(products);

        productRecyclerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("code", products.get(position).getProductCode());
                startActivity(intent);

            }

            // The child-view click adds one unit of the product to the cart, but only for a
            // logged-in user; otherwise a confirm dialog offers the login screen and nothing is
            // sent.
            @Override
            public void onItemChildViewClickListener(int position, int viewID) {
                // 加入到购物车
                // 先添加到购物车
                if (!UserInfoSharedPreferences.isLogin()) {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 跳到登录页面
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });

                    return;
                }

                // The loading dialog is closed in both onNext and onError, so a failed add never
                // leaves it open.
                showLoadingDialog("");
                String productCode = products.get(position).getProductCode();
                GHApi.getInstance(getActivity()).AddcarItem(productCode, 1L).subscribe(new BaseSubscriber<AddCartItem>() {
                    @Override
                    public void onNext(AddCartItem o) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(getActivity(), "添加购物车成功");

                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(getActivity(), e.getMessage());
                    }
                });
            }
        });

        // Mode BOTH enables pull-down, which reloads page 0, and pull-up, which asks for
        // currentPage + 1; a failed page is rolled back in getClassify's onError.
        parentView.setMode(PullToRefreshBase.Mode.BOTH);

        parentView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                currentPage = 0;
                getClassify(currentPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                currentPage++;
                getClassify(currentPage);
            }
        });

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on key-up, or when there is no key event (event is null), so a
                // single IME press doesn't fire twice; empty text shows a hint instead. The
                // listener always returns true and consumes the action.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int keyEventAction = (event != null ? event.getAction() : KeyEvent.ACTION_UP);
                    if (keyEventAction == KeyEvent.ACTION_UP) {
                        if (TextUtils.isEmpty(et_search.getText())) {
                            CustomDialog.showHintDialog(getContext(), "请输入您要搜索的内容");
                        } else {
                            Intent intent = new Intent(getContext(), SearchActivity.class);
                            intent.putExtra("search", et_search.getText().toString());
                            intent.putExtra("from", COMMON_PRODUCT);
                            startActivity(intent);
                        }
                        return true;
                    }
                }
                return true;
            }
        });

        // These three requests run at the same time, and their responses may arrive in any order.
        getBanner();
        getClassify(currentPage);
        getSekillProductList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set:
                showSetPopupwindow();
                break;
            // Opens the product list in flash-sale mode; no category name or number is passed.
            case R.id.moreSekillTextView:
                Intent intent = new Intent(getActivity(), ClassifyProductListActivity.class);
                intent.putExtra("from", SECKILL_PRODUCT);
                startActivity(intent);
                break;
            // Clearing only resets the label and preferences; the requests still use the old
            // filters until btn_submit copies the preferences into the filter fields and
            // refetches.
            case R.id.ibtn_clear_brand:
                brandName.setText("所有品牌");
                ShopSharePreferences.setBrandCode("");
                ShopSharePreferences.setBrandName("");
                break;
            case R.id.ibtn_clear_city:
                cityName.setText("所有城市");
                ShopSharePreferences.setCityCode("");
                SysConfigSharedPreferences.setCityCodeExtra("");
                break;
            // Applying the filters restarts paging at 0 and reloads banner, classify and
            // flash-sale data, then closes the popup.
            case R.id.btn_submit:
                cityNameString = ShopSharePreferences.getCityCode();
                brandCodeString = ShopSharePreferences.getBrandCode();

                currentPage = 0;
                getClassify(currentPage);
                getBanner();
                getSekillProductList();


                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                break;
            // The city and brand pickers are started for a result, and onActivityResult writes
            // their choice into the popup labels and the preferences.
            case R.id.tv_city_pop:
                Intent cityIntent = new Intent();
                cityIntent.setClass(activity, SelectCityActivity.class);
                cityIntent.putExtra("local", cityName.getText().toString());
                cityIntent.putExtra("SHOP", "SHOP");
                startActivityForResult(cityIntent, StartActivityRequestCode.REQ_SELECT_CITY);
                break;
            case R.id.tv_brand_pop:
                Intent intent1 = new Intent(getActivity(), SelectAutoBrandActivity.class);
                intent1.putExtra("SHOP", "SHOP");
                startActivityForResult(intent1, StartActivityRequestCode.REQ_SELECT_BRAND);
                break;
        }
    }


    /**
     * Routes a banner tap by entry type: "CGAPRODUCT" opens product detail with the target as
     * product code, and any other type opens BannerActivity with the target passed as "TARGET".
     */
    class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
                Intent intent = new Intent();

                if(bannerlistBean.get(position).getType().equalsIgnoreCase("CGAPRODUCT")){
                    intent.setClass(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("code",bannerlistBean.get(position).getTarget());
                }else{
                    intent.setClass(getActivity(), BannerActivity.class);
                    intent.putExtra("TARGET",bannerlistBean.get(position).getTarget());
                }
                getActivity().startActivity(intent);

        }
    }

    /**
     * get banner image source
     */
    private void getBanner() {
        GHApi.getInstance(getActivity()).getBannerImage()
                .subscribe(new BaseSubscriber<com.obrerio.hyc.bean.shop.Banner>() {
                    @Override
                    public void onNext(com.obrerio.hyc.bean.shop.Banner o) {
                        initBannerView(o);

                    }

                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(getActivity(), e.getMessage());
                    }
                });
    }

    /**
     * Rebuilds both parallel banner lists from the response before restarting the carousel, so
     * click positions match the shown images.
     */
    private void initBannerView(com.obrerio.hyc.bean.shop.Banner imgs) {
        bannerlistBean.clear();
        bannerlistBean.addAll(imgs.getBannerlist());
        bannerView.setIndicatorGravity(Gravity.CENTER);
        bannerView.setOffscreenPageLimit(1);
        bannerList.clear();
        for (com.obrerio.hyc.bean.shop.Banner.BannerlistBean bannerlistBean : imgs.getBannerlist()) {
            bannerList.add(bannerlistBean.getImage());
        }
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setImages(bannerList);
        bannerView.start();
        bannerView.startAutoPlay();
        // With no banners a default image is set as the background, but only on API 16 and later,
        // because View.setBackground needs that level.
        if (imgs.getBannerlist().size() == 0){
            if (Build.VERSION.SDK_INT >= 16) {
                bannerView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.default_store_detail));
            }
        }
        bannerView.setOnBannerListener(new BannerClickListener());
    }


    /**
     * The parameter shadows the field, so the callbacks know which page this request was for even
     * if the user has pulled again since. The loading dialog appears only for page 0, so appending
     * pages shows just the pull indicator.
     */
    private void getClassify(final int currentPage) {
        if (currentPage == 0) {
            showLoadingDialog("");
        }

        GHApi.getInstance(getActivity()).
                getHomepageClassify(cityNameString, brandCodeString, "", currentPage)
                .subscribe(new BaseSubscriber<HomeClassifyRes>() {
                    @Override
                    public void onNext(HomeClassifyRes homeClassifyRes) {
                        dismissLoadingDialog();
                        // The fragment may have been detached before the response arrived, and
                        // getString and Glide below need an attached activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (categories == null || categories.size() == 0) {
                            // 如果集合的长度小于等于4的时候就直接使用了不用改动
                            if (homeClassifyRes.getHomeCategories().size() > 4) {
                                categories.addAll(homeClassifyRes.getHomeCategories().subList(0, 3));
                                HomeCategory homeCategory = new HomeCategory();
                                homeCategory.setBrandCode("-1");
                                homeCategory.setBrandName(getString(R.string.moreCategory));
                                homeCategory.setBrandMinLogo("https://store.example/images/apps/more.png");
                                categories.add(homeCategory);
                            } else {
                                // This replaces the field with the response's list instead of
                                // copying it.
                                categories = homeClassifyRes.getHomeCategories();
                            }

                            categoryAdapter.setData(categories);
                            categoryAdapter.notifyDataSetChanged();
                            classifyTitle.setText(homeClassifyRes.getHomeCategoryName());
                        }

                        // Page 0 replaces the products, and later pages are appended after the
                        // existing ones.
                        if (currentPage == 0) {
                            products.clear();
                        }

                        Glide.with(getActivity()).load(homeClassifyRes.getImage())
                                .placeholder(R.color.white)
                                .into(classifyBg);
                        products.addAll(homeClassifyRes.getProducts());
                        productRecyclerAdapter.notifyDataSetChanged();
                        parentView.onRefreshComplete();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // Rolls the field page back only when the failed request is still the
                        // latest one. For example, if page 2 fails while currentPage is 2, it
                        // returns to 1, so the next pull-up asks for page 2 again.
                        if (currentPage > 0 && ShopMainFragment.this.currentPage == currentPage) {
                            ShopMainFragment.this.currentPage--;
                        }
                        parentView.setRefreshing(false);

                    }
                });
    }


    /**
     * Loads the flash-sale strip for the current brand and city filters. The strip stays hidden
     * when there are no products or the response status is already 2 (ended). Errors are ignored
     * and leave the strip as it was.
     */
    private void getSekillProductList() {
        GHApi.getInstance(getActivity()).getSekillProduct(brandCodeString, cityNameString, 0, "", 4, "", "", "")
                .subscribe(new BaseSubscriber<SekillRes>() {
                    @Override
                    public void onNext(SekillRes sekillRes) {
                        if (sekillRes.getProducts() == null || sekillRes.getProducts().size() == 0
                                || sekillRes.getStatus() == 2) {
                            sekillView.setVisibility(View.GONE);
                        } else {
                            sekillView.setVisibility(View.VISIBLE);
                            initSekillData(sekillRes);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                    }
                });
    }

    /**
     * Builds a fresh popup on each tap and rebinds cityName/brandName to its labels. An empty
     * preference is shown as the "all cities" or "all brands" text.
     */
    private void showSetPopupwindow() {
        popview = View.inflate(getContext(), R.layout.pop_shop_set, null);
        cityName = (TextView) popview.findViewById(R.id.tv_city_pop);
        brandName = (TextView) popview.findViewById(R.id.tv_brand_pop);
        popview.findViewById(R.id.ibtn_clear_brand).setOnClickListener(this);
        popview.findViewById(R.id.ibtn_clear_city).setOnClickListener(this);
        popview.findViewById(R.id.btn_submit).setOnClickListener(this);

        cityName.setText(TextUtils.isEmpty(ShopSharePreferences.getCityCode()) ? "所有城市" : ShopSharePreferences.getCityCode());
        brandName.setText(TextUtils.isEmpty(ShopSharePreferences.getBrandName()) ? "所有品牌" : ShopSharePreferences.getBrandName());

        cityName.setOnClickListener(this);
        brandName.setOnClickListener(this);

        //   设置PopupWindow
        popupWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // With outside touch and focus enabled, the interceptor below gets ACTION_OUTSIDE and
        // closes the popup itself. The view below the search bar is visible only while the popup
        // is showing, and onDismiss hides it again.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_pop_shopset));
        ll_below_search.setVisibility(View.VISIBLE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_below_search.setVisibility(View.GONE);
            }
        });
        //     将popupWindow显示在搜索栏下方
        popupWindow.showAsDropDown(llSearch);
    }


    /**
     * Both request codes are started only from the popup's labels, so cityName and brandName have
     * been set before a result arrives. The city result's "cityName" extra is stored as the city
     * code and the extra city value, and the brand result updates the code and the name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择城市后
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_CITY) {
            String cityNameGet = data.getStringExtra("cityName");
            cityName.setText(cityNameGet);
            ShopSharePreferences.setCityCode(cityNameGet);
            SysConfigSharedPreferences.setCityCodeExtra(cityNameGet);
        }

        // 选择品牌后
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_BRAND) {
            brandName.setText(data.getStringExtra("brandName"));
            ShopSharePreferences.setBrandCode(data.getStringExtra("brandCode"));
            ShopSharePreferences.setBrandName(data.getStringExtra("brandName"));

        }
    }


    /**
     * Stops any running countdown before it replaces the flash-sale data, so reloading the strip
     * after a filter change never leaves two timers updating the same TextView.
     */
    void initSekillData(SekillRes res) {
        sekillData.clear();
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        sekillData.addAll(res.getProducts());
        sekillAdapter.notifyDataSetChanged();
        spikeTitle.setText(res.getActivityName());

        Glide.with(getActivity()).load(res.getImage())
                .placeholder(R.color.themeColor)
                .into(sekillBg);

        startTime = DateUtils.getTimeSnapshotFromDateString(res.getStartTime());
        serverTime = DateUtils.getTimeSnapshotFromDateString(res.getServerTime());
        endTime = DateUtils.getTimeSnapshotFromDateString(res.getEndTime());
        status = res.getStatus();

        // The interval is subscribed on the IO scheduler and observed on the main thread, so the
        // TextView updates are made on the UI thread.
        countDownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // 显示时间
                        serverTime += 1000;
                        // The phase only moves forward, and by at most one step per tick. Example:
                        // with startTime - serverTime = 1500 ms, the first tick leaves 500 ms, so
                        // status stays 0; the next gives -500, so status becomes 1 and endTime is
                        // checked from then on. Once endTime - serverTime is not positive, status
                        // becomes 2.
                        status = status == 0 ?
                                startTime - serverTime > 0 ? 0 : 1
                                :
                                endTime - serverTime > 0 ? 1 : 2;

                        if (status == 0) {
                            countDownTextView.setText(String.format("距开始 %s",
                                    DateUtils.formatCountDownTimeSnap(startTime - serverTime)));
                        } else if (status == 1) {
                            countDownTextView.setText(String.format("距结束 %s",
                                    DateUtils.formatCountDownTimeSnap(endTime - serverTime)));
                        } else {
                            // Once the sale has ended, the strip is hidden and the timer stops
                            // itself, so no further ticks arrive.
                            sekillView.setVisibility(View.GONE);
                            countDownSubscription.unsubscribe();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }


    /**
     * Stops the countdown so the interval no longer touches this fragment's views after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }

    }
}
