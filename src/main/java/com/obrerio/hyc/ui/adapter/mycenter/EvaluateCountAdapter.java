/*
 * Feeds an expandable list of order entries, one group per entry and one child per accessory of
 * that entry's product. Group rows show the product name and total price, and child rows show the
 * accessory name, its base price and the product's work-hour price. Views are inflated once and
 * kept in holder objects stored in the view tag, so recycled rows skip the lookups.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.OrderDetails;

import java.util.List;

//apater加载订单评价列表
public class EvaluateCountAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The adapter displays this list and does not copy it; every count and bind reads it directly.
     */
    private List<OrderDetails.EntriesBean> entriesBeanList;

    public EvaluateCountAdapter(Context context, List<OrderDetails.EntriesBean> entriesBeanList) {
        this.context = context;
        this.entriesBeanList = entriesBeanList;
    }

    @Override
    public int getGroupCount() {
        return entriesBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty accessory list has zero children and cannot expand into rows.
        int num = entriesBeanList.get(groupPosition).getProduct().getAccessoryList().size();
        return num;
    }

    @Override
    public OrderDetails.EntriesBean getGroup(int groupPosition) {
        return entriesBeanList.get(groupPosition);
    }

    @Override
    public OrderDetails.EntriesBean.ProductBean.AccessoryListBean getChild(int groupPosition, int childPosition) {
        return entriesBeanList.get(groupPosition).getProduct().getAccessoryList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which matches hasStableIds returning false, so the list does not
        // track items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, so children of different groups share
        // ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflation and findViewById happen only for new rows; later binds reuse the holder
            // from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goup, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
            groupViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tv_group_item.setText(entriesBeanList.get(groupPosition)
                .getProduct()
                .getName());
        // The total price value is shown after the ¥ sign with no further formatting.
        groupViewHolder.tvPrice.setText("\u00a5" + entriesBeanList.get(groupPosition)
                .getTotalPrice().getValue());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.child_text = (TextView) convertView.findViewById(R.id.child_text);
            childViewHolder.child_money = (TextView) convertView.findViewById(R.id.child_money);
            childViewHolder.tvChlidWork = (TextView) convertView.findViewById(R.id.child_work_text);
            childViewHolder.tvChildWorkPrice = (TextView) convertView.findViewById(R.id.child_work_money);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.child_text
                .setText(entriesBeanList.get(groupPosition)
                        .getProduct().getAccessoryList().get(childPosition).getAccessory().getName());
        // The accessory's base price is shown as returned, after the same currency sign.
        childViewHolder.child_money.setText("\u00a5" + entriesBeanList
                .get(groupPosition)
                .getProduct()
                .getAccessoryList()
                .get(childPosition)
                .getBasePrice());

        // The work-hour price comes from the product, not the accessory, so every child of one
        // group shows the same value.
        childViewHolder.tvChildWorkPrice.setText("\u00a5" + entriesBeanList.get(groupPosition)
                .getProduct()
                .getWorkhourPrice());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list's child click callbacks to fire.
        return true;
    }

    class GroupViewHolder {
        private TextView tv_group_item;
        private TextView tvPrice;
    }

    class ChildViewHolder {
        private TextView child_text;
        private TextView child_money;
        private TextView tvChlidWork;
        private TextView tvChildWorkPrice;
    }

}
