/*
 * Shows completed orders through OrderListAdapter, passing state 3, which that class names
 * COMPLETE; rows are built entirely by the base class.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;

import com.obrerio.hyc.bean.shop.ShopOrderList;

import java.util.List;

/*
 * 已完成订单adapter
 */
public class CompleteShopAdapter extends OrderListAdapter {
    private Context context;
    public CompleteShopAdapter(Context context, List<ShopOrderList.OrdersBean> orderData) {
        super(context, orderData, 3);
    }
}
