/*
 * Order list adapter for the completed tab: it passes state 2, so rows get the evaluation handler
 * and no payment buttons.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;

import com.obrerio.hyc.bean.OrderList;

import java.util.List;

public class CompleteAdapter extends BaseOrderAdapter {
    private Context context;
    public CompleteAdapter(Context context, List<OrderList.Order> list) {
        super(2, context, list);
        this.context=context;
    }


}
