/*
 * Shows rescue contacts as an expandable list: each group row shows a brand name, and each child
 * row shows a store's name and phone number. Groups and children are read straight from the
 * RescueCallInfo list given to the constructor, so that list must stay in step with the view. Rows
 * are recycled through small view holders stored as view tags.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.RescueCallInfo;

import java.util.List;

public class RescueCallAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<RescueCallInfo> entriesList;

    public RescueCallAdapter(Context context, List<RescueCallInfo> entriesList) {
        this.context = context;
        this.entriesList = entriesList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that brand's store list. A null store list throws here.
        return entriesList.get(groupPosition).getStoreList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return entriesList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, and hasStableIds reports false, so the list does not
        // rely on ids surviving data changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflating with the parent but without attaching it gives the row the parent's layout
            // params while leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rescuecall_goup, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_group_item = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tv_group_item.setText(entriesList.get(groupPosition).getBrandName());

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rescuecall_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            childViewHolder.tv_child_phone = (TextView) convertView.findViewById(R.id.tv_child_phone);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Name and phone are taken from the same store entry, indexed by group and then by child
        // position.
        childViewHolder.tv_child_name.setText(entriesList.get(groupPosition).getStoreList().get(childPosition).getStoreName());
        childViewHolder.tv_child_phone.setText(entriesList.get(groupPosition).getStoreList().get(childPosition).getStorePhone());
        return convertView;
    }



    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tv_group_item;
    }

    static class ChildViewHolder {
        TextView tv_child_name;
        TextView tv_child_phone;
    }


}
