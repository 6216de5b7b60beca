/*
 * Shows one row per car card in a list, filling a recycled holder from the bean at each position
 * and hiding sub-rows whose values are empty. The list and the context come from setters, and both
 * must be set before the list view asks for rows: getCount treats a null list as empty, but
 * getView, getItem and the reserve click use both directly. Rows are never selectable. The only
 * interaction is the reserve button, which opens the reservation screen with the row index and its
 * bean.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.ebao.EbaoCarRes;
import com.obrerio.hyc.ui.activity.EbaoCarReservationSelectActivity;

import java.util.List;

/**
 * 双保无忧卡列表适配器
 */
public class EbaoCarItemAdapter extends BaseAdapter {

    /**
     * Row data, stored by reference through setEbaoCarList. Nothing here notifies the list, so a
     * redraw needs notifyDataSetChanged from the caller.
     */
    private List<EbaoCarRes> ebaoCarResList;
    private Context context;

    public void setEbaoCarList(List<EbaoCarRes> ebaoCarResList) {
        this.ebaoCarResList = ebaoCarResList;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ebaoCarResList == null ? 0 : ebaoCarResList.size();
    }

    @Override
    public Object getItem(int position) {
        return ebaoCarResList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every row turns off row clicks and selection, which leaves the
        // reserve button as the only tap target.
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EbaoHolder holder;
        // A new row is inflated and its holder is stored as the tag. A recycled row reuses that
        // tag, so every field below must be set on each call, or values from another position
        // would still show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_carefree_order, null);
            holder = new EbaoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EbaoHolder) convertView.getTag();
        }

        //车牌号
        String plateNumber = ebaoCarResList.get(position).getPlateNumber();
        holder.tvPlateNumber.setText(plateNumber);
        //有保单号显示双保无忧卡及预约，否则显示温馨提示并隐藏保单号和预约
        int covearge = 0;
        String strCoverageId = ebaoCarResList.get(position).getPolicyNo();

        if (TextUtils.isEmpty(strCoverageId)) {
            holder.tvTitle.setText("温馨提示");
            covearge = 8;
        } else {
            holder.tvTitle.setText("双保无忧卡");
            covearge = 0;
        }
        holder.tvPolicyNum.setText(strCoverageId);
        holder.llPolicyNum.setVisibility(covearge);
        holder.tvReserve.setVisibility(covearge);


        //预约
        holder.tvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EbaoCarReservationSelectActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("ebaoCarRes", (Parcelable) ebaoCarResList.get(position));
                context.startActivity(intent);

            }
        });
        //描述
        String ebaoDescription = ebaoCarResList.get(position).getEbaoDescription();
        holder.tvDesc.setText(ebaoDescription);

        //签发日期
        String issueDate = ebaoCarResList.get(position).getIssueDate();
        // The issue-date, store-name and OEM-parts rows follow one rule: a null or empty value
        // sets the row GONE, and any other value shows it.
        int startTimeVis = View.VISIBLE;
        if (TextUtils.isEmpty(issueDate)) {
            startTimeVis = View.GONE;
        }
        holder.tvIssueDate.setText(issueDate);
        holder.llIssueDate.setVisibility(startTimeVis);

        //门店名
        String storeName = ebaoCarResList.get(position).getStoreName();
        int storeNameVis = View.VISIBLE;
        if (TextUtils.isEmpty(storeName)) {
            storeNameVis = View.GONE;
        }
        holder.tvStoreName.setText(storeName);
        holder.llStoreName.setVisibility(storeNameVis);


        //原厂配件
        String OemFree = ebaoCarResList.get(position).getOemFree();
        int oemFreeVis = View.VISIBLE;
        if (TextUtils.isEmpty(OemFree)) {
            oemFreeVis = View.GONE;
        }
        holder.tvOemFree.setText(OemFree);
        holder.llOemFree.setVisibility(oemFreeVis);


        //油量
        String oilNumStr = ebaoCarResList.get(position).getOilNum();
        // Starts from the OEM-parts row's visibility. An empty count hides the row, and a
        // digits-only count overrides it: "0" hides the row and "3" shows it.
        if (!TextUtils.isEmpty(oilNumStr)) {
            if (TextUtils.isDigitsOnly(oilNumStr)) {
                int oilNum = Integer.parseInt(oilNumStr);
                if (oilNum <= 0) {
                    oemFreeVis = View.GONE;
                } else {
                    oemFreeVis = View.VISIBLE;
                }
            }
        } else {
            oemFreeVis = View.GONE;
        }
        holder.tvOilNum.setText(oilNumStr + "桶");
        holder.llOilNum.setVisibility(oemFreeVis);

        return convertView;
    }


    /**
     * Caches the fourteen row views so getView skips lookups on recycled rows. ButterKnife fills
     * the fields from their ids in the constructor.
     */
    static class EbaoHolder {
        @BindView(R.id.tv_plate_number)
        TextView tvPlateNumber;
        @BindView(R.id.tv_reserve)
        TextView tvReserve;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_policy_num)
        LinearLayout llPolicyNum;
        @BindView(R.id.tv_policy_num)
        TextView tvPolicyNum;
        @BindView(R.id.ll_issue_date)
        LinearLayout llIssueDate;
        @BindView(R.id.tv_issue_date)
        TextView tvIssueDate;
        @BindView(R.id.ll_store_name)
        LinearLayout llStoreName;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.ll_oem_free)
        LinearLayout llOemFree;
        @BindView(R.id.tv_oem_free)
        TextView tvOemFree;
        @BindView(R.id.ll_oil_num)
        LinearLayout llOilNum;
        @BindView(R.id.tv_oil_num)
        TextView tvOilNum;

        EbaoHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
