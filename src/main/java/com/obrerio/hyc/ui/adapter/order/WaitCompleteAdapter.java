/*
 * Order-list adapter that passes 1, the context and the orders to BaseOrderAdapter and adds no
 * behaviour of its own.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;

import com.obrerio.hyc.bean.OrderList;

import java.util.List;

public class WaitCompleteAdapter extends BaseOrderAdapter {

    private Context context;

    public WaitCompleteAdapter(Context context, List<OrderList.Order> list) {
        super(1, context, list);
        this.context = context;

    }


}
