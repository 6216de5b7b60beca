/*
 * Shows repair product groups, each with package items, as an expandable list where every group
 * and item carries a tappable check icon and an optional info icon. Selection is stored as flags
 * on the beans inside the shared RepairProducts object, which the adapter changes in place.
 * Toggling a group copies its new state to all of its items. Toggling an item sets the group flag
 * to whether any item in that group is still selected. After either toggle the adapter calls the
 * owner's dataChange and then notifyDataSetChanged, so the owner sees the new flags before the
 * list redraws. The info icon opens a dialog with the title and description text.
 */
package com.obrerio.hyc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.repair.RepairProducts;

public class RepairListAdapter extends BaseExpandableListAdapter{
    private Context context;
    private RepairProducts repairProducts;
    /**
     * Called after every check-icon tap, once the flags in repairProducts are already updated, so
     * the owner can react to the new selection.
     */
    private DataChangeListenter changeListenter;
    public interface DataChangeListenter{
        public void dataChange();
    }
    public RepairListAdapter(Context context, RepairProducts repairProducts,
                             DataChangeListenter changeListenter) {
        this.context = context;
        this.repairProducts = repairProducts;
        this.changeListenter=changeListenter;
    }

    @Override
    public int getGroupCount() {
        // Counts are read from the shared bean on every call, so any outside change to the product
        // lists must be followed by notifyDataSetChanged.
        return repairProducts.getProducts().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return repairProducts.getProducts().get(groupPosition).getPackageList().size();
    }

    @Override
    public RepairProducts.ProductsBean getGroup(int groupPosition) {
        return repairProducts.getProducts().get(groupPosition);
    }

    @Override
    public RepairProducts.ProductsBean.PackageListBean getChild(int groupPosition, int childPosition) {
        return repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever items are reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Inflates and looks up the views only for a new row; a recycled row gets its cached
        // holder back from the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repair_goup, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_item);
            groupViewHolder.ckGroup = (ImageView) convertView.findViewById(R.id.iv_groups);
            groupViewHolder.rootGroupView = (LinearLayout) convertView.findViewById(R.id.ln_group);
            groupViewHolder.groupDescImage = (ImageView) convertView.findViewById(R.id.groupDesc);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvGroupName.setText(repairProducts.getProducts().get(groupPosition).getGroupName());
        // Both branches set an icon, so a recycled row never keeps the previous group's check
        // state.
        if(repairProducts.getProducts().get(groupPosition).isOnClick()){
            groupViewHolder.ckGroup.setImageResource(R.drawable.r_s_paint_sele);
        }else {
            groupViewHolder.ckGroup.setImageResource(R.drawable.r_s_paint_unsele);
        }
        // The info icon is GONE when the group content is null or empty, so the dialog can only be
        // opened for groups that have text.
        if(TextUtils.isEmpty(repairProducts.getProducts().get(groupPosition).getGroupContent())){
            groupViewHolder.groupDescImage.setVisibility(View.GONE);
        }else{
            groupViewHolder.groupDescImage.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind because a recycled view may now stand for a
        // different group; each listener uses the groupPosition of this bind.
        groupViewHolder.groupDescImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showDialog(repairProducts.getProducts().get(groupPosition).getGroupName(),repairProducts.getProducts().get(groupPosition).getGroupContent());
            }
        });
        groupViewHolder.ckGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item takes the group's new state, whatever it was before. For example, an
                // unselected group with items [true, false, false] becomes true with items [true,
                // true, true].
                boolean isOnclick=repairProducts.getProducts().get(groupPosition).isOnClick();
                repairProducts.getProducts().get(groupPosition).setOnClick(!isOnclick);
                for(RepairProducts.ProductsBean.PackageListBean packageListBean:repairProducts.getProducts().get(groupPosition).getPackageList()){
                    packageListBean.setOnClick(!isOnclick);
                }
                changeListenter.dataChange();
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Binds one package item. It works like getGroupView, but the price text has the yuan sign in
     * front, so a price of "120" shows as "¥120".
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repair_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvChildPrice = (TextView) convertView.findViewById(R.id.child_money);
            childViewHolder.tvChildName = (TextView) convertView.findViewById(R.id.child_text);
            childViewHolder.ckChild = (ImageView) convertView.findViewById(R.id.child_icon);
            childViewHolder.rootChildView = (RelativeLayout) convertView.findViewById(R.id.rl_child);
            childViewHolder.childDescImage = (ImageView) convertView.findViewById(R.id.childDesc);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.tvChildName.setText(repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).getProductName());
        childViewHolder.tvChildPrice.setText("¥"+repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).getProductPrice());
        if(repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).isOnClick()){
            childViewHolder.ckChild.setImageResource(R.drawable.r_s_paint_sele);
        }else{
            childViewHolder.ckChild.setImageResource(R.drawable.r_s_paint_unsele);
        }
        if(TextUtils.isEmpty(repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).getContent())){
            childViewHolder.childDescImage.setVisibility(View.GONE);
        }else{
            childViewHolder.childDescImage.setVisibility(View.VISIBLE);
        }
        // The listener reads the flag when it is tapped, not when the row is bound, so the toggle
        // always starts from the current bean state.
        childViewHolder.ckChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOnClick=repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).isOnClick();
                repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).setOnClick(!isOnClick);
                // The flag becomes true if at least one item is selected. For example, items
                // [false, true] set the group to true, and clearing that last selected item sets
                // it to false.
                boolean isAllSele=false;
                for(RepairProducts.ProductsBean.PackageListBean packageListBean:repairProducts.getProducts().get(groupPosition).getPackageList()){
                    if(packageListBean.isOnClick()){
                        isAllSele=true;
                    }
                }
                repairProducts.getProducts().get(groupPosition).setOnClick(isAllSele);
                changeListenter.dataChange();
                notifyDataSetChanged();
            }
        });
        childViewHolder.childDescImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).getProductName(),
                        repairProducts.getProducts().get(groupPosition).getPackageList().get(childPosition).getContent());
            }
        });

        return convertView;
    }
   /**
    * Holds the looked-up views of a group row so that rebinding skips findViewById.
    */
   class GroupViewHolder {
        TextView tvGroupName;
        ImageView ckGroup;
        LinearLayout  rootGroupView;
        ImageView groupDescImage;
    }
    /**
     * Holds the looked-up views of an item row; it is stored as the row's tag.
     */
    static class ChildViewHolder {
        TextView tvChildName;
        TextView tvChildPrice;
        ImageView ckChild;
        RelativeLayout rootChildView;
        ImageView childDescImage;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    @BindView(R.id.child_icon)
    ImageView childIcon;
    @BindView(R.id.child_text)
    TextView childText;
    @BindView(R.id.child_money)
    TextView childMoney;
    /**
     * Builds a new Dialog on each call, with the inflated layout at full width and wrapped height.
     * The title and content text are filled in from the arguments.
     */
    void showDialog(String contentTitle,String content) {
        final Dialog dialog = new Dialog(context);
        final View descView=LayoutInflater.from(context).inflate(R.layout.dialog_fix_layout,null);
        dialog.addContentView(descView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView)descView.findViewById(R.id.dialogTitle)).setText(contentTitle);   // 显示标题
        ((TextView)descView.findViewById(R.id.contentDesc)).setText(content);    //显示内容
        // Tapping the message view closes the dialog; no other close control is set up here.
        TextView message = (TextView) descView.findViewById(R.id.message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
