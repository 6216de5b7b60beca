/*
 * Lists the user's cars in a ListView, showing a logo, name and plate number per car plus a label.
 * For a car flagged as bound, the whole row opens DelayInsuranceActivity with the car's internal
 * vehicle code. For an unbound car, only the label is clickable; it logs an analytics event, then
 * opens BindingCarActivity with the car object itself. Rows are recycled, so each branch clears
 * the listener that the other branch sets.
 */
package com.obrerio.hyc.ui.adapter.me;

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
import com.obrerio.hyc.ui.activity.me.DelayInsuranceActivity;
import com.obrerio.hyc.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class CartCarListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read live by every method. Elements are cast to Serializable when passed on, so they must be
     * serializable.
     */
    private List<UserInfo.MycarType> mycarTypeList;

    private CustomProgressDialog mLoadingDialog;
    public CartCarListAdapter(Context context, List<UserInfo.MycarType> list) {
        this.context = context;
        this.mycarTypeList = list;


        mLoadingDialog = CustomProgressDialog.createDialog(context, "", false, null);
        mLoadingDialog.setMessage("");

    }

    @Override
    public int getCount() {
        return mycarTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view is reused only if its tag holds this adapter's ViewHolder; otherwise a
        // fresh row is inflated and bound.
        if (view != null && view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_carlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // The logo is resized to 80x80 with a placeholder shown while loading.
        // DiskCacheStrategy.RESULT caches the resized image rather than the source.
        Glide.with(context)
                .load(mycarTypeList.get(position).getMycarTypeLogoImageUrl())
                .override(80, 80)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.itemCarImage);

        holder.tvName.setText(mycarTypeList.get(position).getMycarTypeName());
        holder.tvNumber.setText(mycarTypeList.get(position).getPlateNumber());

        // Bound car: the label's listener is removed and the row takes clicks. Both resets are
        // needed because a recycled row may still carry listeners from an unbound car.
        if (mycarTypeList.get(position).isbound()){
            holder.tvBind.setText("点击查询");
            holder.tvBind.setOnClickListener(null);
            holder.tvBind.setClickable(false);

            // The listener captures the final position and reads whichever car sits at that index
            // when tapped.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,DelayInsuranceActivity.class);
                    intent.putExtra("VehicleInternalCode",mycarTypeList.get(position).getVehicleInternalCode());
                    context.startActivity(intent);
                }
            });

        }else {
            // Unbound car: row clicks are removed and only the label responds.
            holder.tvBind.setText(" 绑定");
            holder.root.setOnClickListener(null);
            holder.root.setClickable(false);

            holder.tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(context, "myCarBind");


                    Intent intent = new Intent(context, BindingCarActivity.class);
                    Bundle bundle = new Bundle();
                    // The car is passed under the key "CAR". The cast throws ClassCastException if
                    // the element does not implement Serializable.
                    bundle.putSerializable("CAR",(Serializable) mycarTypeList.get(position));
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });

        }



        return view;
    }


    /**
     * ButterKnife fills these fields from the listed ids, so the view given to the constructor
     * must contain every one of them.
     */
    static class ViewHolder {
        @BindView(R.id.item_car_image)
        ImageView itemCarImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_bind)
        TextView tvBind;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
