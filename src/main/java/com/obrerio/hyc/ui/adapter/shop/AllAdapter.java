/*
 * Shows the full order list by reusing OrderListAdapter unchanged, passing state 1, which that
 * class names ALL.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;

import com.obrerio.hyc.bean.shop.ShopOrderList;

import java.util.List;

/*
 * 全部订单adapter
 */
public class AllAdapter extends OrderListAdapter {
    private Context context;

    public AllAdapter(Context context, List<ShopOrderList.OrdersBean> orderData) {
        super(context, orderData, 1);
    }
}
