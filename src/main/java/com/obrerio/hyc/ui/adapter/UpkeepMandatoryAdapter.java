/*
 * Shows mandatory upkeep packages in an expandable list. Each package is a group titled by its
 * product name, and its children are its service accessories followed by one extra row for the
 * work-hours fee. Group and child rows are recycled by keeping a view holder as each row's tag. A
 * single child layout holds both an accessory section and a fee section, and getChildView shows
 * one of them depending on whether the position lies past the accessory list.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.UpkeepPackage;

import java.util.List;

public class UpkeepMandatoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<UpkeepPackage.MandatoryBean.PackageListBean> packageList;

    public UpkeepMandatoryAdapter(Context context, List<UpkeepPackage.MandatoryBean.PackageListBean> packageList) {
        this.context = context;
        this.packageList = packageList;
    }

    @Override
    public int getGroupCount() {
        return packageList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per accessory plus one for the fee row; three accessories give four children,
        // positions 0 to 3.
        return packageList.get(groupPosition).getServiceAccessoryList().size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return packageList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Meant for accessory positions, which run below the accessory list size.
        return packageList.get(groupPosition).getServiceAccessoryList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since they are only the position within the group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than values tied to the items, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // The view lookups run only when a row is inflated, and the holder stored as its tag
        // carries them to later reuses.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_upkeep_mandatory_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_productname = (TextView) convertView
                    .findViewById(R.id.tv_productname);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_productname.setText(packageList.get(groupPosition).getProductName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_upkeep_mandatory_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_accessoryname = (TextView) convertView
                    .findViewById(R.id.tv_accessoryname);
            childViewHolder.tv_accessory_price = (TextView) convertView
                    .findViewById(R.id.tv_accessory_price);
            childViewHolder.ll_orther = (LinearLayout) convertView
                    .findViewById(R.id.ll_orther);
            childViewHolder.ll_accessory = (LinearLayout) convertView
                    .findViewById(R.id.ll_accessory);
            childViewHolder.tv_orther_title = (TextView) convertView
                    .findViewById(R.id.tv_orther_title);
            childViewHolder.tv_orther_content = (TextView) convertView
                    .findViewById(R.id.tv_orther_content);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The position equal to the accessory count is the fee row; with three accessories, child
        // 3 takes this branch and children 0 to 2 take the else branch.
        if (childPosition == packageList.get(groupPosition).getServiceAccessoryList().size()) {
            // Both sections get their visibility set on each call, because a recycled row may last
            // have shown the other kind.
            childViewHolder.ll_accessory.setVisibility(View.GONE);
            childViewHolder.ll_orther.setVisibility(View.VISIBLE);
            childViewHolder.tv_orther_title.setText("工时费:");
            childViewHolder.tv_orther_content.setText("\u00a5" + packageList.get(groupPosition).getWorkHoursPrice());
        } else {
            // Accessory rows show the accessory section and hide the fee section, undoing whatever
            // a recycled fee row left visible.
            childViewHolder.ll_accessory.setVisibility(View.VISIBLE);
            childViewHolder.ll_orther.setVisibility(View.GONE);
            UpkeepPackage.MandatoryBean.PackageListBean.ServiceAccessoryListBean serviceAccessoryListBean
                    = packageList.get(groupPosition).getServiceAccessoryList().get(childPosition);
            // Shows the accessory name, then x and the quantity with no space, so an accessory
            // named Filter with quantity 2 reads Filterx2.
            childViewHolder.tv_accessoryname.setText(serviceAccessoryListBean.getAccessory().getName() +
                    "x" + serviceAccessoryListBean.getQuantity());
            childViewHolder.tv_accessory_price.setText("\u00a5" + serviceAccessoryListBean.getTotalPrice());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display only and never selectable.
        return false;
    }

    /**
     * Caches the product name view of a recycled group row.
     */
    static class GroupViewHolder {
        TextView tv_productname;
    }

    /**
     * Caches both sections of the child layout so getChildView can switch between them without a
     * new lookup.
     */
    static class ChildViewHolder {
        LinearLayout ll_orther;
        LinearLayout ll_accessory;
        TextView tv_orther_title;
        TextView tv_orther_content;
        TextView tv_accessoryname;
        TextView tv_accessory_price;
    }
}
