/*
 * Shows a paged product list for one category, or a flash-sale list when the "from" extra says so,
 * with a keyword search box, four sort buttons and a popup filter for city and brand. Every reload
 * path (initial load, keyboard search, pull down, pull up, sort tap, popup submit) sets
 * currentPage and calls getProductList. getProductList reads the city and brand codes from
 * ShopSharePreferences and picks the API call by mode. It then replaces or appends to the shared
 * products list that the adapter draws. In flash-sale mode, the first page also starts a
 * one-second ticker that advances a local server time and pushes a status into the adapter.
 * cityName and brandName exist only after showSetPopupwindow has run.
 */
package com.obrerio.hyc.ui.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.HomeClassifyProduct;
import com.obrerio.hyc.bean.shop.SekillRes;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.ProductRecyclerAdapter;
import com.obrerio.hyc.ui.fragment.shop.OnRecyclerItemClickListener;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.EmojiTextWatcher;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.DrawableTextView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassifyProductListActivity extends BaseActivity implements View.OnClickListener {
	
	@BindView(R.id.tbt)
	TopBarTitle tbt;
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.button1)
	DrawableTextView button1;
	@BindView(R.id.button2)
	DrawableTextView button2;
	@BindView(R.id.button3)
	DrawableTextView button3;
	@BindView(R.id.button4)
	DrawableTextView button4;
	@BindView(R.id.productList)
	RecyclerView productList;
	@BindView(R.id.sv_search)
	PullToRefreshScrollView parentView;
	@BindView(R.id.iv_set)
	ImageView iv_set;
	@BindView(R.id.ll_below_search)
	View ll_below_search;
	@BindView(R.id.ll_search)
	LinearLayout llSearch;
	/**
	 * The four sort buttons in order; SelectConditionListener resets each of them to the
	 * unselected look before highlighting the tapped one.
	 */
	private ArrayList<TextView> selectConditionBtnArray = new ArrayList<>();
	private SelectConditionListener selectConditionListener;
	/**
	 * Id of the last tapped sort button; it starts at 0, so the first tap on any button takes the
	 * new-button branch.
	 */
	private int lastClickedBtnId;
	LinearLayoutManager linearLayoutManager;
	private ProductRecyclerAdapter productRecyclerAdapter;
	/**
	 * Sort key sent with each request: empty for none, a field name after one tap, the same name
	 * ending in "!" after a second tap on the same button.
	 */
	private String sort = "";
	/**
	 * Reset to 0 for a fresh load and stepped back on a failed load-more, so the next pull-up asks
	 * for the same page again.
	 */
	private int currentPage;//从0开始
	/**
	 * Values of the "from" extra; getProductList sends any value other than COMMON_PRODUCT to the
	 * flash-sale endpoint.
	 */
	private final int COMMON_PRODUCT = 0;
	private final int SECKILL_PRODUCT = 1;
	private int from;
	private String titleName;
	private String categoryNumber;
	private View popview;
	/**
	 * Views inside the popup, assigned only in showSetPopupwindow and replaced each time it opens.
	 */
	TextView cityName, brandName;
	private PopupWindow popupWindow;

    /**
     * Reads mode, category and title from the intent, wires the title bar, sort buttons and filter
     * icon, installs the adapter, then loads page 0.
     */
    @Override
    protected void initData() {
		//限制不能输入表情
		et_search.addTextChangedListener(new EmojiTextWatcher(this, "", Integer.MAX_VALUE - 1, et_search));
		Intent intent = getIntent();
		from = intent.getIntExtra("from", COMMON_PRODUCT);
		titleName = intent.getStringExtra("categoryName");
		categoryNumber = intent.getStringExtra("categoryNumber");
		if(TextUtils.isEmpty(titleName)){
			tbt.setTitleText("商品列表");
		}else{
			tbt.setTitleText(titleName);
		}
		
		tbt.setLeft(true);
		tbt.setRight(false);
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
		
		
		selectConditionBtnArray.add(button1);
		selectConditionBtnArray.add(button2);
		selectConditionBtnArray.add(button3);
		selectConditionBtnArray.add(button4);
		selectConditionListener = new SelectConditionListener();
		button1.setOnClickListener(selectConditionListener);
		button2.setOnClickListener(selectConditionListener);
		button3.setOnClickListener(selectConditionListener);
		button4.setOnClickListener(selectConditionListener);
		iv_set.setOnClickListener(this);
		
		// Vertical scrolling is turned off, so scrolling and pull gestures are left to the outer
		// PullToRefreshScrollView; auto-measure lets the list take its full content height inside
		// it.
		linearLayoutManager = new LinearLayoutManager(ClassifyProductListActivity.this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		linearLayoutManager.setAutoMeasureEnabled(true);
		productList.setLayoutManager(linearLayoutManager);
		productRecyclerAdapter = new ProductRecyclerAdapter();
		// The adapter holds the same list object that getProductList clears and fills, so each
		// notifyDataSetChanged shows its current contents.
		productRecyclerAdapter.setData(products);
		if (from == SECKILL_PRODUCT) {
			productRecyclerAdapter.setSeckill(true);
		}
		productRecyclerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
			@Override
			public void onItemClickListener(int position) {
				Intent intent = new Intent(ClassifyProductListActivity.this, ShopDetailActivity.class);
				intent.putExtra("code", products.get(position).getProductCode());
				startActivity(intent);
			}

			@Override
			public void onItemChildViewClickListener(int position, int viewId) {
				// Adding to the cart needs a logged-in user; otherwise a confirm dialog offers the
				// login screen and no request is sent.
				if (!UserInfoSharedPreferences.isLogin()) {
					CustomDialog.confirmDialog(ClassifyProductListActivity.this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent(ClassifyProductListActivity.this, LoginActivity.class);
							startActivity(intent);
						}
					});
					return;
				}
				showLoadingDialog("");
				String productCode = products.get(position).getProductCode();
				// Adds one unit of the tapped product; the loading dialog is closed on both
				// success and error.
				GHApi.getInstance(ClassifyProductListActivity.this).AddcarItem(productCode, 1L).subscribe(new BaseSubscriber<AddCartItem>() {
					@Override
					public void onNext(AddCartItem addCartItem) {
						dismissLoadingDialog();
						CustomDialog.showHintDialog(ClassifyProductListActivity.this, "添加购物车成功");
					}

					@Override
					protected void onError(ApiException e) {
						dismissLoadingDialog();
						CustomDialog.showHintDialog(ClassifyProductListActivity.this, e.getMessage());
					}
				});
			}
		});
		productList.setAdapter(productRecyclerAdapter);
		getProductList();
	}

	/**
	 * Handles the filter icon and the views inside the popup. Submit reloads page 0 with whatever
	 * city and brand are now stored, then closes the popup. The clear buttons only reset the
	 * stored values and labels, so the list changes only after submit.
	 */
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
			case R.id.btn_submit:
				currentPage = 0;
				getProductList();
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			case R.id.tv_brand_pop:
				Intent intent1 = new Intent(this, SelectAutoBrandActivity.class);
				intent1.putExtra("SHOP", "SHOP");
				startActivityForResult(intent1, StartActivityRequestCode.REQ_SELECT_BRAND);
				break;
			case R.id.tv_city_pop:
				Intent intent = new Intent();
				intent.setClass(this, SelectCityActivity.class);
				// Passes the label text, which is either the stored city value or the all-cities
				// placeholder.
				intent.putExtra("local", cityName.getText().toString());
				intent.putExtra("SHOP", "SHOP");
				startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
				break;
			case R.id.iv_set:
				showSetPopupwindow();
				break;
			case R.id.ibtn_clear_brand:
				brandName.setText("所有品牌");
				// Both the brand code and the brand name are cleared, because requests read the
				// code and the popup label reads the name.
				ShopSharePreferences.setBrandCode("");
				ShopSharePreferences.setBrandName("");
				break;
			case R.id.ibtn_clear_city:
				cityName.setText("所有城市");
				// Only the city code is stored, and the popup shows that code directly as its
				// label.
				ShopSharePreferences.setCityCode("");
				break;
			default:
				break;
        }
    }

    /**
     * Sets up the keyboard search action and pull-to-refresh in both directions.
     */
    @Override
    protected void configViewss() {
		//设置搜索
		et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
							|| actionId == EditorInfo.IME_ACTION_SEARCH) {
					// A key event comes on both down and up, so only up, or a null event from a
					// soft-keyboard action, runs the search once per press.
					if (event == null ? true : event.getAction() == KeyEvent.ACTION_UP) {
						// Empty text shows a hint instead of searching. Every path returns true,
						// so the editor action is always consumed.
						if (TextUtils.isEmpty(et_search.getText())) {
							CustomDialog.showHintDialog(ClassifyProductListActivity.this, "请输入您要搜索的内容");
						} else {
							currentPage = 0;
							getProductList();
						}
						return true;
					}
				}
				return true;
			}
		});
		parentView.setMode(PullToRefreshBase.Mode.BOTH);
		parentView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				currentPage = 0;
				getProductList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-up asks for the next page; if that load fails, onError steps currentPage
				// back.
				++currentPage;
				getProductList();
			}
		});
	}
	
	private ArrayList<HomeClassifyProduct> products = new ArrayList<>();
	
	/**
	 * Builds one request from the stored filters, currentPage, sort and search text. Only page 0
	 * shows a loading dialog, so loading more pages does not block the screen. For example, a
	 * failed load of page 3 leaves currentPage at 2.
	 */
	private void getProductList() {
		final String cityCode = ShopSharePreferences.getCityCode();
		final String brandCode = ShopSharePreferences.getBrandCode();
		if(currentPage == 0){
			showLoadingDialog("");
		}
		Observable.just(from).flatMap(new Func1<Integer, Observable<SekillRes>>() {
			@Override
			public Observable<SekillRes> call(Integer integer) {
				// Common mode filters by category number; the other mode calls the flash-sale
				// endpoint without a category.
				if (from == COMMON_PRODUCT) {
					return GHApi.getInstance(ClassifyProductListActivity.this).getProductWithClassifyCode(brandCode ,cityCode, currentPage, categoryNumber, "", sort, et_search.getText().toString());//categoryNumber 是商品得类型
				} else {
					return GHApi.getInstance(ClassifyProductListActivity.this).getSekillProduct(brandCode ,cityCode, currentPage, "", 10, "", sort, et_search.getText().toString());
				}
			}
		}).subscribe(new BaseSubscriber<SekillRes>() {
			@Override
			public void onNext(SekillRes sekillRes) {
				dismissLoadingDialog();
				// Only page 0 clears the list, so pull-down, search and sort replace the results
				// while pull-up appends to them.
				if(currentPage == 0){
					products.clear();
				}
				products.addAll(sekillRes.getProducts());
				productRecyclerAdapter.notifyDataSetChanged();
				// The countdown restarts only from a page-0 response; later pages keep the times
				// already loaded.
				if (from == SECKILL_PRODUCT && currentPage == 0) {
					initCountDown(sekillRes);
				}
				// Stops the pull-to-refresh indicator whichever direction started it.
				parentView.onRefreshComplete();
			}

			@Override
			protected void onError(final ApiException e) {
				dismissLoadingDialog();
				// Rolls back the page that failed; page 0 stays at 0.
				if (currentPage > 0) {
					currentPage--;
				}
				parentView.onRefreshComplete();
			}
		});
	}

	/**
	 * Converts the response's start, server and end times to timestamps and restarts a one-second
	 * ticker. Each tick adds 1000 ms to serverTime before checking. Status 0 stays 0 until
	 * serverTime reaches startTime, then becomes 1. Any non-zero status stays 1 until endTime,
	 * then becomes 2. Example: startTime = serverTime + 2500 with status 0. The immediate first
	 * tick gives +1000 and status 0, the second gives +2000 and status 0, the third gives +3000
	 * and status 1.
	 */
	private void initCountDown(SekillRes sekillRes) {
		startTime = DateUtils.getTimeSnapshotFromDateString(sekillRes.getStartTime());
        serverTime = DateUtils.getTimeSnapshotFromDateString(sekillRes.getServerTime());
		endTime = DateUtils.getTimeSnapshotFromDateString(sekillRes.getEndTime());
		status = sekillRes.getStatus();
		// Cancels an earlier ticker, so a second page-0 load does not leave two timers each adding
		// to serverTime.
		if(countDownSubscription != null){
			countDownSubscription.unsubscribe();
		}
		countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
											  .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						// Time is advanced from the server value in the response, not read from
						// the device clock.
						serverTime += 1000L;
						if (status == 0) {
							if (startTime - serverTime > 0) {
								status = 0;
							} else {
								status = 1;
							}
						} else {
							if (endTime - serverTime > 0) {
								status = 1;
							} else {
								status = 2;
							}
						}
						// Every tick hands the status to the adapter and redraws all rows.
						productRecyclerAdapter.setStatus(status);
						productRecyclerAdapter.notifyDataSetChanged();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	private Subscription countDownSubscription;
	int status;
	long startTime;
	long serverTime;
	long endTime;

	/**
	 * Handles taps on the four sort buttons. The icon on the tapped button depends on whether it
	 * is a new button and on sort before the toggle. The list is then cleared and page 0 reloaded
	 * with the new key.
	 */
	class SelectConditionListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			DrawableTextView tv = (DrawableTextView)v;
			int currentClickedBtnId = v.getId();
			for (TextView textview : selectConditionBtnArray) {
				textview.setTextColor(ContextCompat.getColor(ClassifyProductListActivity.this, R.color.text_black));
				Drawable drawableCompount = getResources().getDrawable(R.drawable.selection_right_icon);
				drawableCompount.setBounds(0, 0, drawableCompount.getMinimumWidth(), drawableCompount.getMinimumHeight());
				textview.setCompoundDrawables(null, null, drawableCompount, null);
			}
			// A button other than the last one always gets the selected_right_icon_themecolor
			// icon.
			if (lastClickedBtnId != currentClickedBtnId) {
				tv.setTextColor(ContextCompat.getColor(ClassifyProductListActivity.this, R.color.themeColor));
				Drawable drawableCompount = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
				drawableCompount.setBounds(0, 0, drawableCompount.getMinimumWidth(), drawableCompount.getMinimumHeight());
				tv.setCompoundDrawables(null, null, drawableCompount, null);
			} else {
				// On a repeat tap, the icon comes from sort before the toggle below. Empty or
				// ending in "!" gives the selected icon, and a plain name gives the selection
				// icon. Example: tapping button2 twice sets "cgaPriceValue" with the selected
				// icon. The second tap finds no "!", so it shows the selection icon and sort
				// becomes "cgaPriceValue!".
				if (TextUtils.isEmpty(sort)) {
					tv.setTextColor(ContextCompat.getColor(ClassifyProductListActivity.this, R.color.themeColor));
					Drawable drawableCompount = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
					drawableCompount.setBounds(0, 0, drawableCompount.getMinimumWidth(), drawableCompount.getMinimumHeight());
					tv.setCompoundDrawables(null, null, drawableCompount, null);
				} else if (sort.endsWith("!")) {
					tv.setTextColor(ContextCompat.getColor(ClassifyProductListActivity.this, R.color.themeColor));
					Drawable drawableCompount = getResources().getDrawable(R.drawable.selected_right_icon_themecolor);
					drawableCompount.setBounds(0, 0, drawableCompount.getMinimumWidth(), drawableCompount.getMinimumHeight());
					tv.setCompoundDrawables(null, null, drawableCompount, null);
				} else {
					tv.setTextColor(ContextCompat.getColor(ClassifyProductListActivity.this, R.color.themeColor));
					Drawable drawableCompount = getResources().getDrawable(R.drawable.selection_right_icon_themecolor);
					drawableCompount.setBounds(0, 0, drawableCompount.getMinimumWidth(), drawableCompount.getMinimumHeight());
					tv.setCompoundDrawables(null, null, drawableCompount, null);
				}
			}
			switch (currentClickedBtnId) {
				case R.id.button1:
					// "orderCount" becomes "orderCount!". Anything else, including "orderCount!"
					// or another button's key, becomes "orderCount".
					sort = sort.equals("orderCount")? "orderCount!" : "orderCount";
					break;
				case R.id.button2:
					sort = sort.equals("cgaPriceValue")? "cgaPriceValue!" : "cgaPriceValue";
					break;
				case R.id.button3:
					sort = sort.equals("collectNumber")? "collectNumber!" : "collectNumber";
					break;
				case R.id.button4:
					sort = sort.equals("averageScore")? "averageScore!" : "averageScore";
					break;
			}
			lastClickedBtnId = currentClickedBtnId;
			currentPage = 0;
			// Empties the list on screen at once, before the page-0 request returns.
			products.clear();
			productRecyclerAdapter.notifyDataSetChanged();
			getProductList();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the ticker so it no longer updates the adapter after the activity is destroyed.
		if (countDownSubscription != null) {
			countDownSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	@Override
    protected int getLayoutId() {
        return R.layout.activity_classify_product_list_layout;
    }

	/**
	 * 顶部弹出 选择城市和品牌
	 */
	private void showSetPopupwindow() {
		// Inflates a new popup on each call and points cityName and brandName at its views, so
		// onClick and onActivityResult act on the latest popup.
		popview = View.inflate(ClassifyProductListActivity.this, R.layout.pop_shop_set, null);
		cityName = (TextView) popview.findViewById(R.id.tv_city_pop);
		brandName = (TextView) popview.findViewById(R.id.tv_brand_pop);
		popview.findViewById(R.id.ibtn_clear_brand).setOnClickListener(this);
		popview.findViewById(R.id.ibtn_clear_city).setOnClickListener(this);
		popview.findViewById(R.id.btn_submit).setOnClickListener(this);
		// The city label shows the stored city code itself, since onActivityResult stores the
		// chosen city name as the code.
		cityName.setText(TextUtils.isEmpty(ShopSharePreferences.getCityCode())?"所有城市":ShopSharePreferences.getCityCode());
		brandName.setText(TextUtils.isEmpty(ShopSharePreferences.getBrandName())?"所有品牌":ShopSharePreferences.getBrandName());
		cityName.setOnClickListener(this);
		brandName.setOnClickListener(this);
		popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Outside touches reach the interceptor below, which dismisses the popup and consumes the
		// event.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setClippingEnabled(false);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(ClassifyProductListActivity.this, R.drawable.shape_pop_shopset));
		// ll_below_search stays visible while the popup is open and is hidden by the dismiss
		// listener, however the popup closes.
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
		popupWindow.showAsDropDown(llSearch);

	}

	/**
	 * Applies picks from the city and brand screens to the popup labels and ShopSharePreferences,
	 * without reloading the list until submit. Those screens are started only from popup views, so
	 * cityName and brandName are already set here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_CITY) {
			String name = data.getStringExtra("cityName");
			cityName.setText(name);
			// The city name is stored as the city code and is also passed to
			// SysConfigSharedPreferences.
			ShopSharePreferences.setCityCode(name);
			SysConfigSharedPreferences.setCityCodeExtra(name);
		}
		if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_BRAND) {
			String name = data.getStringExtra("brandName");
			brandName.setText(name);
			ShopSharePreferences.setBrandCode(data.getStringExtra("brandCode"));
			ShopSharePreferences.setBrandName(data.getStringExtra("brandName"));
		}
	}
}
