/*
 * ListView adapter for the entries of an OrderDetails. Each row shows the product name and a ¥
 * price, taken from the line total or else the base price. A field whose data is missing is left
 * blank. Each new row's views are kept in a ViewHolder in its tag.
 */
package com.obrerio.hyc.ui.adapter.evaluate;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.OrderDetails;

import java.util.List;

/**
 * The lines of an order (for example the parts of a paint order): product name and line price.
 */
public class AdavanceOrderDataAdapter extends BaseAdapter {

    private List<OrderDetails.EntriesBean> entries;
    private LayoutInflater inflater;

    /**
     * Only the inflater is kept from the activity.
     */
    public AdavanceOrderDataAdapter(Activity context, List<OrderDetails.EntriesBean> entries) {
        this.entries = entries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null entry list gives an empty list rather than an error.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public OrderDetails.EntriesBean getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so its root layout params are ignored.
            convertView = inflater.inflate(R.layout.item_advance_order_data, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_order_data_name);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_order_data_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetails.EntriesBean entry = entries.get(position);
        // An entry without a product shows an empty name rather than failing.
        viewHolder.tvName.setText(entry.getProduct() == null ? "" : entry.getProduct().getName());
        // The line total is shown; the base price stands in when the total is missing.
        String price = null;
        if (entry.getTotalPrice() != null) {
            price = entry.getTotalPrice().getValue();
        } else if (entry.getBasePrice() != null) {
            price = entry.getBasePrice().getValue();
        }
        // The price text is used as the server sends it: a value "120.00" shows ¥120.00. No price
        // at all sets an empty text, so a recycled row does not keep an old price.
        viewHolder.tvPrice.setText(price == null ? "" : "¥" + price);
        return convertView;
    }

    static final class ViewHolder {
        TextView tvName;
        TextView tvPrice;
    }
}
