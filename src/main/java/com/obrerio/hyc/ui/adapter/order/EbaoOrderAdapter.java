/*
 * Shows the entries of one order as an expandable list. Each entry is a group row with the product
 * name and base price, and its children are one row per accessory followed by one labour row.
 * Group counts, child counts and views all read the same entry list by index, so the list must not
 * change without the view being refreshed. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.OrderDetails;

import java.util.List;

public class EbaoOrderAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<OrderDetails.EntriesBean> entriesList;

    public EbaoOrderAdapter(Context context, List<OrderDetails.EntriesBean> entries) {
        this.context = context;
        this.entriesList = entries;
    }

    @Override
    public int getGroupCount() {
        return entriesList.size();
    }

    /**
     * One extra child for the labour row: two accessories give three children, with indices 0 and
     * 1 for the accessories and 2 for labour.
     */
    @Override
    public int getChildrenCount(int i) {
        return entriesList.get(i).getProduct().getAccessoryList().size() + 1;
    }

    /**
     * No group or child objects are exposed; the views read the list by index.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    /**
     * Ids are only positions, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates and tags a holder on first use, and otherwise reuses the tagged one.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupHolder;
        View item = view;
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.item_order_goup, null);
            groupHolder = new GroupViewHolder();
            groupHolder.tv_group_item = (TextView) item.findViewById(R.id.tv_group_item);
            groupHolder.tv_price = (TextView) item.findViewById(R.id.tv_price);
            item.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) item.getTag();
        }
        // Positions out of range keep the recycled row's old text.
        if (i < entriesList.size()) {
            groupHolder.tv_group_item.setText(entriesList.get(i).getProduct().getName());
            groupHolder.tv_price.setText("¥" + entriesList.get(i).getBasePrice().getValue());
        }

        return item;
    }

    @Override
    public View getChildView(int i, final int i1, boolean b, View view, final ViewGroup viewGroup) {
        ChildViewHolder childHolder;
        View item = view;
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
            childHolder = new ChildViewHolder();
            childHolder.child_text = (TextView) item.findViewById(R.id.child_text);
            childHolder.child_money = (TextView) item.findViewById(R.id.child_money);
            item.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) item.getTag();
        }
        if (i < entriesList.size()) {
            // the last child row shows the labour price after the accessories
            if (entriesList.get(i).getProduct().getAccessoryList().size() == i1) {
                childHolder.child_money.setText("¥" + entriesList.get(i).getProduct().getWorkhourPrice());
                childHolder.child_text.setText(entriesList.get(i).getProduct().getName());
            } else {
                // An accessory row shows the total price, and the name followed by x and the
                // quantity, so name A with quantity 2 shows Ax2.
                childHolder.child_money.setText("¥" + entriesList.get(i).getProduct().getAccessoryList().get(i1).getTotalPrice());
                childHolder.child_text.setText(entriesList.get(i).getProduct().getAccessoryList().get(i1).getAccessory().getName() + "x" + entriesList.get(i).getProduct().getAccessoryList().get(i1).getQuantity());
            }
        }
        return item;
    }

    /**
     * Every child row reports itself as selectable.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    static class GroupViewHolder {
        TextView tv_group_item;
        TextView tv_price;
    }

    static class ChildViewHolder {
        TextView child_text;
        TextView child_money;
    }
}
