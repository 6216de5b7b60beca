/*
 * Runs the online shop screen: a pager with two fragment pages, a bottom bar of three tabs, and a
 * title bar whose left action closes the activity. The home and category tabs switch pages through
 * onPageChange, which also updates which tab is selected and the title. The cart tab instead
 * builds a ShoppingCartPop on the bottom bar for logged-in users, or offers a login dialog
 * otherwise. The popup's city, brand and store choices return through onActivityResult into the
 * popup and into shared preferences. Placing an order needs READ_PHONE_STATE, checked through
 * ShopActivityPermissionsDispatcher before phoneState calls onOrderClicked.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.MainActivityTabAdapter;
import com.obrerio.hyc.ui.fragment.shop.ClassifyFragment;
import com.obrerio.hyc.ui.fragment.shop.ShopMainFragment;
import com.obrerio.hyc.ui.popupwindow.ShoppingCartPop;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.CustomViewPager;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ShopActivity extends BaseActivity {

    @BindView(R.id.vp_shop)
    CustomViewPager vpShop;
    /**
     * The three tab labels mark the active tab only through their selected state; onClick and
     * onPageChange set exactly one of them selected on each path.
     */
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    /**
     * Bottom bar view passed to each new ShoppingCartPop as its anchor.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.v_place)
    View vPlace;

    /**
     * Popup from the latest cart click made while logged in; null until then, so onActivityResult
     * and phoneState check it before use. Each such click replaces it with a new instance.
     */
    private ShoppingCartPop shoppingCartPop;

    /**
     * List order fixes the page indexes that onPageChange relies on: 0 is ShopMainFragment, 1 is
     * ClassifyFragment.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initData() {
        // Matches the tab bar to page 0, which configViewss shows first.
        tvHome.setSelected(true);

    }

    @Override
    protected void configViewss() {
        initTbt();
        fragmentList.add(new ShopMainFragment());
        fragmentList.add(new ClassifyFragment());
        MainActivityTabAdapter adapter = new MainActivityTabAdapter(getSupportFragmentManager(), fragmentList);
        vpShop.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments created when switching between
        // them.
        vpShop.setOffscreenPageLimit(2);
        vpShop.setNoScroll(true);
        vpShop.setCurrentItem(0);


    }

    private void initTbt() {
        // Only the left (back) action is used; its click finishes the activity.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("在线商城");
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

    }

    @OnClick({R.id.tv_home, R.id.tv_classify, R.id.tv_car})
    public void onClick(View view) {
        // Created up front and captured by the login dialog's listener; only the not-logged-in
        // branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_home:
                onPageChange(0);
                break;
            case R.id.tv_classify:
                onPageChange(1);
                break;
            // The cart tab does not change the pager page; the cart is shown through
            // ShoppingCartPop on llBottom instead.
            case R.id.tv_car:
                tvCar.setSelected(true);
                tvHome.setSelected(false);
                tvClassify.setSelected(false);
                if (UserInfoSharedPreferences.isLogin()) {
                    shoppingCartPop = new ShoppingCartPop(ShopActivity.this, llBottom);
                    // When the popup asks for the permission, the dispatcher either calls
                    // phoneState at once or requests it, and phoneState then calls onOrderClicked
                    // on this same popup instance.
                    shoppingCartPop.setPermissionCallback(new ShoppingCartPop.PermissionCallback() {
                        @Override
                        public void request() {
                            ShopActivityPermissionsDispatcher.phoneStateWithPermissionCheck(ShopActivity.this);
                        }
                    });
                } else {
                    // Without a login no popup is built, so shoppingCartPop keeps its earlier
                    // value. Confirming the dialog opens LoginActivity.
                    CustomDialog.confirmDialog(this, "您还没有登录，请先登录",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    intent.setClass(ShopActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                }
                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; the three request codes come from ShoppingCartPop,
        // which starts the picker screens.
        if (resultCode == RESULT_OK) {
            if (requestCode == ShoppingCartPop.REQUEST_CITY) {
                String cityName = data.getStringExtra("cityName");
                // The chosen city name is stored under both city keys even when no popup exists,
                // so the next popup can read it from preferences.
                SysConfigSharedPreferences.setCityCode(cityName);
                SysConfigSharedPreferences.setCityCodeExtra(cityName);
                if (shoppingCartPop != null) {
                    shoppingCartPop.setCityCode(cityName);
                }
            } else if (requestCode == ShoppingCartPop.REQUEST_BRAND) {
                String brandName = data.getStringExtra("brandName");
                String brandCode = data.getStringExtra("brandCode");
                if (shoppingCartPop != null) {
                    shoppingCartPop.setBranchCodeAndBranchName(brandCode, brandName);
                }
                // Preferences are written after the popup update and regardless of whether the
                // popup exists.
                ShopSharePreferences.setBrandCode(brandCode);
                ShopSharePreferences.setBrandName(brandName);
            } else if (requestCode == ShoppingCartPop.REQUEST_STORE) {
                // A store result carries the store plus its city and brand. For example, a result
                // with store, cityName, brandCode and brandName updates the popup's store, city
                // and brand, and writes the same preference keys as the separate city and brand
                // results.
                if (data != null && data.getExtras() != null) {
                    StoreList.Stores store = data.getExtras().getParcelable("store");
                    if (store != null && shoppingCartPop != null) {
                        shoppingCartPop.setStore(store);
                    }
                    String cityName = data.getStringExtra("cityName");
                    SysConfigSharedPreferences.setCityCode(cityName);
                    SysConfigSharedPreferences.setCityCodeExtra(cityName);
                    if (shoppingCartPop != null) {
                        shoppingCartPop.setCityCode(cityName);
                    }
                    String brandName = data.getStringExtra("brandName");
                    String brandCode = data.getStringExtra("brandCode");
                    if (shoppingCartPop != null) {
                        shoppingCartPop.setBranchCodeAndBranchName(brandCode, brandName);
                    }
                    ShopSharePreferences.setBrandCode(brandCode);
                    ShopSharePreferences.setBrandName(brandName);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 页面切换监听
     */
    private void onPageChange(int position) {
        // Switches without the paging animation (second argument false), then sets tab selection
        // and title text for the position; any position other than 0, 1 or 2 only changes the
        // pager.
        vpShop.setCurrentItem(position, false);
        switch (position) {
            case 0:
                tvCar.setSelected(false);
                tvHome.setSelected(true);
                tvClassify.setSelected(false);
                tbt.setTitleText("在线商城");
                tvHome.setSelected(true);
                break;
            case 1:
                // Logs the Umeng custom event onlineCategory each time the category page is
                // chosen.
                MobclickAgent.onEvent(this,"onlineCategory");
                tvCar.setSelected(false);
                tvHome.setSelected(false);
                tvClassify.setSelected(true);
                tbt.setTitleText("分类筛选");
                tvClassify.setSelected(true);
                break;
            case 2:
                tvCar.setSelected(true);
                tvHome.setSelected(false);
                tvClassify.setSelected(false);
                tbt.setTitleText("购物车");
                break;
            default:
                break;
        }
    }

    /**
     * Reached only when READ_PHONE_STATE is held: either directly from
     * phoneStateWithPermissionCheck or after the user grants it.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void phoneState() {
        if (shoppingCartPop != null) {
            shoppingCartPop.onOrderClicked();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The dispatcher acts only on its own request code, so results for other requests pass
        // through unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ShopActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Chosen by the dispatcher when the user denies and the system still allows a rationale; the
     * order is not retried, only a toast is shown.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void phoneStateDenied() {
        showShortToast("已拒绝访问PHONE_STATE权限！");
    }

    /**
     * Chosen when the denial leaves no rationale to show, as after the user selects not to be
     * asked again; only a toast is shown.
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void phoneStateNeverAsk() {
        showShortToast("已拒绝PHONE_STATE权限，并不再询问！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

}
