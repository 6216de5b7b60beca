/*
 * Feeds an ExpandableListView with order entries. Each group row shows one entry's product name
 * and base price. Its children list that product's accessories, followed by one extra row for the
 * work-hour price. Group and child rows are recycled through holder objects kept in each view's
 * tag. Every getter reads the list passed to the constructor directly, so changes to that list
 * appear on the next redraw.
 */
package com.obrerio.hyc.ui.adapter.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.OrderDetails;

import java.util.List;

public class UpkeepOrderDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Backs the groups. Each entry must have a non-null product with a non-null accessory list,
     * because counts and views dereference both without checks.
     */
    private List<OrderDetails.EntriesBean> entriesList;

    public UpkeepOrderDetailAdapter(Context context, List<OrderDetails.EntriesBean> entriesList) {
        this.context = context;
        this.entriesList = entriesList;
    }


    @Override
    public int getGroupCount() {
        return entriesList.size();
    }

    // one extra child after the accessories for the labour cost
    @Override
    public int getChildrenCount(int groupPosition) {
        // With 2 accessories this reports 3 children. Positions 0 and 1 map to accessories, and
        // position 2 is the work-hour row built in getChildView.
        return entriesList.get(groupPosition).getProduct().getAccessoryList().size() + 1;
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
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the two TextViews of a group row so a recycled row skips findViewById.
     */
    static class GroupViewHolder {
        TextView tv_group_item;
        TextView tv_price;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            // Inflated without a parent. The holder goes into the tag so the else branch can
            // recover it when the view is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goup, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_group_item = convertView.findViewById(R.id.tv_group_item);
            groupViewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_group_item.setText(entriesList.get(groupPosition).getProduct().getName());
        // Shown as the ¥ sign followed by the string form of the base price value.
        groupViewHolder.tv_price.setText("¥"+entriesList.get(groupPosition).getBasePrice().getValue());
        return convertView;
    }

    static class ChildViewHolder {
        TextView child_text;
        TextView child_money;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.child_text = convertView.findViewById(R.id.child_text);
            childViewHolder.child_money = convertView.findViewById(R.id.child_money);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // A child position equal to the accessory count is the extra last row. For example, with 2
        // accessories it sits at position 2, while positions 0 and 1 index the accessory list.
        if (entriesList.get(groupPosition).getProduct().getAccessoryList().size() == childPosition) {
            childViewHolder.child_money.setText("¥"+entriesList.get(groupPosition).getProduct().getWorkhourPrice());
            childViewHolder.child_text.setText("工时费");
        } else {
            OrderDetails.EntriesBean.ProductBean.AccessoryListBean listBean = entriesList.get(groupPosition).getProduct().getAccessoryList().get(childPosition);
            childViewHolder.child_money.setText("¥" + listBean.getTotalPrice());
            // Accessory rows show the name, an "x" and the quantity, with that line's total price
            // beside them.
            childViewHolder.child_text.setText(listBean.getAccessory().getName() + "x" + listBean.getQuantity());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
