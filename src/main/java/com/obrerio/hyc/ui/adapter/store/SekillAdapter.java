/*
 * Shows product cards in a RecyclerView, each with image, name, price and a sold-out marker.
 * Tapping a card opens ShopDetailActivity with the product code. Data arrives through setData, and
 * the Context is taken from the parent in onCreateViewHolder. That order holds because
 * RecyclerView creates a holder before it binds one.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.content.Context;
import android.content.Intent;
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
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;

import java.util.ArrayList;

public class SekillAdapter extends RecyclerView.Adapter<SekillAdapter.SekillHolder> {
    private ArrayList<HomeClassifyProduct> data;

    /**
     * Only swaps the reference; the RecyclerView redraws once the caller notifies the adapter of
     * the change.
     */
    public void setData(ArrayList<HomeClassifyProduct> data) {
        this.data = data;
    }

    /**
     * Set on the first onCreateViewHolder call and used by binding and click handling afterwards.
     */
    private Context context;

    @Override
    public SekillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passing the parent with attachToRoot false keeps the item XML's layout parameters
        // without adding the view twice.
        return new SekillHolder(LayoutInflater.from(context).inflate(R.layout.item_sekill_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SekillHolder holder, final int position) {
        // The sold-out marker appears when stock is zero or below; with a stock of 3 it is hidden.
        holder.selloutImage.setVisibility(data.get(position).getStock() > 0 ? View.GONE : View.VISIBLE);
        holder.productName.setText(data.get(position).getProductName());
        // Prepends the yuan sign to the price's string form, for example a price of 12.5 shows as
        // "¥12.5".
        holder.priceText.setText(String.format("¥%s", data.get(position).getPrice()));
        // SIZE_ORIGINAL makes Glide decode at the image's full size instead of scaling it to the
        // view.
        Glide.with(context)
                .load(data.get(position).getProductImage())
                .placeholder(R.drawable.default_auto_logo)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(holder.productImage);
        // The whole card is the click target, and the product is looked up by position when the
        // card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("code", data.get(position).getProductCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null, so the adapter reports zero items.
        return data == null ? 0 : data.size();
    }

    class SekillHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView priceText;
        TextView productName;
        TextView selloutImage;

        SekillHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.categoryImage);
            priceText = (TextView) itemView.findViewById(R.id.price);
            productName = (TextView) itemView.findViewById(R.id.categoryName);
            selloutImage = (TextView) itemView.findViewById(R.id.selloutIcon);
        }
    }
}
