/*
 * Shows cart entries in a list, one recycled row per CartList.EntriesBean, and routes every user
 * action on a row to one OnCartClickedListener. The caller sets the entries with setStoreData and
 * the listener with setOnCartClickedListener. getView reads the entry at the position and writes
 * its price, quantity, name, store, points and promotion text into the ViewHolder. It then
 * attaches fresh listeners that capture that entry. getView only reads entries; quantity edits,
 * deletion and selection are reported to the listener rather than applied here.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.view.PopEditText;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {

    private Context context;
    private long qty;
    private long entryNum;
    /**
     * Overwritten by every getView call with the quantity of the row drawn last, so it holds no
     * per-row value.
     */
    private long quantity;
    /**
     * Held by reference, not copied; while null, getCount returns 0 and the list shows no rows.
     */
    private ArrayList<CartList.EntriesBean> storeData;

    public void setOnCartClickedListener(OnCartClickedListener onCartClickedListener) {
        this.onCartClickedListener = onCartClickedListener;
    }

    /**
     * May stay null; every callback checks it first, so rows still render and taps do nothing
     * without a listener.
     */
    private OnCartClickedListener onCartClickedListener;

    /**
     * Replaces the list reference only; no change notification is sent from here.
     */
    public void setStoreData(ArrayList<CartList.EntriesBean> data) {
        this.storeData = data;
    }

    public CartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return storeData == null ? 0 : storeData.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if storeData is null or position is outside the list; the framework asks only for
        // positions below getCount.
        return storeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; its holder goes into the
            // tag so that later reuse skips the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below capture this position's entry, not the entry the recycled
        // view showed before.
        final CartList.EntriesBean entriesBean = storeData.get(position);

        float entryTotal = entriesBean.getTotalPrice().getValue();
        quantity = entriesBean.getQuantity();
        // The float total is concatenated as is, so an entry total of 25.5 shows as ¥25.5.
        holder.tvPriceCart.setText("\u00a5" + entryTotal);
        holder.tvNum.setText(String.valueOf(quantity));
        // Moves the cursor to the end of the quantity text, after the last digit.
        holder.tvNum.setSelection(holder.tvNum.length());
        holder.tvNum.setTag(position);
        // Replaced on each bind, so a recycled quantity field reports edits for its current entry.
        holder.tvNum.setSoftKeyboardDismissListener(new PopEditText.SoftKeyboardDismissListener() {
            @Override
            public void onTextChanged(String text) {
                Log.d("CartAdapter", "setSoftKeyboardDismissListener#onTextChanged: text = " + text);
                int i;
                try {
                    // Text that is not an integer, such as an empty field or "3a", is dropped with
                    // no update; the text "4" leads to onUpdateCart(entry, 4).
                    i = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    return;
                }
                if (onCartClickedListener != null) {
                    onCartClickedListener.onUpdateCart(entriesBean, i);
                }
            }
        } );
        holder.tvShoppingCart.setText(entriesBean.getProduct().getName());
        holder.tvStoreName.setText(entriesBean.getProduct().getStoreName());

        long points = entriesBean.getPoints();
        holder.points.setText("+" + points);

        // INVISIBLE keeps the points area's space, so points of zero or less leave a blank gap
        // instead of changing the row layout.
        int pointsVisibility = points > 0 ? View.VISIBLE : View.INVISIBLE;
        holder.pointsView.setVisibility(pointsVisibility);
        String promotionText = entriesBean.getPromotionText();
        // Null or empty promotion text hides the remark; any old text is left in place but not
        // shown.
        if (TextUtils.isEmpty(promotionText)) {
            holder.remark.setVisibility(View.INVISIBLE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(promotionText);
        }
        // Increase sends true and reduce sends false; the listener decides the new quantity.
        holder.llIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartClickedListener != null) {
                    onCartClickedListener.onAddOrReduceCart(entriesBean, true);
                }
            }
        });

        holder.llReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartClickedListener != null) {
                    onCartClickedListener.onAddOrReduceCart(entriesBean, false);
                }
            }
        });

        // A long press asks for deletion; returning false does not mark the long press as
        // consumed.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCartClickedListener != null) {
                    onCartClickedListener.onDeleteCard(entriesBean);
                }
                return false;
            }
        });

        // A tap only notifies the listener; the checkbox image changes only when the row is bound
        // again from the entry's select flag.
        holder.cbCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartClickedListener != null) {
                    onCartClickedListener.onCheckedEntry(entriesBean);
                }
            }
        });

        // The selection image comes from the entry, not the view, so a recycled row shows its own
        // entry's state.
        holder.cbCart.setBackgroundResource(entriesBean.getSelect() ? R.drawable.checbox_true : R.drawable.checbox_false);

        return convertView;
    }

    /**
     * Holds one row's views; the constructor's ButterKnife.bind call fills the annotated fields.
     */
    class ViewHolder {
        @BindView(R.id.cb_shopping_cart)
        ImageView cbCart;
        @BindView(R.id.tv_shopping_cart)
        TextView tvShoppingCart;
        @BindView(R.id.ll_reduce)
        LinearLayout llReduce;
        @BindView(R.id.tv_num)
        PopEditText tvNum;
        @BindView(R.id.ll_increase)
        LinearLayout llIncrease;
        @BindView(R.id.tv_price_cart)
        TextView tvPriceCart;
        @BindView(R.id.ll_cart)
        LinearLayout llCart;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.llPoints)
        View pointsView;
        @BindView(R.id.tvPoints)
        TextView points;
        @BindView(R.id.remark)
        TextView remark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for row actions; each receives the entry the row showed when it was last bound.
     */
    public interface OnCartClickedListener {

        /**
         * 添加或者减少数量
         *
         * @param add true是添加，否则是减少
         */
        void onAddOrReduceCart(CartList.EntriesBean bean, boolean add);

        /**
         * Called on a long press of a row.
         */
        void onDeleteCard(CartList.EntriesBean bean);

        /**
         * Called with the integer parsed from the quantity field's text; input that is not a
         * number never reaches it.
         */
        void onUpdateCart(CartList.EntriesBean bean, int quantity);

        /**
         * Called when a row's checkbox image is tapped.
         */
        void onCheckedEntry(CartList.EntriesBean entry);
    }
}
