/*
 * Feeds an expandable list with one group per order entry and, under each group, one child per
 * accessory plus one final child for the entry's labour. Group rows show the product name and base
 * price. Child rows show either an accessory with its quantity and total price or, in the last
 * slot, the product name with its work-hour price. Both view methods reuse recycled rows through
 * holders kept in the row's tag, and every value is read from the list passed to the constructor
 * at the moment a row is drawn.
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

public class MaintainOrderAdapter extends BaseExpandableListAdapter  {
    /**
     * The caller's own list, not a copy; the adapter only reads it.
     */
    private List<OrderDetails.EntriesBean> entriesList;
    private Context context;

    public MaintainOrderAdapter(Context context, List<OrderDetails.EntriesBean> entriesList) {
        this.context = context;
        this.entriesList = entriesList;
    }

    @Override
    public int getGroupCount() {
        return entriesList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child more than the accessory count, because the last index is the labour row drawn
        // in getChildView. Example: 2 accessories give 3 children, where indices 0 and 1 are
        // accessories and index 2 is labour.
        return entriesList.get(groupPosition).getProduct().getAccessoryList().size()+1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are plain positions, which shift when entries are added or removed, so they are
        // reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goup, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
            groupViewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tv_group_item.setText(entriesList.get(groupPosition).getProduct().getName());
        // The yen sign is joined to the value exactly as getValue returns it, with no number
        // formatting.
        groupViewHolder.tv_price.setText("¥" +entriesList.get(groupPosition).getBasePrice().getValue());
        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.child_text = (TextView) convertView.findViewById(R.id.child_text);
            childViewHolder.child_money = (TextView) convertView.findViewById(R.id.child_money);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // An index equal to the accessory count is the extra slot added in getChildrenCount; any
        // lower index selects an accessory.
        if(entriesList.get(groupPosition).getProduct().getAccessoryList().size() ==childPosition){
            childViewHolder.child_money.setText("¥"+entriesList.get(groupPosition).getProduct().getWorkhourPrice());
            childViewHolder.child_text.setText(entriesList.get(groupPosition).getProduct().getName());
        }else {
            OrderDetails.EntriesBean.ProductBean.AccessoryListBean accessoryListBean = entriesList.get(groupPosition).getProduct().getAccessoryList().get(childPosition);
            childViewHolder.child_money.setText("¥"+accessoryListBean.getTotalPrice());
            // Name and quantity are joined by a bare "x", so an accessory named Filter with
            // quantity 2 shows as Filterx2.
            childViewHolder.child_text.setText(accessoryListBean.getAccessory().getName()+"x"+accessoryListBean.getQuantity());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the row's text views so rebinding only sets text.
     */
    static class GroupViewHolder {
        TextView tv_price;
        TextView tv_group_item;
    }

    static class ChildViewHolder {
        TextView child_money;
        TextView child_text;
    }

}
