/*
 * Order list adapter for the cancelled tab: it passes state 3, and the shared adapter does all the
 * binding.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;

import com.obrerio.hyc.bean.OrderList;

import java.util.List;

public class CancelAdapter extends BaseOrderAdapter {
    private Context context;
    public CancelAdapter(Context context, List<OrderList.Order> list) {
        super(3, context, list);
        this.context=context;
    }
}
