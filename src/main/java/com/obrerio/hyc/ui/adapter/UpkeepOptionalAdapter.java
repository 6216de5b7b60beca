/*
 * Shows optional upkeep items in an expandable list. Each group row displays a product name, a
 * price and a toggle image that mirrors the item's select flag. Tapping the image flips both the
 * image and the flag on the item itself, so the selection lives in the list passed in and survives
 * row recycling. Each group's children are its accessories, then a work-hours fee row, then a tips
 * row, and one child layout holds all three sections, with getChildView choosing which to show
 * from the position.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.UpkeepPackage;

import java.util.List;

public class UpkeepOptionalAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<UpkeepPackage.OptionalBean> optionalList;

    public UpkeepOptionalAdapter(Context context, List<UpkeepPackage.OptionalBean> optionalList) {
        this.context = context;
        this.optionalList = optionalList;
    }

    @Override
    public int getGroupCount() {
        return optionalList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The accessories come first, then two trailing rows: the fee row at count minus 2 and the
        // tips row at count minus 1. Two accessories give four children: 0 and 1 are accessories,
        // 2 is the fee and 3 is the tips row.
        return optionalList.get(groupPosition).getServiceAccessoryList().size() + 2;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return optionalList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Meant for accessory positions only, below the accessory list size.
        return optionalList.get(groupPosition).getServiceAccessoryList().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Final so the click listener below can reach the holder of the row it is set on.
        final GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_upkeep_optional_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.iv_accessory = (ImageView) convertView
                    .findViewById(R.id.iv_accessory);
            groupViewHolder.tv_product_name = (TextView) convertView
                    .findViewById(R.id.tv_product_name);
            groupViewHolder.tv_product_price = (TextView) convertView
                    .findViewById(R.id.tv_product_price);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        String product_price = optionalList.get(groupPosition).getProductPrice();
        optionalList.get(groupPosition).getWorkHoursPrice();
        groupViewHolder.tv_product_price.setText("\u00a5" + product_price);
        groupViewHolder.tv_product_name.setText(optionalList.get(groupPosition).getProductName());
        // The selected state is set from the item on every call, since a recycled row may still
        // show another group's state.
        if (optionalList.get(groupPosition).isSelect()) {
            groupViewHolder.iv_accessory.setSelected(true);
        } else {
            groupViewHolder.iv_accessory.setSelected(false);
        }
        // Replaced on each call so the captured groupPosition matches the group the view now
        // shows.
        groupViewHolder.iv_accessory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag at click time, then writes the inverse to both the image and the
                // item so the two stay in step.
                boolean isSelecet = optionalList.get(groupPosition).isSelect();
                groupViewHolder.iv_accessory.setSelected(!isSelecet);
                optionalList.get(groupPosition).setSelect(!isSelecet);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_upkeep_optional_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_accessory_price = (TextView) convertView
                    .findViewById(R.id.tv_accessory_price);
            childViewHolder.tv_accessoryname = (TextView) convertView
                    .findViewById(R.id.tv_accessoryname);
            childViewHolder.ll_orther = (LinearLayout) convertView
                    .findViewById(R.id.ll_orther);
            childViewHolder.ll_des = (LinearLayout) convertView
                    .findViewById(R.id.ll_des);
            childViewHolder.ll_accessory = (LinearLayout) convertView
                    .findViewById(R.id.ll_accessory);
            childViewHolder.tv_orther_title = (TextView) convertView
                    .findViewById(R.id.tv_orther_title);
            childViewHolder.tv_orther_content = (TextView) convertView
                    .findViewById(R.id.tv_orther_content);
            childViewHolder.tv_des = (TextView) convertView
                    .findViewById(R.id.tv_des);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Both trailing checks go through getChildrenCount, so their positions move with the
        // accessory count.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            childViewHolder.ll_accessory.setVisibility(View.GONE);
            childViewHolder.ll_orther.setVisibility(View.GONE);
            String des = optionalList.get(groupPosition).getProductDescr();
            // A null or zero-length description hides the tips section, leaving the row with no
            // visible section.
            if (!TextUtils.isEmpty(des)) {
                childViewHolder.ll_des.setVisibility(View.VISIBLE);
                // Prefixes the description with a tips label.
                childViewHolder.tv_des.setText("贴士：" + des);
            } else {
                childViewHolder.ll_des.setVisibility(View.GONE);
            }
        } else if (childPosition == getChildrenCount(groupPosition) - 2) {
            childViewHolder.ll_accessory.setVisibility(View.GONE);
            childViewHolder.ll_orther.setVisibility(View.VISIBLE);
            childViewHolder.ll_des.setVisibility(View.GONE);
            childViewHolder.tv_orther_title.setText("工时费");
            childViewHolder.tv_orther_content.setText("\u00a5" + optionalList.get(groupPosition).getWorkHoursPrice());
        } else {
            UpkeepPackage.OptionalBean.ServiceAccessoryListBean serviceAccessoryListBean
                    = optionalList.get(groupPosition).getServiceAccessoryList().get(childPosition);
            // All three sections have their visibility set in every branch, since a recycled row
            // may last have shown a different one.
            childViewHolder.ll_accessory.setVisibility(View.VISIBLE);
            childViewHolder.ll_orther.setVisibility(View.GONE);
            childViewHolder.ll_des.setVisibility(View.GONE);
            childViewHolder.tv_accessory_price.setText("\u00a5" + optionalList.get(groupPosition).
                    getServiceAccessoryList().get(childPosition).getTotalPrice());
            // Shows the accessory name, then x and the quantity with no space, so Filter with
            // quantity 2 reads Filterx2.
            childViewHolder.tv_accessoryname.setText(serviceAccessoryListBean.getAccessory().getName() +
                    "x" + serviceAccessoryListBean.getQuantity());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display only; selection happens only through the group's toggle image.
        return false;
    }

    /**
     * Caches the toggle image and text views of a recycled group row.
     */
    static class GroupViewHolder {
        ImageView iv_accessory;
        TextView tv_product_name;
        TextView tv_product_price;
    }

    /**
     * Caches all three child sections and their text views so getChildView can switch sections
     * without a new lookup.
     */
    static class ChildViewHolder {
        LinearLayout ll_accessory;
        LinearLayout ll_orther;
        LinearLayout ll_des;
        TextView tv_accessory_price;
        TextView tv_accessoryname;
        TextView tv_orther_title;
        TextView tv_orther_content;
        TextView tv_des;
    }
}
