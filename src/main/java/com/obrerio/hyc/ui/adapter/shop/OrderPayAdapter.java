/*
 * Lists the items of an order being paid, one row per entry in three parallel lists of names,
 * counts and total prices. The row count comes from names alone, so counts and totalPrices must be
 * at least as long, matched index by index. A null names list counts as empty.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;

import java.util.ArrayList;

/*
 * 支付订单信息 adapter
 */
public class OrderPayAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> names;
    private ArrayList<Integer> counts;
    private ArrayList<Float> totalPrices;

    /**
     * Stores the three list references as given; the entry at index i in each list belongs to the
     * same item.
     */
    public OrderPayAdapter(Context context, ArrayList<String> names, ArrayList<Integer> counts, ArrayList<Float> totalPrices) {
        this.context = context;
        this.names = names;
        this.counts = counts;
        this.totalPrices = totalPrices;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The evaluate area is hidden on every bind, so no row of this list ever shows it.
        holder.rlToEvaluate.setVisibility(View.GONE);
        holder.tvName.setText(names.get(position));
        holder.tvCount.setText("" + String.valueOf(counts.get(position)));
        // The float is printed with String.valueOf, so 12.5f shows as ¥12.5 and 10f as ¥10.0, with
        // no fixed number of decimals.
        holder.tvPrice.setText("¥" + String.valueOf(totalPrices.get(position)));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.rl_to_evaluate)
        RelativeLayout rlToEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
