/*
 * Lists the user's cars, one row per MycarType, showing logo, name and plate number, and sets each
 * row's click behaviour from its binding state. For a bound car the whole row is clickable. It
 * opens either the insurance record screen or the maintenance detail screen, depending on the flag
 * given at construction. For an unbound car only the bind label reacts: it logs an analytics event
 * and opens the binding screen with the car object. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.ui.activity.me.BindingCarActivity;
import com.obrerio.hyc.ui.activity.me.InsuranceRecordActivity;
import com.obrerio.hyc.ui.activity.me.MaintainDetailActivity;
import com.obrerio.hyc.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class CarListAdapter extends BaseAdapter {

    private Context context;
    private List<UserInfo.MycarType> mycarTypeList;
    private CustomProgressDialog mLoadingDialog;
    /**
     * true sends bound cars to the insurance record screen; false sends them to the maintenance
     * detail screen.
     */
    private boolean flag;

    public CarListAdapter(Context context, List<UserInfo.MycarType> mycarTypeList, boolean flag) {
        this.context = context;
        // The list is stored by reference, not copied, and getCount reads it directly, so it must
        // not be null.
        this.mycarTypeList = mycarTypeList;
        mLoadingDialog = CustomProgressDialog.createDialog(context, "", false, null);
        mLoadingDialog.setMessage("");
        this.flag = flag;
    }


    @Override
    public int getCount() {
        return mycarTypeList.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the car, so callers that need the car must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new holder; a recycled row reuses the holder in its
        // tag. Every view state set below must therefore be reset on each call.
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the row's XML layout params without
            // adding the view to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_base_carlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        //显示车标
        Glide.with(context).load(mycarTypeList.get(position).getMycarTypeLogoImageUrl())
                .override(80, 80)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.itemCarImage);

        //显示车辆信息：车辆名称，车牌号
        holder.tvName.setText(mycarTypeList.get(position).getMycarTypeName());
        holder.tvNumber.setText(mycarTypeList.get(position).getPlateNumber());

        // Each branch clears the listener that belongs to the other state, because a recycled row
        // may still carry the handler of a car whose binding state was the opposite.
        if (mycarTypeList.get(position).isbound())//如果已绑定，显示点击查询，点击查询保险记录或保养详情
        {
            holder.tvBind.setText("点击查询");
            // setOnClickListener marks a view clickable even when the listener is null, so
            // setClickable(false) must follow it. Taps on the label then reach the row listener.
            holder.tvBind.setOnClickListener(null);
            holder.tvBind.setClickable(false);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final and captured, so the handler reads the car at that index
                    // when it is clicked, not a copy taken when the row was drawn.
                    if (flag) {
                        //跳转到保险记录
                        Intent toInsuranceRecordActivity = new Intent(context, InsuranceRecordActivity.class);
                        // Both target screens receive only the vehicleInternalCode extra.
                        toInsuranceRecordActivity.putExtra("vehicleInternalCode", mycarTypeList.get(position).getVehicleInternalCode());
                        context.startActivity(toInsuranceRecordActivity);
                    } else {
                        Intent toInsuranceRecordActivity = new Intent(context, MaintainDetailActivity.class);
                        toInsuranceRecordActivity.putExtra("vehicleInternalCode", mycarTypeList.get(position).getVehicleInternalCode());
                        context.startActivity(toInsuranceRecordActivity);
                    }
                }
            });
        } else//如果未绑定，显示绑定，点击跳转到绑定页面
        {
            holder.tvBind.setText(" 绑定");
            // The row listener is removed so that only the label responds; setOnClickListener
            // below makes the label clickable again.
            holder.root.setOnClickListener(null);
            holder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击绑定
                    MobclickAgent.onEvent(context, "myCarBind");
                    Intent toIntent = new Intent(context, BindingCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires MycarType to be Serializable; otherwise the tap throws
                    // ClassCastException.
                    bundle.putSerializable("CAR", (Serializable) mycarTypeList.get(position));
                    toIntent.putExtras(bundle);
                    context.startActivity(toIntent);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife fills these fields through the matching binding class by direct assignment, so
     * they must stay non-private.
     */
    static class ViewHolder {

        @BindView(R.id.item_car_image)
        ImageView itemCarImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_bind)
        TextView tvBind;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
