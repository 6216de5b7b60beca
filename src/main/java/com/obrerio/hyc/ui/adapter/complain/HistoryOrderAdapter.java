/*
 * Lists past orders (HistoryOrderRes.Complain) and turns taps into onListClicked calls that carry
 * an action code and the row position. getView picks a row layout from getItemViewType, reuses the
 * holder stored in the view's tag, fills it from the order at that position and attaches
 * listeners. In the not-reviewed layout, the rate button's label and action depend on whether the
 * order is reviewed and has an additional review. A tap anywhere on the row sends action 0.
 * Callers set the data with setData and the listener with setOrderHistoryClickedListener.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.content.Context;
import android.support.annotation.IntRange;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.complain.HistoryOrderRes;
import com.obrerio.hyc.bean.complain.JobList;
import com.obrerio.hyc.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单记录adapter
 */
public class HistoryOrderAdapter extends BaseAdapter {

    /**
     * Row view type codes; getView inflates the rated layout only for REVIEWED and the not-rated
     * layout for any other value.
     */
    private static final int NOT_REVIEWED = 0;
    private static final int REVIEWED = 1;
    private static final int ALL_REVIEWED = 2;
    private Context context;
    /**
     * Held by reference; while null, getCount returns 0.
     */
    private ArrayList<HistoryOrderRes.Complain> data;
    private OrderHistoryClickedListener orderHistoryClickedListener;
    private  int type;


    /**
     * The listener may stay null; every tap handler checks it before calling.
     */
    public void setOrderHistoryClickedListener(OrderHistoryClickedListener orderHistoryClickedListener) {
        this.orderHistoryClickedListener = orderHistoryClickedListener;
    }

    public void setData(ArrayList<HistoryOrderRes.Complain> data) {
        this.data = data;
    }

    public HistoryOrderAdapter(Context context) {
        this.context = context;
    }

    public HistoryOrderAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns NOT_REVIEWED for every position, so getView builds each row with the not-rated
     * layout and NotReviewedHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return NOT_REVIEWED;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotReviewedHolder notReviewedHolder = null;
        ReviewedHolder reviewedHolder = null;
        int viewType = getItemViewType(position);
        // The view type decides both the layout to inflate and the holder class stored in the tag;
        // on reuse, the tag is cast to the holder class for the same type.
        if (convertView == null) {
            if (viewType == REVIEWED) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_history_order_rated_layout, null);
                reviewedHolder = new ReviewedHolder(convertView);
                convertView.setTag(reviewedHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_history_order_not_rated_layout, null);
                notReviewedHolder = new NotReviewedHolder(convertView);
                convertView.setTag(notReviewedHolder);
            }
        } else {
            if (viewType == REVIEWED) {
                reviewedHolder = (ReviewedHolder) convertView.getTag();
            } else {
                notReviewedHolder = (NotReviewedHolder) convertView.getTag();
            }
        }
        // Only the holder that matches viewType is non-null at this point.
        if (viewType != REVIEWED) {
            notReviewedHolder.orderDateText.setText(data.get(position).getOrderTime());
            notReviewedHolder.shopNameText.setText(data.get(position).getStoreName());
            notReviewedHolder.shopDescText.setVisibility(View.GONE);
            // Sends action 1 by default; for reviewed orders without an additional review this
            // listener is replaced below by one sending action 2.
            notReviewedHolder.rateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderHistoryClickedListener != null) {
                        orderHistoryClickedListener.onListClicked(1, position);
                    }
                }
            });
            ArrayList<JobList> jobTypeList = data.get(position).getJobTypeList();
            // The icon is found by name: the first job type's code, lower-cased, is looked up as a
            // drawable in this package. For example, code "ABC" looks for drawable "abc".
            // getIdentifier returns 0 when no such drawable exists, and the default logo is used
            // instead.
            if (jobTypeList != null && jobTypeList.size() > 0) {
                //按第一个作业类型的代码查找图标
                String typeCode = jobTypeList.get(0).getCode().toLowerCase();
                int resid = context.getResources().getIdentifier(
                        typeCode, "drawable",
                        context.getPackageName());
                notReviewedHolder.jobTypeImage.setBackgroundResource(resid != 0 ? resid : R.drawable.default_auto_logo);
            } else {
                notReviewedHolder.jobTypeImage.setBackgroundResource(R.drawable.default_auto_logo);
            }

            // Collects every job type's description in list order for the multi-line layout; with
            // no job types the layout stays hidden.
            List<String> descList = new ArrayList<>();
            if (jobTypeList != null && jobTypeList.size() != 0) {
                notReviewedHolder.shopDescText.setVisibility(View.VISIBLE);
                for (JobList jobList : jobTypeList) {
                    descList.add(jobList.getDescribtion());
                }
                notReviewedHolder.shopDescText.setList(descList);
            } else {
                notReviewedHolder.shopDescText.setVisibility(View.GONE);
            }
            // With no review the button reads 评价 and keeps action 1. A reviewed order with no
            // additional review reads 追评 and sends action 2. One with an additional review reads
            // 查看 and keeps action 1.
            if(data.get(position).getReviewed()) {
                notReviewedHolder.rateBtn.setText(data.get(position).getHasAddtional() ? "查看" : "追评");
                if(!data.get(position).getHasAddtional()){
                    notReviewedHolder.rateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (orderHistoryClickedListener != null) {
                                orderHistoryClickedListener.onListClicked(2, position);
                            }
                        }
                    });
                }
            } else{
                notReviewedHolder.rateBtn.setText("评价");
            }

        } else {
            // Order time and code get fixed prefixes; the continue-rate link is visible only when
            // the order has no additional review, and tapping it sends action 2.
            reviewedHolder.orderDateText.setText("时间:" + data.get(position).getOrderTime());
            reviewedHolder.rateContentText.setText(data.get(position).getReviewComment());
            reviewedHolder.orderNoText.setText("订单:" + data.get(position).getCode());
            reviewedHolder.continueRateText.setVisibility(data.get(position).getHasAddtional() ? View.GONE : View.VISIBLE);
            reviewedHolder.continueRateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderHistoryClickedListener != null) {
                        orderHistoryClickedListener.onListClicked(2, position);
                    }
                }
            });

        }

        // A tap on the whole row sends action 0; position is final, so a recycled view reports the
        // row it was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderHistoryClickedListener != null) {
                    orderHistoryClickedListener.onListClicked(0, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Single callback for every tap the adapter handles; the action code tells the taps apart.
     */
    public interface OrderHistoryClickedListener {

        /**
         * 点击列表项或操作按钮时回调
         * @param action 0为点击列表项，1为评价，2为追评
         * @param position 列表位置
         */
        void onListClicked(@IntRange(from = 0, to = 2) int action, int position);

    }

    /**
     * Holder for the not-rated row layout; ButterKnife fills its fields in the constructor.
     */
    class NotReviewedHolder {
        @BindView(R.id.jobType)
        ImageView jobTypeImage;
        @BindView(R.id.shopName)
        TextView shopNameText;
        @BindView(R.id.shopDesc)
        MultiLineChooseLayout shopDescText;
        @BindView(R.id.shopDate)
        TextView orderDateText;
        @BindView(R.id.rateBtn)
        TextView rateBtn;

        NotReviewedHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the rated row layout, filled the same way.
     */
    class ReviewedHolder {
        @BindView(R.id.orderNo)
        TextView orderNoText;
        @BindView(R.id.orderDate)
        TextView orderDateText;
        @BindView(R.id.continueRate)
        TextView continueRateText;
        @BindView(R.id.rateContent)
        TextView rateContentText;

        ReviewedHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
