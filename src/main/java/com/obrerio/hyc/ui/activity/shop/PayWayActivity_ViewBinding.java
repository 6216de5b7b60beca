/*
 * Connects a PayWayActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field, and routes clicks on the pay button to the
 * activity's onClick. unbind reverses this by clearing every field and the click listener, and may
 * be called only once.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

public class PayWayActivity_ViewBinding<T extends PayWayActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the pay button after the activity's field
     * is cleared.
     */
    private View tvPayView;

    public PayWayActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout; the quoted text names the field
        // in that error.
        target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
        target.lvPayWay = finder.findRequiredViewAsType(source, R.id.lv_pay_way, "field 'lvPayWay'", MyListView.class);
        target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalPrices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
        target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
        target.lvPayment = finder.findRequiredViewAsType(source, R.id.lv_payment, "field 'lvPayment'", MyListView.class);
        target.pointsView = finder.findRequiredView(source, R.id.pointsView, "field 'pointsView'");
        target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
        target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tvGetPoints, "field 'tvGetPoints'", TextView.class);
        View view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        this.tvPayView = view;
        // The debouncing listener drops a click that follows another too closely, limiting
        // repeated payment starts from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tbt = null;
        t.lvPayWay = null;
        t.tvTotalPrice = null;
        t.tvTotalPrices = null;
        t.SysStatusBar = null;
        t.lvPayment = null;
        t.pointsView = null;
        t.tvUsePoints = null;
        t.tvDiscount = null;
        t.tvGetPoints = null;
        t.tvPay = null;
        // Removing the listener drops the anonymous listener's reference to the activity.
        this.tvPayView.setOnClickListener(null);
        this.tvPayView = null;
        this.target = null;
    }
}
