/*
 * Builds the shop home screen: a banner carousel, a sticky tab strip over a three-page ViewPager,
 * a search box and a drop-down popup that edits city and brand filters. Pull-to-refresh hands each
 * refresh to the child fragment on the current page, and that child calls back to close the
 * header. Filter choices are written to shared preferences as soon as they are picked, and the
 * popup's submit button only broadcasts a "SAVE" notice. The isRunning flag is set in initDatas
 * and cleared in onDestroy, so that late banner network callbacks are dropped. The popup content
 * view is inflated once and reused each time the popup opens.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.base.LazyFragment;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.RefreshCompleteListenter;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.shop.BannerActivity;
import com.obrerio.hyc.ui.activity.shop.SearchActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.ShopPagerAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.GlideImageLoader;
import com.gxz.library.StickyNavLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeShopFragment extends BaseFragment {

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.iv_shop_collect)
    ImageView ivShopCollect;
    @BindView(R.id.iv_shop_recommend)
    ImageView ivShopRecommend;
    @BindView(R.id.iv_shop_store)
    ImageView ivShopStore;
    @BindView(R.id.ll_shop_collect)
    LinearLayout llShopCollect;
    @BindView(R.id.ll_shop_recommend)
    LinearLayout llShopRecommend;
    @BindView(R.id.ll_shop_store)
    LinearLayout llShopStore;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.id_stick)
    StickyNavLayout stickyNavLayout;
    @BindView(R.id.id_stickynavlayout_indicator)
    LinearLayout llTabPager;
    @BindView(R.id.ll_search2)
    LinearLayout llSearch2;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vpHomeShop;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_below_search)
    LinearLayout llBelowSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Page order in this list sets the ViewPager indices: 0 is recommend, 1 is collect and 2 is
     * store. The switch statements in onRefreshBegin, onPageSelected and onClick all rely on that
     * order.
     */
    private ArrayList<LazyFragment> fragments = new ArrayList<>();
    private RecommendFragment recommendFragment;
    private CollectFragment collectFragment;
    private StoreFragment storeFragment;
    private View popview;
    private TextView tvCity;
    private ImageButton btnCityClear;
    private ImageButton btnBrandClear;
    private LinearLayout btnSubmit;
    private String cityName;
    private String brandCode;
    @BindView(R.id.banner2)
    Banner banner2;
    /**
     * Kept so that a banner click position can be mapped back to its entry's type and target.
     */
    private List<com.obrerio.hyc.bean.shop.Banner.BannerlistBean> bannerlist;
    private AddMyCarSuccessReceiver receiver;
    private UserInfo.MycarType currentMyCarType;
    private TextView tvBrandPop;
    /**
     * Guards the asynchronous banner callbacks. They return early once onDestroy has set this to
     * false.
     */
    private boolean isRunning;
    /**
     * A new window is created on each showSetPopupwindow call. The submit handler dismisses
     * whichever window was created last.
     */
    private PopupWindow popupWindow;
    @Override
    public void initDatas() {
        isRunning = true;

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The banner is sized to one third of the screen width, for example 1080 px wide gives 360
        // px high. Integer division drops any remainder.
        banner2.getLayoutParams().height = (screenWidth / 3);

        // The banner is requested only when a network is connected at this point. Otherwise it
        // stays empty and nothing here retries.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            getBanner();
        }

        // This receiver is registered on the host activity and is unregistered in onDestroy. The
        // two calls must stay paired.
        receiver = new AddMyCarSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        getActivity().registerReceiver(receiver, intentFilter);
        // The popup content is inflated once here, so the labels set below stay the same across
        // every opening of the popup.
        popview = View.inflate(getContext(), R.layout.pop_shop_set, null);
        tvCity = (TextView) popview.findViewById(R.id.tv_city_pop);
        tvBrandPop = (TextView) popview.findViewById(R.id.tv_brand_pop);
        btnCityClear = (ImageButton) popview.findViewById(R.id.ibtn_clear_city);
        btnBrandClear = (ImageButton) popview.findViewById(R.id.ibtn_clear_brand);
        btnSubmit = (LinearLayout) popview.findViewById(R.id.btn_submit);

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "onlineSetCity");
                Intent intent = new Intent();
                // The current city label goes out as "local", and the "SHOP" extra marks that the
                // picker was started from this screen. The result comes back in onActivityResult
                // under REQ_SELECT_CITY.
                intent.setClass(activity, SelectCityActivity.class);
                intent.putExtra("local", tvCity.getText().toString());
                intent.putExtra("SHOP", "SHOP");
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
            }
        });

        // onActivityResult stores the chosen city name under this preference. An empty value is
        // how "all cities" and "all brands" are represented, so it maps back to those default
        // labels.
        String shopCityCode = ShopSharePreferences.getCityCode();
        String shopBrandName = ShopSharePreferences.getBrandName();
        tvCity.setText(!TextUtils.isEmpty(shopCityCode) ? shopCityCode : "所有城市");
        tvBrandPop.setText(!TextUtils.isEmpty(shopBrandName) ? shopBrandName : "所有品牌");
        tvBrandPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "onlineSetBrand");
                Intent brandIntent = new Intent(getActivity(), SelectAutoBrandActivity.class);
                brandIntent.putExtra("SHOP", "SHOP");
                startActivityForResult(brandIntent, StartActivityRequestCode.REQ_SELECT_BRAND);
            }
        });
        btnCityClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing writes empty strings to both city preferences, which the empty check in
                // initDatas turns back into the "all cities" label on the next start.
                tvCity.setText("所有城市");
                ShopSharePreferences.setCityCode("");
                SysConfigSharedPreferences.setCityCodeExtra("");
            }
        });
        btnBrandClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvBrandPop.setText("所有品牌");
                // Brand code and name are cleared together, so the next start shows the "all
                // brands" label.
                ShopSharePreferences.setBrandCode("");
                ShopSharePreferences.setBrandName("");
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filters are already persisted when each one is chosen. Submit only sends a
                // package-scoped "SAVE" broadcast so that listeners in this app can reload, and
                // then closes the popup.
                T.showShort(getContext(), "已保存修改");
                Intent intent = new Intent();
                intent.setAction("SAVE");
                intent.setPackage(getActivity().getPackageName());
                getActivity().sendBroadcast(intent);
                popupWindow.dismiss();
            }
        });

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives as IME_NULL with both a DOWN and an UP event. Only
                // the UP event starts the search, so one key press opens SearchActivity once. The
                // soft keyboard's search action may pass a null event, which is treated as UP. The
                // handler returns true in every branch, so the key is always consumed.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int action = event != null ? event.getAction() : KeyEvent.ACTION_UP;
                    if (action == KeyEvent.ACTION_UP) {
                        if (TextUtils.isEmpty(etSearch.getText())) {
                            CustomDialog.showHintDialog(getContext(),"请输入您要搜索的内容");
                            return true;
                        }
                            Intent intent=new Intent(getContext(), SearchActivity.class);
                            intent.putExtra("search",etSearch.getText().toString());
                            startActivity(intent);
                    }
                }
                return true;
            }
        });


        //刷新
        refreshLayout.setEnabled(true);
        // The last-update time shown in the header is tracked per this fragment.
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the sticky layout is scrolled fully to the
                // top. This keeps the pull gesture from fighting the sticky header.
                return stickyNavLayout.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each child fragment gets a callback that ends the header animation when its load
                // finishes. A page index outside 0 to 2 matches no case, so refreshComplete is
                // never called.
                switch (vpHomeShop.getCurrentItem()) {
                    case 0:
                        recommendFragment.Refresh(new RefreshCompleteListenter() {
                            @Override
                            public void RefreshComplete() {
                                refreshLayout.refreshComplete();
                            }
                        });
                        break;
                    case 1:
                        collectFragment.Refresh(new RefreshCompleteListenter() {
                            @Override
                            public void RefreshComplete() {
                                refreshLayout.refreshComplete();
                            }
                        });
                        break;
                    case 2:
                        storeFragment.Refresh(new RefreshCompleteListenter() {
                            @Override
                            public void RefreshComplete() {
                                refreshLayout.refreshComplete();
                            }
                        });
                        break;
                }
            }
        });


        // The header must be pulled to 1.2 times its height. Because pull-to-refresh is off, the
        // refresh fires on release and not while pulling, and the header stays visible until
        // refreshComplete.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // The 150 ms delay lets layout settle before autoRefresh runs onRefreshBegin for the
        // current page (page 0 on first load) to fetch initial content.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);

        stickyNavLayout.setOnStickStateChangeListener(onStickStateChangeListener);
    }

    /**
     * Pull-to-refresh is enabled only while the sticky header is fully expanded (percent 0). Any
     * scroll into the sticky area turns it off, which works alongside checkCanDoRefresh.
     */
    private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener=new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void scrollPercent(float percent) {
            if (percent==0)
            {
                refreshLayout.setEnabled(true);
            }
            else
            {
                refreshLayout.setEnabled(false);
            }
        }

        @Override
        public void isStick(boolean isStick) {

        }
    };

    @Override
    public void configViews() {
        cityName = SysConfigSharedPreferences.getCityCodeExtra();
        // These adds must keep the recommend, collect, store order, because tab ids and refresh
        // dispatch use indices 0, 1 and 2.
        vpHomeShop.setFocusable(false);
        recommendFragment = new RecommendFragment();
        collectFragment = new CollectFragment();
        storeFragment = new StoreFragment();
        fragments.add(recommendFragment);
        fragments.add(collectFragment);
        fragments.add(storeFragment);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        vpHomeShop.setLongClickable(true);
        vpHomeShop.setAdapter(new ShopPagerAdapter(getChildFragmentManager(), fragments));
        // Swiping between pages updates the tab highlighting here. A tap on an already-current tab
        // is handled in onClick instead.
        vpHomeShop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        ChangeState(R.id.ll_shop_recommend);
                        break;
                    case 1:
                        ChangeState(R.id.ll_shop_collect);
                        break;
                    case 2:
                        ChangeState(R.id.ll_shop_store);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so it reflects a brand chosen on another screen while this
        // fragment was paused.
        brandCode = ShopSharePreferences.getBrandCode();
    }

    private void getBanner() {
        // Network results may arrive after the fragment is destroyed, so both onError and onNext
        // check isRunning first. The error hint is posted to the UI thread through the host
        // activity.
        GHApi.getInstance(getActivity()).getBanner()
                .subscribe(new BaseSubscriber<com.obrerio.hyc.bean.shop.Banner>() {
                    @Override
                    protected void onError(ApiException ex) {
                        if(!isRunning){
                            return;
                        }
                        final String message=ex.getMessage();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialog.showHintDialog(getContext(), message);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(com.obrerio.hyc.bean.shop.Banner carouselEntity) {
                        if(!isRunning){
                            return;
                        }
                        initBanner(carouselEntity);
                    }

                });
    }

    /**
     * Image URLs are copied in list order, so banner position N matches bannerlist index N for the
     * click handler. An empty list starts an empty banner and, on API 16 and above (where
     * View.setBackground exists), shows a default drawable.
     */
    private void initBanner(com.obrerio.hyc.bean.shop.Banner carouselEntity) {
        banner2.setIndicatorGravity(Gravity.CENTER);
        banner2.setOffscreenPageLimit(1);
        bannerlist = carouselEntity.getBannerlist();
        ArrayList<String> imagelist = new ArrayList<>();
        for (int i = 0; i < carouselEntity.getBannerlist().size(); i++) {
            imagelist.add(carouselEntity.getBannerlist().get(i).getImage());
        }
        banner2.setImageLoader(new GlideImageLoader());
        banner2.setImages(imagelist);
        banner2.start();
        banner2.startAutoPlay();
        if(carouselEntity.getBannerlist().size()==0&& Build.VERSION.SDK_INT>=16){
            banner2.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.default_store_detail));
        }
        banner2.setOnBannerListener(new OnBannnerClicke());//图片点击监听
    }

    /**
     * This listener is attached in initBanner after bannerlist is assigned, so clicks index the
     * most recently loaded list.
     */
    class OnBannnerClicke implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            Intent intent=new Intent();
            // The zero-based click position indexes bannerlist directly. "CGAPRODUCT"
            // entries open product detail with the target as code; all other types open
            // BannerActivity.
            if(bannerlist.get(position).getType().equalsIgnoreCase("CGAPRODUCT")){
                intent.setClass(getActivity(), ShopDetailActivity.class);
                intent.putExtra("code",bannerlist.get(position).getTarget());
            }else{
                intent.setClass(getActivity(), BannerActivity.class);
                intent.putExtra("TARGET",bannerlist.get(position).getTarget());
            }
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the base teardown. Clearing isRunning then makes any
        // still-pending banner callback return without touching views.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
        isRunning=false;
    }

    /**
     * Exactly one tab gets the theme background with white text and a white icon. The other two
     * are reset to a white background, dark text and black icons, and each switch logs an
     * analytics event. An id not listed here changes nothing.
     */
    private void ChangeState(int id) {
        switch (id) {
            case R.id.ll_shop_recommend:
                MobclickAgent.onEvent(getActivity(), "onlineProductRecommend");
                llShopRecommend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                llShopCollect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                llShopStore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvStoreRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                ivShopRecommend.setImageResource(R.drawable.online_shopping_mall_recommended_explosive_white);
                ivShopCollect.setImageResource(R.drawable.online_shopping_mall_popular_collection_black);
                ivShopStore.setImageResource(R.drawable.online_shopping_mall_store_recommended_black);
                break;
            case R.id.ll_shop_collect:
                MobclickAgent.onEvent(getActivity(), "onlineCollectionRecommend");
                llShopRecommend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                llShopCollect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                llShopStore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
                tvStoreRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                ivShopRecommend.setImageResource(R.drawable.online_shopping_mall_recommended_explosive_black);
                ivShopCollect.setImageResource(R.drawable.online_shopping_mall_popular_collection_white);
                ivShopStore.setImageResource(R.drawable.online_shopping_mall_store_recommended_black);
                break;
            case R.id.ll_shop_store:
                MobclickAgent.onEvent(getActivity(), "onlineStoreRecommend");
                llShopRecommend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                llShopCollect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                llShopStore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black3));
                tvStoreRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
                ivShopRecommend.setImageResource(R.drawable.online_shopping_mall_recommended_explosive_black);
                ivShopCollect.setImageResource(R.drawable.online_shopping_mall_popular_collection_black);
                ivShopStore.setImageResource(R.drawable.online_shopping_mall_store_recommended_white);
                break;
        }
    }

    @OnClick({R.id.iv_set, R.id.ll_shop_collect, R.id.ll_shop_store, R.id.ll_shop_recommend,R.id.dummy_view1})
    public void onClick(View view) {
        // dummy_view1 is bound to this handler but matches no case, so its clicks are ignored.
        switch (view.getId()) {
            case R.id.iv_set:
                showSetPopupwindow();
                break;
            case R.id.ll_shop_recommend:
                if (vpHomeShop.getCurrentItem() == 0) {
                    ChangeState(R.id.ll_shop_recommend);
                }
                // ChangeState is applied directly only when the tapped tab is already the current
                // page, because onPageSelected does not fire then.
                vpHomeShop.setCurrentItem(0);
                break;
            case R.id.ll_shop_collect:
                if (vpHomeShop.getCurrentItem() == 1) {
                    ChangeState(R.id.ll_shop_collect);
                }
                vpHomeShop.setCurrentItem(1);
                break;
            case R.id.ll_shop_store:
                if (vpHomeShop.getCurrentItem() == 2) {
                    ChangeState(R.id.ll_shop_store);
                }
                vpHomeShop.setCurrentItem(2);
                break;
        }
    }

    private void showSetPopupwindow() {
        // The window wraps the shared popview and takes focus, so it can receive touches.
        // llBelowSearch is shown while it is open and hidden again in onDismiss.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.shape_pop_shopset));
        llBelowSearch.setVisibility(View.VISIBLE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the window dismiss it and are consumed. Every other touch
                // returns false so the popup's own views handle it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llBelowSearch.setVisibility(View.GONE);
            }
        });
        // The popup is anchored just below the search row.
        popupWindow.showAsDropDown(llSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only on RESULT_OK. A cancelled picker leaves the labels and
        // preferences unchanged. The city name is written to both the shop and system preferences,
        // matching what the clear button resets.
        if (resultCode==Activity.RESULT_OK&& requestCode == StartActivityRequestCode.REQ_SELECT_CITY) {
            String city = data.getStringExtra("cityName");
            tvCity.setText(city);
            ShopSharePreferences.setCityCode(city);
            SysConfigSharedPreferences.setCityCodeExtra(city);
        }
        if (resultCode==Activity.RESULT_OK&& requestCode == StartActivityRequestCode.REQ_SELECT_BRAND) {
            String cartype = data.getStringExtra("brandName");
            tvBrandPop.setText(cartype);
            // Brand code and name are stored separately. The name feeds the label on the next
            // start, through the empty check in initDatas.
            ShopSharePreferences.setBrandCode(data.getStringExtra("brandCode"));
            ShopSharePreferences.setBrandName(data.getStringExtra("brandName"));
        }
    }

    /**
     * Handles the add-car broadcast registered in initDatas. The popup's brand label is set from
     * the brand code of the car sent in "selectCar".
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                currentMyCarType = (UserInfo.MycarType) intent.getSerializableExtra("selectCar");
                tvBrandPop.setText(currentMyCarType.getBrandCode());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields marked @BindView are populated here. Anything that touches them must run
        // after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, holding every view bound above.
        return R.layout.fragment_shop_home;
    }

    /**
     * Waits two seconds on a background thread, then ends the refresh animation on the UI thread
     * in onPostExecute.
     */
    private class Work extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            SystemClock.sleep(2 * 1000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refreshLayout.refreshComplete();
        }
    }
}
