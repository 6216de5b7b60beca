/*
 * Binds HomeCategory items into a RecyclerView: each row shows a brand logo loaded by Glide and a
 * brand name, and row taps go by position to an optional listener. Data arrives through setData.
 * The context is taken from the parent in onCreateViewHolder, so binding relies on a holder having
 * been created first.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.shop.HomeCategory;
import com.obrerio.hyc.ui.fragment.shop.OnRecyclerItemClickListener;

import java.util.ArrayList;

/*
 *分类adapter
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private ArrayList<HomeCategory> data;
    private Context context;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh for new data to appear.
     */
    public void setData(ArrayList<HomeCategory> result) {
        this.data= result;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached because onBindViewHolder needs it for Glide and receives no parent.
        context = parent.getContext();
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        // Loads the logo at its original size, showing the default logo drawable until it arrives.
        Glide.with(context).load(data.get(position).getBrandMinLogo()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(R.drawable.default_auto_logo).into(holder.catoryImageView);
        holder.catoryTextView.setText(data.get(position).getBrandName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRecyclerItemClickListener!=null){
                    // Reports the position captured when this row was bound; each rebind installs
                    // a new listener with the current position.
                    onRecyclerItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, counts as no rows.
        return data ==null?0:data.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder{
        ImageView catoryImageView;
        TextView catoryTextView;
        public CategoryHolder(View itemView) {
            super(itemView);
            catoryImageView=(ImageView)itemView.findViewById(R.id.categoryImage);
            catoryTextView=(TextView)itemView.findViewById(R.id.categoryName);
        }
    }
}
