/*
 * Bottom popup that holds a server cart and the choices needed to check out. Every cart reply goes
 * through showCart. showCart refills the entries list that CartAdapter shares and restores the
 * check marks from selectedCodes. Each quantity change is sent to the server and followed by a
 * full reload, so the rows always reflect the server's cart. updateTotal recomputes the total,
 * select-all label, points and button count after every change. All requests sit in one
 * CompositeSubscription that dismiss clears.
 */
package com.obrerio.hyc.ui.popupwindow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.bean.shop.ProductOrder;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.complain.SelectStoreActivity;
import com.obrerio.hyc.ui.activity.shop.PayWayActivity;
import com.obrerio.hyc.ui.adapter.complain.CartAdapter;
import com.obrerio.hyc.view.CustomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 购物车弹窗：the user's server cart over the screen's bottom bar. Rows come from carts/getCart and
 * are shown with CartAdapter; +/- and typed quantities go to carts/updateEntry, a long press or a
 * quantity of 0 removes the entry (carts/removeEntry) after a confirmation. The city, brand and
 * store rows start the pickers for result on the host with request codes
 * {@link #REQUEST_CITY} 1001, {@link #REQUEST_BRAND} 1005 and {@link #REQUEST_STORE} 1007; the
 * host passes the answers back through setCityCode, setBranchCodeAndBranchName and setStore.
 * <p>
 * 结算: the checked entries are ordered at the chosen store. The host first gets READ_PHONE_STATE
 * through the {@link PermissionCallback} (the order sends device data) and then calls
 * {@link #onOrderClicked()}, which places the order (carts/placeorder) and opens PayWayActivity
 * with the order code and the lines.
 */
public class ShoppingCartPop extends PopupWindow implements CartAdapter.OnCartClickedListener, View.OnClickListener {

    /**
     * These codes are used only to start the pickers. The host's onActivityResult has to use the
     * same codes to route each answer to the right setter.
     */
    public static final int REQUEST_CITY = 1001;
    public static final int REQUEST_BRAND = 1005;
    public static final int REQUEST_STORE = 1007;

    /**
     * Asks the host for the permission the order needs; the host calls onOrderClicked once it is
     * granted.
     */
    public interface PermissionCallback {
        /**
         * Called from the order button after checkOrder passes. When no callback is set, the order
         * is placed at once.
         */
        void request();
    }

    private Activity activity;
    private PermissionCallback permissionCallback;
    /**
     * Collects every request started through add, so dismiss can stop them together. clear keeps
     * the composite usable for later adds.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private ListView lvCart;
    private TextView tvEmpty;
    private TextView tvCity;
    private TextView tvBrand;
    private TextView tvStore;
    private TextView tvSelectAll;
    private TextView tvTotal;
    private TextView tvPoints;
    private TextView tvOrder;

    private CartAdapter adapter;
    /**
     * The last cart reply, read for points, the total price and the price without points. It is
     * null until the first load succeeds.
     */
    private CartList cart;
    /**
     * The same list object is given to CartAdapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private ArrayList<CartList.EntriesBean> entries = new ArrayList<>();
    /**
     * Product codes of the checked rows; kept by code so the marks survive a reload.
     */
    private Set<String> selectedCodes = new HashSet<>();
    /**
     * Until the first load every entry starts checked.
     */
    private boolean firstLoad = true;

    /**
     * The city row shows this code as it stands, not a looked-up name.
     */
    private String cityCode;
    private String brandCode;
    private String brandName;
    /**
     * Null until the store picker answers; checkOrder refuses to order without it.
     */
    private StoreList.Stores store;

    public ShoppingCartPop(Activity activity, LinearLayout anchor) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_shopping_cart, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes three fifths of the screen height: on a 1920-pixel-high screen that is
        // 1920 * 3 / 5 = 1152 pixels.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        setFocusable(true);
        // With a background set, a focusable, outside-touchable popup closes on a tap outside it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));

        lvCart = (ListView) view.findViewById(R.id.lv_shopping_cart);
        tvEmpty = (TextView) view.findViewById(R.id.tv_cart_empty);
        tvCity = (TextView) view.findViewById(R.id.tv_cart_city);
        tvBrand = (TextView) view.findViewById(R.id.tv_cart_brand);
        tvStore = (TextView) view.findViewById(R.id.tv_cart_store);
        tvSelectAll = (TextView) view.findViewById(R.id.tv_cart_select_all);
        tvTotal = (TextView) view.findViewById(R.id.tv_cart_total);
        tvPoints = (TextView) view.findViewById(R.id.tv_cart_points);
        tvOrder = (TextView) view.findViewById(R.id.tv_cart_order);

        adapter = new CartAdapter(activity);
        // The adapter gets the same list this class refills, so notifyDataSetChanged is enough
        // after each reload.
        adapter.setStoreData(entries);
        adapter.setOnCartClickedListener(this);
        lvCart.setAdapter(adapter);

        view.findViewById(R.id.tv_cart_close).setOnClickListener(this);
        view.findViewById(R.id.rl_cart_city).setOnClickListener(this);
        view.findViewById(R.id.rl_cart_brand).setOnClickListener(this);
        view.findViewById(R.id.rl_cart_store).setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvOrder.setOnClickListener(this);

        // The starting city and brand come from saved preferences; the store always starts empty.
        cityCode = SysConfigSharedPreferences.getCityCode();
        brandCode = ShopSharePreferences.getBrandCode();
        brandName = ShopSharePreferences.getBrandName();
        showChoices();
        // Run before the load so the labels show an empty selection, "全选" and "结算(0)", until the
        // reply arrives.
        updateTotal();

        // Shown just above the bottom bar it was opened from.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
        // The cart load starts last, after the popup is on screen.
        getCartList();
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
        showChoices();
    }

    public void setBranchCodeAndBranchName(String brandCode, String brandName) {
        this.brandCode = brandCode;
        this.brandName = brandName;
        showChoices();
    }

    public void setStore(StoreList.Stores store) {
        this.store = store;
        showChoices();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pending requests are unsubscribed after the popup closes, so late replies are not
        // delivered to it.
        subscriptions.clear();
    }

    private void showChoices() {
        tvCity.setText(TextUtils.isEmpty(cityCode) ? "请选择城市" : cityCode);
        tvBrand.setText(TextUtils.isEmpty(brandName) ? "请选择品牌" : brandName);
        tvStore.setText(store == null || TextUtils.isEmpty(store.getStoreName()) ? "请选择门店" : store.getStoreName());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cart_close:
                dismiss();
                break;
            case R.id.rl_cart_city:
                intent = new Intent(activity, SelectCityActivity.class);
                intent.putExtra("local", cityCode);
                activity.startActivityForResult(intent, REQUEST_CITY);
                break;
            case R.id.rl_cart_brand:
                intent = new Intent(activity, SelectAutoBrandActivity.class);
                intent.putExtra("SHOP", "SHOP");
                intent.putExtra("cityCode", cityCode);
                activity.startActivityForResult(intent, REQUEST_BRAND);
                break;
            case R.id.rl_cart_store:
                intent = new Intent(activity, SelectStoreActivity.class);
                // Only the first checked entry's product code is passed. With nothing checked, or
                // when that entry has no product, the extra is left out.
                List<CartList.EntriesBean> selected = getSelectedEntries();
                if (!selected.isEmpty() && selected.get(0).getProduct() != null) {
                    intent.putExtra("productCode", selected.get(0).getProduct().getCode());
                }
                activity.startActivityForResult(intent, REQUEST_STORE);
                break;
            case R.id.tv_cart_select_all:
                // Select-all toggles: if every entry is checked, all are unchecked; otherwise all
                // are checked. On an empty cart allSelected is false and the loop has nothing to
                // change.
                boolean allSelected = !entries.isEmpty() && getSelectedEntries().size() == entries.size();
                for (CartList.EntriesBean entry : entries) {
                    setSelected(entry, !allSelected);
                }
                adapter.notifyDataSetChanged();
                updateTotal();
                break;
            case R.id.tv_cart_order:
                // checkOrder runs here so the permission is not requested for an order that would
                // be refused. onOrderClicked checks again because the host calls it directly.
                if (checkOrder()) {
                    if (permissionCallback != null) {
                        permissionCallback.request();
                    } else {
                        onOrderClicked();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows why the order cannot be placed yet, or returns true.
     */
    private boolean checkOrder() {
        // The entries are checked before the store, so with neither chosen the user sees only the
        // goods hint.
        if (getSelectedEntries().isEmpty()) {
            CustomDialog.showHintDialog(activity, "请选择要结算的商品");
            return false;
        }
        if (store == null || TextUtils.isEmpty(store.getStoreCode())) {
            CustomDialog.showHintDialog(activity, "请选择门店");
            return false;
        }
        return true;
    }

    /**
     * Places the order for the checked entries at the chosen store, then opens PayWayActivity.
     * The host calls it once READ_PHONE_STATE is granted.
     */
    public void onOrderClicked() {
        // The check is repeated because the host may call this after the permission dialog, when
        // the choices could have changed.
        if (!checkOrder()) {
            return;
        }
        final ArrayList<CartList.EntriesBean> selected = getSelectedEntries();
        StringBuilder products = new StringBuilder();
        // Product codes are joined with commas in cart order: checked entries with codes A1 and B2
        // give "A1,B2".
        for (CartList.EntriesBean entry : selected) {
            if (products.length() > 0) {
                products.append(",");
            }
            products.append(entry.getProduct().getCode());
        }
        // Points only apply when every entry is ordered. For a partial order, usePoints, gotPoints
        // and discount are all sent as 0.
        final boolean wholeCart = selected.size() == entries.size();
        final long usePoints = wholeCart ? getUsePoints() : 0;
        // The store code is captured before the request, so a store change during the request does
        // not alter what PayWayActivity gets.
        final String storeCode = store.getStoreCode();
        // The button is disabled while the request runs to block a second order; onError and
        // onCompleted both enable it again.
        tvOrder.setEnabled(false);
        add(GHApi.getInstance(activity).placeOrder(activity, products.toString(), storeCode, usePoints)
                .subscribe(new BaseSubscriber<ProductOrder>() {
                    @Override
                    protected void onError(ApiException e) {
                        tvOrder.setEnabled(true);
                        showError(e);
                    }

                    @Override
                    public void onCompleted() {
                        tvOrder.setEnabled(true);
                    }

                    @Override
                    public void onNext(ProductOrder productOrder) {
                        // The three lists are parallel: index i of names, counts and totalPrices
                        // describes checked entry i.
                        ArrayList<String> names = new ArrayList<>();
                        ArrayList<Integer> counts = new ArrayList<>();
                        ArrayList<String> totalPrices = new ArrayList<>();
                        for (CartList.EntriesBean entry : selected) {
                            names.add(entry.getProduct().getName());
                            counts.add(entry.getQuantity());
                            // Line totals are passed as float text, not rounded like the total
                            // label: 59.9 gives "59.9".
                            totalPrices.add(String.valueOf(getLinePrice(entry)));
                        }
                        Intent intent = new Intent(activity, PayWayActivity.class);
                        intent.putParcelableArrayListExtra("entriesList", selected);
                        intent.putStringArrayListExtra("names", names);
                        intent.putIntegerArrayListExtra("counts", counts);
                        intent.putStringArrayListExtra("totalPrices", totalPrices);
                        intent.putExtra("Codes", productOrder.getCode());
                        intent.putExtra("storeCode", storeCode);
                        intent.putExtra("gotPoints", wholeCart ? getGotPoints() : 0L);
                        intent.putExtra("usePoints", usePoints);
                        intent.putExtra("discount", wholeCart ? getDiscount() : 0);
                        activity.startActivity(intent);
                        // Closing also clears the subscriptions, so nothing else from this popup
                        // runs after PayWayActivity opens.
                        dismiss();
                    }
                }));
    }

    private void getCartList() {
        add(GHApi.getInstance(activity).getCartListWithContext(activity)
                .subscribe(new BaseSubscriber<CartList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // A failed load keeps the rows that were already shown.
                        showError(e);
                    }

                    @Override
                    public void onNext(CartList cartList) {
                        showCart(cartList);
                    }
                }));
    }

    private void showCart(CartList cartList) {
        // The reply is kept so that points and discount reflect the latest cart.
        cart = cartList;
        entries.clear();
        if (cartList != null && cartList.getEntries() != null) {
            entries.addAll(cartList.getEntries());
        }
        for (CartList.EntriesBean entry : entries) {
            String code = getCode(entry);
            // After the first reply, an entry is checked only if its code was checked before, so
            // entries added since arrive unchecked. Example: with A checked and a reply of A, B,
            // C, only A stays checked.
            entry.setSelect(firstLoad || selectedCodes.contains(code));
        }
        firstLoad = false;
        // The codes of entries that are gone are dropped.
        selectedCodes.clear();
        for (CartList.EntriesBean entry : getSelectedEntries()) {
            selectedCodes.add(getCode(entry));
        }
        // Rows, the empty label and the totals are refreshed together after every reply.
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        updateTotal();
    }

    /**
     * Sets one entry's quantity on the server, then reloads the cart.
     */
    private void updateCart(CartList.EntriesBean bean, long qty) {
        // The entry is addressed by its entry number, not by product code.
        add(GHApi.getInstance(activity).updateCart(activity, bean.getEntryNumber(), qty)
                .subscribe(new BaseSubscriber<AddCartItem>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e);
                        // The reload also runs after a failure, which puts the shown quantity back
                        // to the server's value.
                        getCartList();
                    }

                    @Override
                    public void onNext(AddCartItem addCartItem) {
                        // The update reply is not used for rows; a fresh getCart supplies them.
                        getCartList();
                    }
                }));
    }

    /**
     * Asks first, then removes the entry; the reply is the cart without it.
     */
    private void removeCart(final CartList.EntriesBean bean) {
        CustomDialog.confirmDialog(activity, "是否删除该商品？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                add(GHApi.getInstance(activity).RemoveCartWithEntryNumber(activity, bean.getEntryNumber())
                        .subscribe(new BaseSubscriber<CartList>() {
                            @Override
                            protected void onError(ApiException e) {
                                showError(e);
                            }

                            @Override
                            public void onNext(CartList cartList) {
                                // A reply without an entries list triggers a fresh load instead of
                                // showing an empty cart.
                                if (cartList != null && cartList.getEntries() != null) {
                                    showCart(cartList);
                                } else {
                                    getCartList();
                                }
                            }
                        }));
            }
        });
    }

    @Override
    public void onAddOrReduceCart(CartList.EntriesBean bean, boolean add) {
        // Quantity 1 with minus gives 0, which goes to the remove dialog instead of sending 0.
        // Quantity 1 with plus sends 2.
        long qty = bean.getQuantity() + (add ? 1 : -1);
        if (qty > 0) {
            updateCart(bean, qty);
        } else {
            // Declining the dialog leaves the entry and its quantity unchanged.
            removeCart(bean);
        }
    }

    @Override
    public void onDeleteCard(CartList.EntriesBean bean) {
        removeCart(bean);
    }

    @Override
    public void onUpdateCart(CartList.EntriesBean bean, int quantity) {
        // Entering the same quantity again sends nothing.
        if (quantity == bean.getQuantity()) {
            return;
        }
        // A typed 0 or a negative number goes to the remove dialog.
        if (quantity > 0) {
            updateCart(bean, quantity);
        } else {
            removeCart(bean);
        }
    }

    @Override
    public void onCheckedEntry(CartList.EntriesBean entry) {
        // Toggles through setSelected so selectedCodes stays in step with the flag.
        setSelected(entry, !entry.getSelect());
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    private void setSelected(CartList.EntriesBean entry, boolean select) {
        entry.setSelect(select);
        if (select) {
            // selectedCodes mirrors the flags by code, so showCart can restore them after a reload
            // refills entries.
            selectedCodes.add(getCode(entry));
        } else {
            selectedCodes.remove(getCode(entry));
        }
    }

    private ArrayList<CartList.EntriesBean> getSelectedEntries() {
        // Builds a new list in cart order from each entry's flag, not from selectedCodes.
        ArrayList<CartList.EntriesBean> selected = new ArrayList<>();
        for (CartList.EntriesBean entry : entries) {
            if (entry.getSelect()) {
                selected.add(entry);
            }
        }
        return selected;
    }

    /**
     * Shows the sum of the checked line totals, and the points the whole cart earns.
     */
    private void updateTotal() {
        // The line totals are summed as float, then rounded half up to two places for display.
        // Checked lines of 10.5 and 3.25 show "合计: ¥13.75"; the rounding also hides the small
        // binary error float addition can leave.
        float total = 0;
        List<CartList.EntriesBean> selected = getSelectedEntries();
        for (CartList.EntriesBean entry : selected) {
            total += getLinePrice(entry);
        }
        BigDecimal bg = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvTotal.setText("合计: ¥" + bg.toPlainString());
        boolean wholeCart = !entries.isEmpty() && selected.size() == entries.size();
        tvSelectAll.setSelected(wholeCart);
        tvSelectAll.setText(wholeCart ? "取消全选" : "全选");
        // Points show only when the whole cart is checked and the cart reports more than zero.
        long gotPoints = wholeCart ? getGotPoints() : 0;
        if (gotPoints > 0) {
            tvPoints.setText("可获得" + gotPoints + "积分");
            tvPoints.setVisibility(View.VISIBLE);
        } else {
            tvPoints.setVisibility(View.GONE);
        }
        // The button counts checked entries, not the sum of their quantities.
        tvOrder.setText("结算(" + selected.size() + ")");
    }

    private static float getLinePrice(CartList.EntriesBean entry) {
        // A missing total counts as 0, so such a line adds nothing to the sum.
        return entry.getTotalPrice() == null ? 0 : entry.getTotalPrice().getValue();
    }

    private static String getCode(CartList.EntriesBean entry) {
        // An entry without a product is keyed by its entry number as text, so its mark can still
        // be kept in selectedCodes.
        return entry.getProduct() == null ? String.valueOf(entry.getEntryNumber()) : entry.getProduct().getCode();
    }

    private long getUsePoints() {
        // A missing cart or field counts as 0 points.
        return cart == null || cart.getUsePoints() == null ? 0 : cart.getUsePoints();
    }

    private long getGotPoints() {
        return cart == null || cart.getGotPoints() == null ? 0 : cart.getGotPoints();
    }

    /**
     * Yuan taken off by the points the cart uses: the price without points minus the cart total.
     */
    private int getDiscount() {
        // There is no discount without a loaded cart, a total price, or points in use.
        if (cart == null || cart.getTotalPrice() == null || getUsePoints() <= 0) {
            return 0;
        }
        // Example: 120.0 without points and a cart total of 100.4 give 19.6, which rounds to 20. A
        // zero or negative difference gives 0.
        float discount = cart.getPriceNoPoints() - cart.getTotalPrice().getValue();
        return discount > 0 ? Math.round(discount) : 0;
    }

    private void showError(ApiException e) {
        // The literal comes first, so a null message does not throw here.
        if ("登录失效，请重新登录".equals(e.getMessage())) {
            CustomDialog.confirmDialog(activity, e.getMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    dialog.dismiss();
                    // Confirming also closes the popup, which drops its pending requests.
                    dismiss();
                }
            });
        } else {
            CustomDialog.showHintDialog(activity, e.getMessage());
        }
    }

    private void add(Subscription subscription) {
        // A null subscription is skipped, so it is never added to the composite.
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }
}
