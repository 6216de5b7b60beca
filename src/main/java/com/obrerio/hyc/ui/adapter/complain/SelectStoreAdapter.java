/*
 * Shows a list of stores; each row has a name, an address and a checkbox that mirrors the store's
 * own select flag. The caller supplies the list through setStores. getView reuses the holder kept
 * in the row's tag and writes those three values for the position.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.StoreList;

import java.util.List;

public class SelectStoreAdapter extends BaseAdapter {
    private StoreList.Stores selectStore;
    private Context context;
    /**
     * Held by reference; while null, getCount returns 0.
     */
    private List<StoreList.Stores> stores;

    public void setStores(List<StoreList.Stores> stores) {
        this.stores = stores;
    }

    public SelectStoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if stores is null or position is outside the list.
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.storeName.setText(stores.get(position).getStoreName());
        holder.storeLocation.setText(stores.get(position).getStoreAddress());
        // The checkbox is set from the store's flag on each bind, so a recycled row shows its
        // current store's state; no listener is attached to it here.
        holder.isSelect.setChecked(stores.get(position).isSelect());
        return convertView;
    }

    /**
     * Holder for a store row; ButterKnife fills its fields in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.isSelect)
        CheckBox isSelect;
        @BindView(R.id.storeName)
        TextView storeName;
        @BindView(R.id.storeLocation)
        TextView storeLocation;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
