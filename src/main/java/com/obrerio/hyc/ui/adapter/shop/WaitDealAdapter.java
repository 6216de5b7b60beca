/*
 * Lists pending orders by reusing OrderListAdapter unchanged, passing the fixed third constructor
 * argument 2.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;

import com.obrerio.hyc.bean.shop.ShopOrderList;

import java.util.List;

/**
 * 待处理订单适配器
 */

public class WaitDealAdapter extends OrderListAdapter {
    private Context context;
    public WaitDealAdapter(Context context, List<ShopOrderList.OrdersBean> orders) {
        super(context, orders,2);
    }
}
