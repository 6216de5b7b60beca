/*
 * Binds product rows showing image, name, store, sales count, points and price, plus a buy button
 * whose label and enabled state follow a sale status and, when isSeckill is set, the product's
 * stock. Callers configure it through setData, setStatus, setSeckill and the listener setter.
 * onBindViewHolder reads these values at bind time, so a change shows only on rows bound
 * afterwards. Row taps and buy-button taps go to the listener with the row position; buy taps are
 * passed on only while status is 1.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.shop.HomeClassifyProduct;
import com.obrerio.hyc.ui.fragment.shop.OnRecyclerItemClickListener;

import java.util.ArrayList;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.ProductHolder> {

    private ArrayList<HomeClassifyProduct> data;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;
    private Context context;
    /**
     * Defaults to 1, so rows bound before setStatus is called get the active buy button.
     */
    private int status = 1;
    private boolean isSeckill = false;

    public void setSeckill(boolean seckill) {
        isSeckill = seckill;
    }

    /**
     * @param status 当前时间状态（0 暂未开始 1 立即购买可点击 其他 已结束）
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setData(ArrayList<HomeClassifyProduct> data) {
        // Only stores the reference and makes no notify call, so rows refresh only when a notify
        // method is called elsewhere.
        this.data = data;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent and reused in onBindViewHolder for Glide and
        // colour lookups. This works because RecyclerView creates a holder before it binds one.
        context = parent.getContext();
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.item_product_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, @SuppressLint("RecyclerView") final int position) {
        // SIZE_ORIGINAL loads the image at its full pixel size rather than the view's size; the
        // placeholder shows until the image arrives.
        Glide.with(context).load(data.get(position).getProductImage()).placeholder(R.drawable.default_auto_logo).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.productImage);
        holder.productName.setText(data.get(position).getProductName());
        holder.storeName.setText(data.get(position).getStoreName());
        // For example, an order count of 30 shows as 成交30.
        holder.orderCount.setText(String.format("成交%s", data.get(position).getOrderCount()));

        long points = data.get(position).getPoints();
        holder.points.setText("+" + points);
        // INVISIBLE rather than GONE keeps the points area's space in the row. Points 5 shows
        // "+5"; points 0 hides the area.
        int pointsVisible = points > 0 ? View.VISIBLE : View.INVISIBLE;
        holder.pointsView.setVisibility(pointsVisible);
        holder.price.setText(String.format("¥%s", data.get(position).getPrice()));
        // The listener is set again on every bind so it reports this binding's position; with no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClickListener(position);
                }
            }
        });
        // Status picks the label, colour and enabled state: 0 gives a disabled not-started label,
        // 1 a theme-coloured enabled button, and any other value a disabled ended label.
        if (status == 0) {
            holder.buyNow.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_enable));
            holder.buyNow.setText("暂未开始");
            holder.buyNow.setEnabled(false);
            holder.buyNow.setClickable(false);
        } else if (status == 1) {
            holder.buyNow.setBackgroundColor(ContextCompat.getColor(context, R.color.themeColor));
            holder.buyNow.setText("立刻购买");
            holder.buyNow.setEnabled(true);
            holder.buyNow.setClickable(true);
        } else {
            holder.buyNow.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_enable));
            holder.buyNow.setText("已结束");
            holder.buyNow.setEnabled(false);
            holder.buyNow.setClickable(false);
        }
        //限时购商品库存判断
        if (isSeckill && data.get(position).getStock() == 0) {
            holder.buyNow.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_enable));
            holder.buyNow.setText("已售罄");
            holder.selloutText.setVisibility(View.VISIBLE);
            holder.buyNow.setEnabled(false);
            holder.buyNow.setClickable(false);
        } else {
            holder.selloutText.setVisibility(View.GONE);
            holder.buyNow.setEnabled(true);
            holder.buyNow.setClickable(true);
        }
        holder.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the status check, a tap reaches the listener only while status is 1.
                // The button's view id is passed so the listener can tell it apart from a row tap.
                if (onRecyclerItemClickListener != null && status == 1) {
                    onRecyclerItemClickListener.onItemChildViewClickListener(position, holder.buyNow.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each view once by id, so binding does not search the layout again; pointsView is
     * the container that is shown or hidden along with the points.
     */
    class ProductHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName;
        TextView storeName;
        TextView price;
        TextView orderCount;
        TextView points;
        View pointsView;
        TextView buyNow;
        TextView selloutText;

        ProductHolder(View view) {
            super(view);
            this.productImage = view.findViewById(R.id.productImage);
            this.productName = view.findViewById(R.id.productName);
            this.storeName = view.findViewById(R.id.storeName);
            this.price = view.findViewById(R.id.price);
            this.orderCount = view.findViewById(R.id.orderCount);
            this.pointsView = view.findViewById(R.id.llPoints);
            this.points = view.findViewById(R.id.tvPoints);
            this.buyNow = view.findViewById(R.id.buyNow);
            this.selloutText = view.findViewById(R.id.selloutText);
        }
    }
}
