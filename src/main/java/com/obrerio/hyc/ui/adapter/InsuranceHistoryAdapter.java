/*
 * Lists past insurance records, one row per bean, filling a recycled holder with the insurer, the
 * policy number, the created, start and end dates, and the insurance type. The list and the
 * context come in through the constructor. The list must not be null, since getCount and getView
 * read it directly.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.InsuranceHistoryResponse;
import com.obrerio.hyc.view.CustomProgressDialog;

import java.util.List;

public class InsuranceHistoryAdapter extends BaseAdapter {

    private List<InsuranceHistoryResponse.InsuranceHistoryListBean> insuranceHistoryListBeen;
    private CustomProgressDialog mLoadingDialog;
    private Context context;

    public InsuranceHistoryAdapter(Context context, List<InsuranceHistoryResponse.InsuranceHistoryListBean> insuranceHistoryListBeen) {
        this.context = context;
        this.insuranceHistoryListBeen = insuranceHistoryListBeen;

    }

    @Override
    public int getCount() {
        return insuranceHistoryListBeen.size();
    }

    /**
     * Yields the boxed position, not the bean, so callers reading getItem get an Integer.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attach set to false lets the row take layout
            // params from the list, while leaving the attaching to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the tagged holder, so every text view below is rewritten on each
            // call to clear the previous position's values.
            holder = (ViewHolder) convertView.getTag();
        }

        //保险公司名称
        String insuranceCompanyName = insuranceHistoryListBeen.get(position).getInsuranceCompanyName();
        // Null and empty values both become "", so a null company name shows a blank field. The
        // same rule holds for each text below.
        holder.tvCompanyName.setText(TextUtils.isEmpty(insuranceCompanyName) ? "" : insuranceCompanyName);

        //保险订单号
        String insuranceNo = insuranceHistoryListBeen.get(position).getInsuranceNo();
        holder.tvInsuranceName.setText(TextUtils.isEmpty(insuranceNo) ? "" : insuranceNo);

        //创建日期
        String createDate = insuranceHistoryListBeen.get(position).getCreateDate();
        holder.tvBeginFormTime.setText(TextUtils.isEmpty(createDate) ? "" : createDate);

        //投保日期
        String beginDate = insuranceHistoryListBeen.get(position).getBeginDate();
        holder.tvBeginTime.setText(TextUtils.isEmpty(beginDate) ? "" : beginDate);

        //到期日期
        String endDate = insuranceHistoryListBeen.get(position).getEndDate();
        holder.tvEndTime.setText(TextUtils.isEmpty(endDate) ? "" : endDate);

        //险种名称
        String insuranceTypeName = insuranceHistoryListBeen.get(position).getInsuranceTypeName();
        holder.tvInsuranceKind.setText(TextUtils.isEmpty(insuranceTypeName) ? "" : insuranceTypeName);

        return convertView;
    }


    /**
     * Holds the six text views of a row. ButterKnife fills them from their ids when the
     * constructor binds to the inflated view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_insurance_name)
        TextView tvInsuranceName;
        @BindView(R.id.tv_begin_form_time)
        TextView tvBeginFormTime;
        @BindView(R.id.tv_begin_time)
        TextView tvBeginTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_insurance_kind)
        TextView tvInsuranceKind;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
