/*
 * Shows the user's cars as rows with logo, name, plate number and a label that depends on binding
 * state. The adapter sets no click handlers. A recycled view is reused only when its tag holds
 * this adapter's ViewHolder; otherwise a new row is inflated and tagged.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.UserInfo;

import java.util.List;

public class CardFavorableAdapter extends BaseAdapter {

    private Context context;
    private List<UserInfo.MycarType> mycarTypeList;

    public CardFavorableAdapter(Context context, List<UserInfo.MycarType> mycarTypeList) {
        super();
        this.context = context;
        this.mycarTypeList = mycarTypeList;
    }

    @Override
    public int getCount() {
        return mycarTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the car.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The instanceof check also covers a null or foreign tag, so a view recycled from another
        // layout is never cast. The new row is inflated with no parent, so its root's XML layout
        // params are not applied.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            // 缓存view不存在或者tag不是viewholder类型
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_minecar_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(mycarTypeList.get(position).getMycarTypeLogoImageUrl())
                .override(80, 80)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.itemCarImage);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the plate view.
        // Visibility is set in both branches because a recycled row may have been hidden earlier.
        if (TextUtils.isEmpty(mycarTypeList.get(position).getPlateNumber())) {
            holder.tvStandard.setVisibility(View.GONE);
        } else {
            holder.tvStandard.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(mycarTypeList.get(position).getMycarTypeName());
        holder.tvStandard.setText(mycarTypeList.get(position).getPlateNumber());

        // Only the label text follows binding state. For example, a bound car shows 点击查询 and an
        // unbound one shows " 绑定", with its leading space.
        if (mycarTypeList.get(position).isbound()) {//已绑定显示点击查询，未绑定显示绑定
            holder.tvBind.setText("点击查询");
        } else {
            holder.tvBind.setText(" 绑定");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.item_car_image)
        ImageView itemCarImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_bind)
        TextView tvBind;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
