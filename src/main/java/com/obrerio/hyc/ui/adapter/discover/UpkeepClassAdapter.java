/*
 * Supplies ListView rows for a list of maintenance classes, each showing a short name, a creation
 * time and a picture. Tapping a row opens UpkeepClassDetailActivity with the class code, short
 * name and collection flag. getView() takes the holder from the view tag, fills the row from the
 * bean at that position and sets a fresh click handler each time.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.discover.UpkeepClass;
import com.obrerio.hyc.ui.activity.UpkeepClassDetailActivity;

import java.util.List;

public class UpkeepClassAdapter extends BaseAdapter {

    private List<UpkeepClass.MaintenancesBean> maintenances;

    public UpkeepClassAdapter(List<UpkeepClass.MaintenancesBean> maintenances) {
        this.maintenances = maintenances;
    }

    /**
     * Overwritten with each row's values as that row is bound, so they hold whatever getView()
     * filled last.
     */
    private String mainClassRoomCode;
    private boolean isCollection;
    @Override public int getCount() {
        return maintenances == null ? 0 : maintenances.size();
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upkeep_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The ListView does not reach this while the list is null, since getCount() then reports
        // zero rows. A direct call, though, returns the bare inflated or recycled row.
        if(maintenances == null){
            return convertView;
        }
        UpkeepClass.MaintenancesBean bean = maintenances.get(position);

        mainClassRoomCode = bean.getMainClassRoomCode();
        isCollection = bean.isIsCollection();
        holder.tvUpkeepClass.setText(bean.getShortName());
        holder.tvTime.setText(bean.getCreatedTime());
        Glide.with(parent.getContext())
             .load(bean.getMainclassroompic().getUrl())
                .placeholder(R.drawable.default_store_list)
             .into(holder.ivUpkeepClass);
        // The handler reads the list again at click time rather than using the bean from bind
        // time, so it sends whatever is at that position when the row is tapped.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(parent.getContext(), UpkeepClassDetailActivity.class);
                i.putExtra("CODE",maintenances.get(position).getMainClassRoomCode());
                i.putExtra("shortName",maintenances.get(position).getShortName());
                i.putExtra("isCollection",maintenances.get(position).isIsCollection());
                parent.getContext().startActivity(i);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_upkeep_class)
        ImageView ivUpkeepClass;
        @BindView(R.id.tv_upkeep_class)
        TextView tvUpkeepClass;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
