/*
 * Grid adapter over BrandLists groups. Each cell shows the group's key name and, through Glide,
 * the small logo of the group's first brand, with a default logo as placeholder. A new cell's two
 * views are found once and kept in a ViewHolder in the cell's tag for reuse.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.brand.Brand;
import com.obrerio.hyc.bean.brand.BrandLists;

import java.util.List;

/**
 * 热门品牌网格的适配器：显示品牌分组的名称和第一个品牌的标志。
 */
public class HotBrandAdapter extends BaseAdapter {

    /**
     * The context is kept for Glide.with, which ties each image load to this context's lifecycle.
     */
    private Context context;
    private List<BrandLists> list;
    private LayoutInflater inflater;

    public HotBrandAdapter(Context context, List<BrandLists> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BrandLists getItem(int position) {
        // Ids and items come by position, so callers resolve a tap by reading the group at that
        // position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_brand, null);
            viewHolder = new ViewHolder();
            viewHolder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_hot_brand_logo);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_hot_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BrandLists brandLists = list.get(position);
        // The name comes from the group, not from a brand inside it.
        viewHolder.tvName.setText(brandLists.getKeyName());
        List<Brand> brands = brandLists.getBrandList();
        // An empty or null brand list gives a null logo URL instead of an index error.
        String logo = brands != null && brands.size() > 0 ? brands.get(0).getBrandMinLogo() : null;
        // The load runs even for a null URL, so Glide replaces the request a recycled ImageView
        // had for an earlier cell.
        Glide.with(context).load(logo).placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.ivLogo);
        return convertView;
    }

    static final class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
    }
}
